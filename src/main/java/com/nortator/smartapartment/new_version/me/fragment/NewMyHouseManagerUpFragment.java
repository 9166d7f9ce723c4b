/*
 * Shows a searchable, pull-to-refresh house list loaded through HouseManagerTwoLevelPresenter,
 * with no delete or item action. onCreateView inflates and binds the layout and attaches the
 * presenter to this fragment before initData asks for the first page. Results come back through
 * getdataSuccess, getdataError and stopRequest. Search and pull-down call reset and then
 * loadTwoLevelHouses with the search text, while pull-up calls loadTwoLevelHouses alone.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.NewMyHouseManagerFragmentUpAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.mvp_view.NewMyHouseManagerFragmentUpView;
import com.nortator.smartapartment.new_version.presenter.HouseManagerTwoLevelPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class NewMyHouseManagerUpFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NewMyHouseManagerFragmentUpView {

    @Bind(R.id.lv_house)
    PullToRefreshListView lv_house;
    @Bind(R.id.ed_search)
    EditText ed_search;
    @Bind(R.id.bt_search)
    Button bt_search;
    View mview;
    private JSONArray mlist;
    private NewMyHouseManagerFragmentUpAdapter madapter;
    private HouseManagerTwoLevelPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_new_my_house_manager_up, null);
        // initData uses the bound views, so this has to run first.
        ButterKnife.bind(this, mview);

        presenter = new HouseManagerTwoLevelPresenter();
        // The view must be set before initData, whose first load reports back through this
        // fragment.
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
        madapter = new NewMyHouseManagerFragmentUpAdapter(getContext());
        // BOTH lets both gestures through to the refresh listener registered on the next line.
        lv_house.setMode(PullToRefreshBase.Mode.BOTH);
        lv_house.setOnRefreshListener(this);
        empty();
        lv_house.setAdapter(madapter);
        // An empty array backs the adapter until the first response replaces it.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_house.setOnItemClickListener(this);
        presenter.loadTwoLevelHouses(ed_search.getText().toString());
    }

    // Adds the "no data" layout as the list's empty view
    private void empty() {
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // It starts hidden, and setEmptyView reveals it only while the adapter is empty; the list
        // needs a parent ViewGroup for the cast below to work.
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
        // The received array replaces the old one instead of being merged into it.
        this.mlist = arrs;
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh animation after both pull-down and pull-up loads.
        lv_house.onRefreshComplete();


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reload after reset therefore runs with "" and clears any filter.
        ed_search.setText("");
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadTwoLevelHouses(ed_search.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This skips reset, so the presenter carries on from its earlier state and uses the box's
        // current text.
        presenter.loadTwoLevelHouses(ed_search.getText().toString());
    }

    public void search_click() {
        // Both calls read the box at click time, so the filter is whatever is typed at that
        // moment.
        presenter.reset();
        presenter.loadTwoLevelHouses(ed_search.getText().toString());
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void setListNoData() {

    }
}
