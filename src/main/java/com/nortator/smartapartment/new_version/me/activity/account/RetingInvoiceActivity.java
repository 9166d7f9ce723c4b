/*
 * Screen for choosing rental orders to invoice (住房发票), acting as the view of
 * RentingInvoicePresenter. Orders arrive through getDataSuccess and replace the adapter data, and
 * each row carries an "ischeck" flag. The select-all box sets that flag on every row and shows the
 * payamount total. next_click sends the checked rows to AddValueTextInvoiceActivity, and when that
 * screen returns with data the presenter is reset and the list reloaded.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.RetingInvoiceAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.RetingInvoiceView;
import com.nortator.smartapartment.new_version.presenter.RentingInvoicePresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 住房发票
 */
public class RetingInvoiceActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        RetingInvoiceView{

    @Bind(R.id.lv_reting_invoice)
    PullToRefreshListView lv_reting_invoice;

    @Bind(R.id.choose)
    CheckBox choose;

    @Bind(R.id.txt_money_count)
    TextView txt_money_count;

    private RetingInvoiceAdapter mAdapter;

    /**
     * Holds the last array received. Select-all edits its rows in place and passes the same array
     * to the adapter.
     */
    private JSONArray mlist;

    private RentingInvoicePresenter presenter;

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
        setContentView(R.layout.avtivity_reting_invoice);
        // Binding must come before initData, which passes choose and txt_money_count to the
        // adapter.
        ButterKnife.bind(this);
        presenter = new RentingInvoicePresenter();
        presenter.setView(this);
        initTitle();
        setTitle("住房服务发票");
        initData();
    }

    private void initData() {
        mAdapter = new RetingInvoiceAdapter(getContext(),choose,txt_money_count);
        lv_reting_invoice.setMode(PullToRefreshBase.Mode.BOTH);
        lv_reting_invoice.setOnRefreshListener(this);
        empty();
        lv_reting_invoice.setAdapter(mAdapter);
        mlist = new JSONArray();
        lv_reting_invoice.setOnItemClickListener(this);
        // The loading dialog is closed again in getDataSuccess or getDataError, whichever the
        // presenter calls.
        mLoadingDialog.showDialog(getContext());
        presenter.loadInvoiceOrders(1);

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the new state when onClick runs, because the CheckBox
                // toggles before calling its click listener.
                if (choose.isChecked()){
                    double money_count = 0;
                    for (int i = 0 ;i<mlist.size();i++){
                        mlist.getJSONObject(i).put("ischeck",true);
                        mAdapter.setData(mlist);
                        // Adds through BigDecimal and converts back to double after each row; a
                        // missing payamount counts as 0. For example, rows with payamount 100.1
                        // and 200.2 give 300.3, shown as "总额：￥300.3".
                        money_count = BigDecimal.valueOf(money_count).add(BigDecimal.valueOf(mlist.getJSONObject(i).getDoubleValue("payamount"))).doubleValue();
                    }

                    txt_money_count.setText("总额：￥"+money_count);
                }else {
                    // Unchecking clears every row's flag and resets the total text to zero.
                    for (int i = 0 ;i<mlist.size();i++){
                        mlist.getJSONObject(i).put("ischeck",false);
                        mAdapter.setData(mlist);
                    }
                    txt_money_count.setText("总额：￥0.0");
                }
            }
        });

    }

    private void empty() {
        //创建在一个View中
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // As in the other list screens, this view is inflated without a parent and added next to
        // the list, hidden until the list has no rows.
        View view = inflate.inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        //将它添加到ListView控件的父控件当中
        ((ViewGroup) lv_reting_invoice.getParent()).addView(view);
        //最后将它设置为ListView的空视图
        lv_reting_invoice.setEmptyView(view);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before loading; pull-up loads without a reset. Both pass
        // 1 to loadInvoiceOrders.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadInvoiceOrders(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadInvoiceOrders(1);
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void stopRequest() {
        lv_reting_invoice.onRefreshComplete();
    }

    @Override
    public void getDataSuccess(JSONArray array) {
        mLoadingDialog.dismissDialog();
        // Replacing mlist means select-all afterwards works on the latest rows.
        mlist = array;
        mAdapter.setData(mlist);
    }

    @Override
    public void getDataError(String msg) {
        mLoadingDialog.dismissDialog();
        // The "current user is not a landlord" message (当前用户不是房东) is dropped without a toast;
        // every other error is shown.
        if (!msg.equals("当前用户不是房东")){
            ToastUtils.showToast(getContext(),msg);
        }
    }

    @Override
    public void setListNoData() {

    }

    public void next_click(View v){
        // The selection is read from the adapter's data, not from mlist.
        JSONArray mArray = mAdapter.getData();
        JSONArray high_list = new JSONArray();
        for (int i = 0;i<mArray.size();i++){
            if (mArray.getJSONObject(i).getBooleanValue("ischeck")){
                high_list.add(mArray.getJSONObject(i));
            }
        }
        // If no row is checked, only a toast is shown and nothing is started.
        if (high_list.size() == 0){
            ToastUtils.showToast(getContext(),"请选择需要开票的订单");
        }else {
            // Passes type 1, the content of the adapter's first row, and the checked rows as a
            // JSON string. Request code 5004 is checked in onActivityResult.
            Intent intent = new Intent(getContext(),AddValueTextInvoiceActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("content",mAdapter.getData().getJSONObject(0).getString("content"));
            intent.putExtra("list",high_list.toJSONString());
            startActivityForResult(intent,5004);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with a null intent leaves the list unchanged. With data and code 5004, the
        // presenter is reset and the list is loaded again.
        if (data != null){
            if (requestCode == 5004){
                presenter.reset();
                presenter.loadInvoiceOrders(1);
            }
        }
    }
}
