/*
 * Shows a list of houses loaded by a VacancyPresenter, which fetches them and reports back through
 * the VacancyFragmentView methods this fragment implements. onCreateView inflates the same
 * fragment_vacancy layout that RentingFragment uses, binds listView, connects the presenter and
 * prepares the list. Loading starts in onResume and on each pull down, both of which reset the
 * presenter first, while a pull up loads without a reset. gethouseSuccess hands the received array
 * to the adapter, gethouseError shows the message as a toast, and stopRequest ends the refresh
 * indicator. Tapping a data row opens GuanjiaHouseDetailActivity with that row's JSON and status
 * 1.
 */
package com.nortator.smartapartment.new_version.me.fragment.guanjia;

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
import com.nortator.smartapartment.new_version.adapter.VacancyAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.guanjia.GuanjiaHouseDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.VacancyFragmentView;
import com.nortator.smartapartment.new_version.presenter.VacancyPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class VacancyFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,VacancyFragmentView {
@Bind(R.id.lv_house_list)
    PullToRefreshListView listView;
    private View mview;
    private VacancyAdapter mAdapter;
    private JSONArray mlist;
    private VacancyPresenter presenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_vacancy, null);
        // initData reads listView at once, so binding has to happen first.
        ButterKnife.bind(this, mview);
        presenter = new VacancyPresenter();
        // The presenter gets this fragment as its view before initData, and before onResume asks
        // for the first load.
        presenter.setView(this);
        initData();
        return mview;
    }
    private void initData() {
        mlist = new JSONArray();
        mAdapter = new VacancyAdapter(getContext());
        View headServouce = View.inflate(getContext(), R.layout.head_gay_line, null);
        // Added before setAdapter, as older Android ListView versions require; the header occupies
        // a row position ahead of the data, which onItemClick subtracts.
        listView.getRefreshableView().addHeaderView(headServouce);
        // BOTH allows pull down and pull up, which lead to onPullDownToRefresh and
        // onPullUpToRefresh below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(mAdapter);
        // empty() attaches the no-data view to listView's parent, so it can only run after
        // listView is bound.
        empty();
        listView.setOnItemClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reset then load, the same sequence as a pull down, so every return to the fragment
        // reloads the list.
        presenter.reset();
        presenter.loadVacancies();
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // Starts hidden; setEmptyView below shows it only while the adapter is empty.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh animation once the presenter reports that the request has
        // finished.
        listView.onRefreshComplete();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void gethouseSuccess(JSONArray list) {
        // mlist and the adapter share the same array instance received from the presenter.
        mlist = list;
        mAdapter.setData(mlist);
    }

    @Override
    public void gethouseError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), GuanjiaHouseDetailActivity.class);
        // The status is set before the bounds check, but the intent is only started for a row that
        // maps to data.
        intent.putExtra("status", 1);
        // Subtracting 2 skips the leading rows, the header from initData among them: position 2
        // maps to data index 0, and position 4 maps to index 2.
        int index = position - 2;
        // Header rows, or rows beyond the data, give an out-of-range index and the tap does
        // nothing.
        if (index < 0 || index >= mAdapter.getData().size()) {
            return;
        }
        JSONObject obj = mAdapter.getData().getJSONObject(index);
        intent.putExtra("json", obj.toJSONString());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting first makes a pull down start over, matching onResume.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadVacancies();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull up skips the reset, so the presenter carries on from its previous load.
        presenter.loadVacancies();
    }
}
