/*
 * Shows a pull-to-refresh list of rented houses loaded through MyRentPresenter, filtered by the
 * search box text. It reuses the activity_new_my_house layout, so the same list and search ids
 * apply. Loads start on creation, on both pulls and from the search button. The presenter reports
 * back through getdataSuccess, getdataError and stopRequest. Pull-down and search reset the
 * presenter first, and pull-up does not.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.NewMyRentAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.NewMyRentView;
import com.nortator.smartapartment.new_version.presenter.MyRentPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

public class NewMyRentActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, NewMyRentView {
    @Bind(R.id.lv_house)
    PullToRefreshListView lv_house;
    @Bind(R.id.ed_search)
    EditText ed_search;
    /**
     * The adapter's data is swapped for each array the presenter delivers; no merging happens in
     * this class.
     */
    private NewMyRentAdapter madapter;
    private JSONArray mlist;
    private MyRentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_house);
        ButterKnife.bind(this);
        presenter = new MyRentPresenter();
        // The view must be set before initData, whose final line starts a load that reports back
        // here.
        presenter.setView(this);
        initTitle();
        setTitle("我的租房");
        initData();
    }

    private void initData() {
        madapter = new NewMyRentAdapter(getContext());
        lv_house.setMode(PullToRefreshBase.Mode.BOTH);
        lv_house.setOnRefreshListener(this);
        // The no-data view is prepared before the adapter is attached.
        empty();
        lv_house.setAdapter(madapter);
        // Starting with an empty array means the adapter has data to render before any response.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_house.setOnItemClickListener(this);
        // The first load uses the search box's content at creation.
        presenter.loadTenantHouses(ed_search.getText().toString());


    }

    /**
     * Inflates the no-data layout hidden and inserts it into the list's parent. It is then
     * registered as the empty view, so the list decides when it appears.
     */
    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_house.getParent()).addView(emptyView);
        lv_house.setEmptyView(emptyView);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getdataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getdataSuccess(JSONArray datas) {
        // Replaces the displayed rows with exactly the array received.
        mlist = datas;
        madapter.setData(mlist);
    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void stopRequest() {
        // Stops the refresh indicator a pull started; otherwise it stays in its loading state.
        lv_house.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the text makes a pull-down always reload with an empty filter string.
        ed_search.setText("");
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadTenantHouses(ed_search.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here, and the current filter is kept, so the result depends on presenter state
        // from earlier loads.
        presenter.loadTenantHouses(ed_search.getText().toString());
    }

    /**
     * Search handler: resets the presenter and reloads, keeping the typed text, which pull-down
     * would clear.
     */
    public void search_click(View view) {
        presenter.reset();
        presenter.loadTenantHouses(ed_search.getText().toString());
    }
}
