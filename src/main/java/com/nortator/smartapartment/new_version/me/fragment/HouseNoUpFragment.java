/*
 * Shows a pull-to-refresh list of houses that NoUpHouseListPresenter loads; the fragment drives
 * the presenter and gets results back through the HouseNoUpFragmentView callbacks. onCreateView
 * binds views, creates the presenter and attaches it, then sets up the list. The presenter must
 * exist before onResume, which resets it and loads again. Pulling down resets and reloads, pulling
 * up only loads, and stopRequest ends the refresh animation. Each successful load replaces mlist,
 * and the click handler reads rows from it to open a detail screen.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.HouseNoUpAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpedHouseDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseNoUpFragmentView;
import com.nortator.smartapartment.new_version.presenter.NoUpHouseListPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

public class HouseNoUpFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HouseNoUpFragmentView {
    @Bind(R.id.lv_no_up_house)
    PullToRefreshListView lv_no_up_house;
    /**
     * Holds the rows the adapter shows and is read by onItemClick, so it must be the same array
     * the adapter was last given.
     */
    private JSONArray mlist;
    private HouseNoUpAdapter madapter;
    private NoUpHouseListPresenter presenter;

    public HouseNoUpFragment() {
        mlist = new JSONArray();
    }

    private View mview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_house_no_up, null);
        ButterKnife.bind(this, mview);
        presenter = new NoUpHouseListPresenter();
        presenter.bindView(this);
        initData();
        return mview;
    }

    private void initData() {
        madapter = new HouseNoUpAdapter(getContext());

        // BOTH turns on both gestures: pull-down goes to onPullDownToRefresh (reset, then load)
        // and pull-up goes to onPullUpToRefresh (load only).
        lv_no_up_house.setMode(PullToRefreshBase.Mode.BOTH);
        lv_no_up_house.setOnRefreshListener(this);
        empty();
        lv_no_up_house.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);

        lv_no_up_house.setOnItemClickListener(this);
    }

    private void empty() {
        // The placeholder starts hidden and is added to the list's parent, because it has to sit
        // in the hierarchy. setEmptyView then lets the list show it when the adapter has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_no_up_house.getParent()).addView(emptyView);
        lv_no_up_house.setEmptyView(emptyView);
    }


    @Override
    public void getHouseListSuccess(JSONArray array) {
        // Replaces rather than appends, so any rows kept across pull-up pages must already be in
        // array.
        mlist = array;
        madapter.setData(mlist);
    }

    @Override
    public void getHouseListError(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void startRequest(String show) {

    }

    @Override
    public void stopRequest() {
        // Called when a request ends. Without it the pull-to-refresh header keeps spinning.
        lv_no_up_house.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Calling reset before loadList makes pull-down start over, while pull-up calls loadList
        // alone and continues.
        presenter.reset();
        presenter.loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the start each time the fragment resumes, so changes made on the detail
        // screen appear on return.
        presenter.reset();
        presenter.loadList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row i maps to mlist index i - 1; for example, tapping the first house gives i = 1 and
        // index 0. The detail screen gets status and rentalId in the bundle and the whole row as
        // JSON under data.
        Intent intent = new Intent(getContext(), UpedHouseDetailActivity.class);
        Bundle bundle = new Bundle();
        // position 0 is the pull-to-refresh header
        bundle.putInt("status", mlist.getJSONObject(i - 1).getIntValue("status"));
        intent.putExtra("data", mlist.getJSONObject(i - 1).toJSONString());
        bundle.putString("rentalId", mlist.getJSONObject(i - 1).getString("id"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
