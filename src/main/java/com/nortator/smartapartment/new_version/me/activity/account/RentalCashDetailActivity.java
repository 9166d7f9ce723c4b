/*
 * Lists rental deposit details in a pull-to-refresh list. The activity acts as the view of
 * RentalCashDetailPresenter: it asks the presenter to load on start, on pull-down after a reset,
 * and on pull-up. The presenter reports back through getRentalCashSuccess, getRentalCashError and
 * stopRequest. Each successful result replaces the adapter's whole data with the array received.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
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
import com.nortator.smartapartment.new_version.adapter.RentalCashDetailAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.RentalCashDetailView;
import com.nortator.smartapartment.new_version.presenter.RentalCashDetailPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

public class RentalCashDetailActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        RentalCashDetailView{

    @Bind(R.id.lv_cash_detail)
    PullToRefreshListView lv_cash_detail;

    private RentalCashDetailAdapter adapter;
    /**
     * Array currently handed to the adapter. It starts empty and is replaced on each successful
     * load.
     */
    private JSONArray mlist;

    private RentalCashDetailPresenter presenter;
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_cash_detai);
        // The presenter receives its view before iniData calls loadCashDetails, so its callbacks
        // have a target.
        presenter = new RentalCashDetailPresenter();
        presenter.setView(this);
        ButterKnife.bind(this);
        initTitle();
        setTitle("租房押金明细");
        iniData();
    }



    private void iniData() {
        adapter = new RentalCashDetailAdapter(getContext());
        // Mode BOTH enables pulling both down and up, which reach onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        lv_cash_detail.setMode(PullToRefreshBase.Mode.BOTH);
        lv_cash_detail.setOnRefreshListener(this);
        // The empty view is attached before the adapter is set and starts hidden. The list shows
        // it whenever the adapter has no rows.
        empty();
        lv_cash_detail.setAdapter(adapter);
        mlist = new JSONArray();
        // An empty array is set first so the adapter has data before the first response arrives.
        adapter.setData(mlist);
        lv_cash_detail.setOnItemClickListener(this);
        presenter.loadCashDetails();
    }


    private void empty() {
        //创建在一个View中
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // Inflated with a null parent and then added to the list's own parent, so it sits beside
        // the list. The cast requires that parent to be a ViewGroup.
        View view = inflate.inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        //将它添加到ListView控件的父控件当中
        ((ViewGroup) lv_cash_detail.getParent()).addView(view);
        //最后将它设置为ListView的空视图
        lv_cash_detail.setEmptyView(view);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before loading, whereas pull-up loads without a reset.
        presenter.reset();
        presenter.loadCashDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadCashDetails();    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh state the library started on pull; without this call the header or
        // footer stays in its loading state.
        lv_cash_detail.onRefreshComplete();
    }

    @Override
    public void getRentalCashSuccess(JSONArray array) {
        // The new array replaces the old one instead of being appended to it.
        mlist = array;
        adapter.setData(mlist);
    }

    @Override
    public void getRentalCashError(String errorMsg) {
        ToastUtils.showToast(getContext(),errorMsg);
    }

    @Override
    public void setListNoData() {

    }


}
