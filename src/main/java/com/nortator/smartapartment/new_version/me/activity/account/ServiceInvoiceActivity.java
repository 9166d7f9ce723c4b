/*
 * Shows a pull-to-refresh list of invoice orders loaded through RentingInvoicePresenter, with this
 * activity acting as the presenter's view. The user ticks orders, or uses a select-all checkbox
 * with a running total, and next_click passes the ticked ones to AddValueTextInvoiceActivity.
 * Selection state lives in each order's "ischeck" flag inside the JSONArray shared with
 * ServiceInvoiceAdapter, which also receives the checkbox and total view. getDataSuccess and
 * getDataError close the loading dialog that initData opens, and stopRequest ends the refresh
 * indicator. When the next screen returns data, the list is reset and reloaded.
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
import com.nortator.smartapartment.new_version.adapter.ServiceInvoiceAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.RetingInvoiceView;
import com.nortator.smartapartment.new_version.presenter.RentingInvoicePresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * Describe : 商品服务发票Activity
 */
public class ServiceInvoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RetingInvoiceView {
    @Bind(R.id.lv_reting_invoice)
    PullToRefreshListView lv_reting_invoice;
    private ServiceInvoiceAdapter mAdapter;
    /**
     * Same array last given to the adapter; the select-all handler changes its objects in place,
     * so it must stay the array the adapter shows.
     */
    private JSONArray mlist;
    @Bind(R.id.choose)
    CheckBox choose;
    @Bind(R.id.txt_money_count)
    TextView txt_money_count;
    private RentingInvoicePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_reting_invoice);
        // Binding must come before initData, which uses the bound list, checkbox and total view.
        ButterKnife.bind(this);
        // The presenter gets its view before the first load in initData, because results come back
        // only through this activity's view callbacks.
        presenter = new RentingInvoicePresenter();
        presenter.setView(this);
        initTitle();
        setTitle("商品服务发票");
        initData();
    }

    private void initData() {
        mAdapter = new ServiceInvoiceAdapter(getContext(), choose, txt_money_count);
        // BOTH turns on the pull-down and pull-up callbacks defined below.
        lv_reting_invoice.setMode(PullToRefreshBase.Mode.BOTH);
        lv_reting_invoice.setOnRefreshListener(this);
        empty();
        lv_reting_invoice.setAdapter(mAdapter);
        // An empty array lets the select-all handler loop safely before the first response
        // arrives.
        mlist = new JSONArray();
        lv_reting_invoice.setOnItemClickListener(this);

        // The dialog is dismissed only in getDataSuccess or getDataError.
        mLoadingDialog.showLoading(getContext());
        presenter.loadInvoiceOrders(2);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isChecked already holds the new state when onClick runs. Checking marks every
                // order and sums payamount through BigDecimal, so 0.1 and 0.2 total 0.3, not
                // 0.30000000000000004. Unchecking clears every flag and resets the total text.
                if (choose.isChecked()) {
                    double count = 0;
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.getJSONObject(i).put("ischeck", true);
                        mAdapter.setData(mlist);
                        count = BigDecimal.valueOf(count).add(BigDecimal.valueOf(mlist.getJSONObject(i).getDoubleValue("payamount"))).doubleValue();
                    }

                    txt_money_count.setText("总额：￥" + count);
                } else {
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.getJSONObject(i).put("ischeck", false);
                        mAdapter.setData(mlist);
                    }
                    txt_money_count.setText("总额：￥0.0");
                }

            }
        });
    }

    /**
     * Inflates the no-data layout, adds it hidden to the list's parent, and registers it as the
     * list's empty view, so the list widget controls when it appears. The parent must be a
     * ViewGroup for the cast.
     */
    private void empty() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_reting_invoice.getParent()).addView(view);
        lv_reting_invoice.setEmptyView(view);
    }

    @Override
    public void startRequest(String title) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getDataError(String error) {
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void getDataSuccess(JSONArray list) {
        mLoadingDialog.dismissLoading();
        mlist = list;
        mAdapter.setData(mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Called by the presenter to end the pull-to-refresh indicator.
        lv_reting_invoice.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down calls reset before loading, while pull-up loads without it. This makes any
        // paging state the presenter keeps start over here and in onActivityResult.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadInvoiceOrders(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadInvoiceOrders(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Collects the adapter rows whose ischeck is true; flags [true, false, true] yield two orders.
     * With none selected it shows a toast. Otherwise it sends them as a JSON string, with type 2
     * and the first adapter row's content, to AddValueTextInvoiceActivity.
     */
    public void next_click(View v) {
        JSONArray list = mAdapter.getData();
        JSONArray arrangement = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getBooleanValue("ischeck")) {
                arrangement.add(list.getJSONObject(i));
            }
        }
        if (arrangement.size() == 0) {
            ToastUtils.showToast(getContext(), "请选择需要开票的订单");
        } else {
            Intent intent = new Intent(getContext(), AddValueTextInvoiceActivity.class);
            intent.putExtra("list", arrangement.toJSONString());
            intent.putExtra("type", 2);
            intent.putExtra("content", mAdapter.getData().getJSONObject(0).getString("content"));
            // 5004 is the request code onActivityResult checks before reloading.
            startActivityForResult(intent, 5004);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a result Intent came back. A plain back press from the next screen
        // normally delivers null data and leaves the list as is.
        if (data != null && requestCode == 5004) {
            presenter.reset();
            presenter.loadInvoiceOrders(2);
        }
    }
}
