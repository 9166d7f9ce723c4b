/*
 * Shows a pull-to-refresh list of transaction records and, on tap, opens a screen for one record
 * by passing it along as a JSON string. onCreate creates a TranslateDetailPresenter, registers
 * this activity as its view, then runs initData, which sets up the list, empty view and adapter
 * before requesting the first load. Results arrive through the TranslateDetailView callbacks:
 * getDataSuccess swaps the adapter's data, getDataError shows a toast and stopRequest ends the
 * refresh indicator.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.TranslateDetailAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.TranslateDetailView;
import com.nortator.smartapartment.new_version.presenter.TranslateDetailPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class TranslateDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, TranslateDetailView {

    /**
     * Set to an empty array in initData so the adapter starts with data, then replaced by each
     * array from getDataSuccess.
     */
    private JSONArray mlist;

    private TranslateDetailPresenter presenter;
    @Bind(R.id.lv_transaction_detail)
    PullToRefreshListView lv_translate_detail;

    private RelativeLayout mFooterLayout;

    private TranslateDetailAdapter madapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        ButterKnife.bind(this);
        presenter=new TranslateDetailPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("交易明细");
        initData();
    }

    private void initData(){
        madapter=new TranslateDetailAdapter(getContext());
        lv_translate_detail.setMode(PullToRefreshBase.Mode.BOTH);
        lv_translate_detail.setOnRefreshListener(this);
        // The empty view is attached and the adapter given an empty array before loadDetails runs,
        // so the list has its no-data layout ready while nothing has loaded.
        empty();
        lv_translate_detail.setAdapter(madapter);
        mlist=new JSONArray();

        madapter.setData(mlist);
        lv_translate_detail.setOnItemClickListener(this);
        presenter.loadDetails();
    }

    private void empty(){
        // Inflated with no parent and hidden, then added to the list's own parent so it sits in
        // the view hierarchy; setEmptyView lets the list show or hide it depending on whether the
        // adapter is empty.
        View v= LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data,null);
        v.setVisibility(View.GONE);
        ((ViewGroup)lv_translate_detail.getParent()).addView(v);
        lv_translate_detail.setEmptyView(v);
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
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(),msg);
    }

    @Override
    public void getDataSuccess(JSONArray mlist) {
      this.mlist=mlist;
        madapter.setData(this.mlist);
    }

    @Override
    public void stopRequest() {
        lv_translate_detail.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only pull-down resets the presenter before loading; pull-up loads without a reset.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadDetails();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getContext(),TranslateOneDetailActivity.class);
        // position-1 skips the pull-to-refresh header row, and the whole record is serialized so
        // the next screen needs no further request.
        intent.putExtra("translatejson",madapter.getData().getJSONObject(position-1).toJSONString());
        startActivity(intent);
    }
}
