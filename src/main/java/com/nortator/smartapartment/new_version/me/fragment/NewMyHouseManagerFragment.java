/*
 * Shows a searchable, pull-to-refresh house list whose rows can be deleted. onCreateView inflates
 * and binds the layout, points a HouseManagerPresenter at this fragment, and then initData wires
 * the list and asks for the first page. Results come back through getdataSuccess, getdataError and
 * stopRequest. Search, pull-down and a successful delete each call reset and then loadAddedHouses
 * with the search box text, while pull-up calls loadAddedHouses alone.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.NewMyHouseManagerFragmentAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.mvp_view.NewMyHouseManagerFragmentView;
import com.nortator.smartapartment.new_version.presenter.HouseManagerPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class NewMyHouseManagerFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NewMyHouseManagerFragmentView {

    @Bind(R.id.lv_house)
    PullToRefreshListView lv_house;
    @Bind(R.id.ed_search)
    EditText ed_search;
    @Bind(R.id.bt_search)
    Button bt_search;

    View mview;

    /**
     * Data the adapter shows; it starts as an empty array and getdataSuccess replaces it rather
     * than adding to it.
     */
    private JSONArray mlist;

    private NewMyHouseManagerFragmentAdapter madapter;

    private HouseManagerPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_new_my_house_manager, null);
        // Binding has to come before initData, which uses bt_search, lv_house and ed_search.
        ButterKnife.bind(this, mview);

        presenter = new HouseManagerPresenter();
        // The view is set before initData because initData already starts the first load, whose
        // callbacks come back to this fragment.
        presenter.setView(this);

        initData();
        return mview;
    }

    private void initData() {
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_click();
            }
        });
        madapter = new NewMyHouseManagerFragmentAdapter(getContext()) {
            @Override
            public void delete_house(String id) {
                super.delete_house(id);
                mLoadingDialog.showLoading(getContext());
                // The id is appended to the path and the body is an empty string; the loading
                // dialog is hidden on both success and error.
                HttpClient.post2("newapartment/two/delete/" + id, "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mLoadingDialog.hideLoading();
                        ToastUtils.showToast(getContext(), "删除成功");
                        // This is the same reset-then-load pair that search and pull-down use, so
                        // after a delete the list reloads under the current search text.
                        presenter.reset();
                        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                        presenter.loadAddedHouses(ed_search.getText().toString());
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        mLoadingDialog.hideLoading();
                        ToastUtils.showToast(getContext(), errorMsg);
                    }
                });
            }
        };
        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set on the next line.
        lv_house.setMode(PullToRefreshBase.Mode.BOTH);
        lv_house.setOnRefreshListener(this);
        empty();
        lv_house.setAdapter(madapter);
        // The adapter gets an empty array, so it has data to count while the first request is
        // still running.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_house.setOnItemClickListener(this);
        presenter.loadAddedHouses(ed_search.getText().toString());
    }

    // Adds the "no data" layout as the list's empty view
    private void empty() {
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // It starts hidden, and setEmptyView then shows it only while the adapter is empty; the
        // list must already have a parent ViewGroup for the cast below to work.
        viewEmpty.setVisibility(View.GONE);
        ((ViewGroup) lv_house.getParent()).addView(viewEmpty);
        lv_house.setEmptyView(viewEmpty);
    }

    @Override
    public void getdataError(String errorMsg) {
        ToastUtils.showToast(getContext(), errorMsg);
    }


    @Override
    public void getdataSuccess(JSONArray arrs) {
        // Whatever arrives replaces the list outright; nothing is merged here.
        this.mlist = arrs;
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        // Without this the pull-to-refresh header or footer keeps spinning after a load ends.
        lv_house.onRefreshComplete();


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the box first means the reload passes "" as the search text, so pull-down
        // always drops the filter.
        ed_search.setText("");
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadAddedHouses(ed_search.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // There is no reset here, so this call builds on the presenter's state from earlier loads
        // and uses whatever the search box now holds.
        presenter.loadAddedHouses(ed_search.getText().toString());
    }

    public void search_click() {
        presenter.reset();
        presenter.loadAddedHouses(ed_search.getText().toString());
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void setListNoData() {

    }
}
