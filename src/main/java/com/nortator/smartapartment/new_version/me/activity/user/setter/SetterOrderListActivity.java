package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * The installer's order lists: pull down reloads, pull up pages, an empty list shows the no-data
 * view. Each screen loads its own orders through its presenter.
 */
public abstract class SetterOrderListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView lv_clean_order;

    /** Shows the list with the adapter under the title, then loads the first page. */
    protected void initList(String title, ListAdapter adapter) {
        setContentView(R.layout.activity_join_setter_order);
        lv_clean_order = (PullToRefreshListView) findViewById(R.id.lv_clean_order);
        initTitle();
        setTitle(title);
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(emptyView);
        lv_clean_order.setEmptyView(emptyView);
        lv_clean_order.setAdapter(adapter);
        loadOrders();
    }

    /** Starts again from the first page. */
    protected abstract void resetOrders();

    /** Loads the next page. */
    protected abstract void loadOrders();

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        resetOrders();
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadOrders();
    }

    public void startRequest(String msg) {
    }

    public void stopRequest() {
        lv_clean_order.onRefreshComplete();
    }

    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    public void setListNoData() {
    }
}
