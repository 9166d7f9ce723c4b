/*
 * Shows the courier name and tracking number passed in the intent, above a list that
 * SearchLogisticPresenter fills from the courier code and number. The presenter reports back
 * through getDataSuccess, getDataError and stopRequest. Both pull directions query it again;
 * pull-down clears its state first.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.SearchLogisticAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.SearchLogisticView;
import com.nortator.smartapartment.new_version.presenter.SearchLogisticPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class SearchLogisticActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, SearchLogisticView {

    @Bind(R.id.lv_logistic)
    PullToRefreshListView lv_logistic;
    @Bind(R.id.txt_logistic_name)
    TextView txt_logistic_name;
    @Bind(R.id.txt_logistic_number)
    TextView txt_logistic_number;

    private SearchLogisticAdapter madapter;
    private SearchLogisticPresenter presenter;
    private JSONArray mlist;
    private RelativeLayout mFooterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_logistic);
        ButterKnife.bind(this);
        // The presenter and its view must be set before initData triggers the first query.
        presenter = new SearchLogisticPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("查看物流");
        initData();
    }

    private void initData() {

        txt_logistic_name.setText("物流公司："+getIntent().getStringExtra("couriername"));
        txt_logistic_number.setText("物流单号："+getIntent().getStringExtra("couriernumber"));

        madapter = new SearchLogisticAdapter(getContext());
        // BOTH enables pulling in either direction; the gestures reach onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_logistic.setMode(PullToRefreshBase.Mode.BOTH);
        lv_logistic.setOnRefreshListener(this);
        empty();
        lv_logistic.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);


        // The intent extras are read again for every query, so each refresh uses the same courier
        // code and number.
        presenter.searchExpress(getIntent().getStringExtra("couriercode"),getIntent().getStringExtra("couriernumber"));
    }

    /**
     * Inflates the no-data layout hidden and adds it to the list's parent, so the list can show it
     * as its empty view when there are no rows.
     */
    private void empty() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        v.setVisibility(View.GONE);
        ((ViewGroup) lv_logistic.getParent()).addView(v);
        lv_logistic.setEmptyView(v);
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }


    @Override
    public void startRequest(String url) {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getDataError(String err) {
        ToastUtils.showToast(getContext(), err);
    }

    @Override
    public void getDataSuccess(JSONArray data) {
        mlist=data;
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        lv_logistic.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears the presenter before querying, unlike pull-up, which keeps its state.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.searchExpress(getIntent().getStringExtra("couriercode"),getIntent().getStringExtra("couriernumber"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.searchExpress(getIntent().getStringExtra("couriercode"),getIntent().getStringExtra("couriernumber"));
    }

}
