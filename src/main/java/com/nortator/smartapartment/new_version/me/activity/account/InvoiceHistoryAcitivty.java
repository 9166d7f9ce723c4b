/*
 * Shows the user's invoices in a pull-to-refresh list fed by InvoiceHistoryPresenter, which
 * reports back through the InvoiceHistoryView callbacks. onCreate binds the views and wires the
 * presenter to this activity, then initData sets up the list and asks for the first load. Pulling
 * down resets the presenter before loading, pulling up loads without a reset, and stopRequest ends
 * the refresh indicator. Each getdataSuccess replaces the adapter's whole array, and tapping a row
 * opens its PDF only when its status is 1.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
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
import com.nortator.smartapartment.new_version.adapter.InvoiceHistoryAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.InvoiceHistoryView;
import com.nortator.smartapartment.new_version.presenter.InvoiceHistoryPresenter;
import com.nortator.smartapartment.new_version.util.PDFInvoiceReadActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 开票历史
 */

public class InvoiceHistoryAcitivty extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, InvoiceHistoryView {
    @Bind(R.id.history_list)
    PullToRefreshListView history_list;
    private InvoiceHistoryPresenter presenter;
    private InvoiceHistoryAdapter historyAdapter;
    /**
     * Last array handed to the adapter; it starts empty and getdataSuccess replaces it rather than
     * adding to it.
     */
    private JSONArray mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        presenter = new InvoiceHistoryPresenter();
        // The presenter gets its view before initData calls loadInvoices, so its callbacks have a
        // target.
        presenter.setView(this);
        initTitle();
        setTitle("开票历史");
        initData();
    }

    private void initData() {
        historyAdapter = new InvoiceHistoryAdapter(getContext());
        //设置模式
        history_list.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新监听
        history_list.setOnRefreshListener(this);
        empty();
        history_list.setAdapter(historyAdapter);
        mlist = new JSONArray();
        // An empty array is set first so the adapter has data before the presenter answers.
        historyAdapter.setData(mlist);
        history_list.setOnItemClickListener(this);
        presenter.loadInvoices();
    }

    private void empty() {
        // Inflated with a null parent and hidden, then added to the list's parent so it sits in
        // the view hierarchy; setEmptyView then lets the list control its visibility.
        View empty_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        empty_view.setVisibility(View.GONE);
        ((ViewGroup) history_list.getParent()).addView(empty_view);
        history_list.setEmptyView(empty_view);
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getdataError(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    /**
     * No merging happens here, so after a pull-up the adapter shows exactly the array the
     * presenter sent.
     */
    @Override
    public void getdataSuccess(JSONArray array) {
        this.mlist = array;
        historyAdapter.setData(mlist);
    }

    @Override
    public void startRequest(String error) {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh indicator, whether the pull was down or up.
        history_list.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadInvoices();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike pull-down, reset is not called, so the presenter's state from earlier loads
        // carries into this request.
        presenter.loadInvoices();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtils.log("已经点击了");
        JSONArray array = historyAdapter.getData();
        // position is offset by one, so position - 1 is the data index: the first invoice row
        // arrives as 1 and reads element 0. Status 1 opens the PDF at the row's url; any other
        // status only shows the processing toast.
        if (array.getJSONObject(position - 1).getIntValue("status") == 1) {
            Intent intent = new Intent(getContext(), PDFInvoiceReadActivity.class);
            intent.putExtra("pdf", historyAdapter.getData().getJSONObject(position - 1).getString("url"));
            startActivity(intent);
        } else {
            ToastUtils.showToast(getContext(), "您的发票正在处理中，请耐心等待");
        }

    }
}
