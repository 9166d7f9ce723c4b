/*
 * Lists houses in a pull-to-refresh view loaded by HouseUpFragmentPresenter. Each row's delete
 * action is confirmed in a dialog and then posted to the server. onCreateView gives the presenter
 * this view before initData runs, and onResume resets and loads so the list refreshes whenever the
 * fragment returns. The presenter reports through gethouseSuccess, gethouseError and stopRequest,
 * and a successful delete resets and reloads through the same presenter. Tapping a row opens
 * PassHouseDetailActivity for a result through the host activity.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.HouseUpAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseUpFragmentPresenter;
import com.nortator.smartapartment.new_version.mvp_view.HouseUpFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class HouseUpFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HouseUpFragmentView {
    @Bind(R.id.lv_up_house)
    PullToRefreshListView listView;
    private JSONArray mlist;
    private HouseUpAdapter mAdapter;
    /**
     * Request code for the detail screen. The result goes to the host activity's onActivityResult,
     * not to this fragment, because startActivityForResult is called on getActivity().
     */
    public static int UPED_SUCESS_STATUS = 0x0BB9;

    private View mview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_house_up, null);
        ButterKnife.bind(this, mview);

        presenter = new HouseUpFragmentPresenter();
        presenter.setView(this);

        initData();
        return mview;
    }

    private void initData() {
        mlist = new JSONArray();
        // The adapter is subclassed here so that its callBack, which receives a row's JSON, can
        // reach this fragment's context, loading dialog and presenter.
        mAdapter = new HouseUpAdapter(getContext()) {
            @Override
            public void callBack(final JSONObject item) {
                super.callBack(item);
                // The dialog is stored in the field so that EnsureEvent can dismiss it. Each
                // callBack replaces the field with a new dialog.
                dialog = new CustomDialog(HouseUpFragment.this.getContext(), "确定删除该房屋？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        // Posts an empty body to newapartment/two/delete/ followed by the row's
                        // id. The loading dialog shown just before is dismissed on both success
                        // and error.
                        HttpClient.post2("newapartment/two/delete/" + item.getString("id"), "", new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), "删除成功");
                                // After a delete, the list restarts from the first page so the
                                // removed row disappears.
                                presenter.reset();
                                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                                presenter.loadData();
                            }

                            @Override
                            public void onError(Call call, String errorMessage) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), errorMessage);
                            }
                        });
                    }
                };
                dialog.show();
            }
        };
        // This header goes into the inner ListView after the refresh header, which is why
        // onItemClick subtracts 2 from positions.
        View view = View.inflate(getContext(), R.layout.head_gay_line, null);
        listView.getRefreshableView().addHeaderView(view);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        // The adapter is set before the empty view is attached. The list then shows the
        // placeholder whenever the adapter has no rows.
        listView.setAdapter(mAdapter);


        empty();
        listView.setOnItemClickListener(this);
    }

    CustomDialog dialog;

    private HouseUpFragmentPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        presenter.reset();
        presenter.loadData();
    }

    /**
     * The placeholder is added to the list's parent, hidden at first, so the list can toggle it
     * later.
     */
    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void stopRequest() {
        listView.onRefreshComplete();
    }

    @Override
    public void startRequest(String show) {

    }

    @Override
    public void gethouseSuccess(JSONArray array) {
        // Hands the array to the adapter. onItemClick reads rows back through mAdapter.getData(),
        // not through mlist.
        mlist = array;
        mAdapter.setData(mlist);
    }

    @Override
    public void gethouseError(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the pull-to-refresh header, 1 the divider header
        if (i == 1) return;
        // Rows start at position 2, so position i maps to data index i - 2; for example, the first
        // house is i = 2 and index 0. That row's id and basicstatus go to the detail screen.
        Intent intent = new Intent(getContext(), PassHouseDetailActivity.class);
        intent.putExtra("id", mAdapter.getData().getJSONObject(i - 2).getString("id"));
        intent.putExtra("status", mAdapter.getData().getJSONObject(i - 2).getIntValue("basicstatus"));
        getActivity().startActivityForResult(intent, UPED_SUCESS_STATUS);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before loading, so the list starts over from the
        // beginning.
        presenter.reset();
        presenter.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads without reset, leaving the presenter's current position in place.
        presenter.loadData();
    }
}
