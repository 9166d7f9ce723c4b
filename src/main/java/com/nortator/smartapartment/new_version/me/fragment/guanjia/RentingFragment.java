/*
 * Shows a list of houses loaded by a RentingPresenter, which does the fetching and reports back
 * through the RentingFragmentView methods this fragment implements. onCreateView inflates the
 * layout, binds listView, hands this fragment to the presenter as its view, and then sets up the
 * list in initData. Each onResume and each pull down resets the presenter and loads again, while a
 * pull up loads without the reset. Results reach gethouseSuccess, which passes the array to the
 * adapter, and stopRequest ends the refresh indicator. Tapping a data row opens
 * GuanjiaHouseDetailActivity with that row's JSON and status 2.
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
import com.nortator.smartapartment.new_version.mvp_view.RentingFragmentView;
import com.nortator.smartapartment.new_version.presenter.RentingPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class RentingFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RentingFragmentView {
    @Bind(R.id.lv_house_list)
    PullToRefreshListView listView;
    private View mview;
    private VacancyAdapter mAdapter;
    private JSONArray mlist;
    private RentingPresenter presenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_vacancy, null);
        // Binding has to come before initData, which uses listView straight away.
        ButterKnife.bind(this, mview);
        // The presenter is given its view before any load is requested, so its callbacks always
        // have a target.
        presenter = new RentingPresenter();
        presenter.setView(this);
        initData();
        return mview;
    }
    private void initData() {
        mlist = new JSONArray();
        mAdapter = new VacancyAdapter(getContext());
        View headServouce = View.inflate(getContext(), R.layout.head_gay_line, null);
        // The header goes in before setAdapter, as older Android versions require for ListView; it
        // also occupies a row position ahead of the data, which onItemClick allows for.
        listView.getRefreshableView().addHeaderView(headServouce);
        // Mode.BOTH enables both gestures, which reach onPullDownToRefresh and onPullUpToRefresh
        // below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(mAdapter);
        // empty() inserts the no-data view into listView's parent, so listView must already be
        // inflated and bound.
        empty();
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment repeats the pull-down sequence of reset then load; the
        // first load also happens here, not in onCreateView.
        presenter.reset();
        presenter.loadRentingList();
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // Hidden at first; setEmptyView lets the list show it only while the adapter has no rows.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Stops the pull-to-refresh indicator that a pull gesture started.
        listView.onRefreshComplete();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void gethouseSuccess(JSONArray list) {
        // The adapter receives the whole array; mlist only keeps a reference to the same array.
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
        // Subtracting 2 turns the list position into an index into the adapter data, skipping the
        // leading rows such as the header added in initData: position 2 gives index 0, and
        // position 5 gives index 3.
        int index = position - 2;
        // A tap on a header row, or past the last data row, gives an index outside the data and
        // opens nothing.
        if (index < 0 || index >= mAdapter.getData().size()) {
            return;
        }
        JSONObject obj = mAdapter.getData().getJSONObject(index);
        intent.putExtra("json", obj.toJSONString());
        // Status 2 tells GuanjiaHouseDetailActivity which list the house came from;
        // VacancyFragment sends 1 for the same activity.
        intent.putExtra("status", 2);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset comes before the load, so a pull down starts from the same state as onResume.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadRentingList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here, so the presenter continues from whatever state the previous load left.
        presenter.loadRentingList();
    }
}
