/*
 * Displays orders that RentalFinishOrderPresenter loads into a pull-to-refresh list, and opens
 * RentOrderDetailActivity for a tapped order. onCreateView binds the layout and attaches the
 * presenter to this fragment, then initData configures the list and calls loadFinishedOrders for
 * the first data. Results come back through the view callbacks: a list replaces the adapter data,
 * an error is shown as a toast, and stopRequest completes the refresh. Pulling down resets the
 * presenter and loads; pulling up loads with no reset.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_order;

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
import com.nortator.smartapartment.new_version.adapter.ToAuditOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.RentalFinishOrderFragmentView;
import com.nortator.smartapartment.new_version.presenter.RentalFinishOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class RentalFinishOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RentalFinishOrderFragmentView {
    @Bind(R.id.lv_all_order )
    PullToRefreshListView lv_all_order ;
    ToAuditOrderAdapter toAuditOrderAdapter;
    private View mview;

    private RentalFinishOrderPresenter presenter;
    private JSONArray  mlist;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_all_order_new,null);
        ButterKnife.bind(this, mview);
        presenter=new RentalFinishOrderPresenter();
        // The view link must exist before initData, because loadFinishedOrders there answers
        // through this fragment.
        presenter.setView(this);
        initData();

        return  mview;
    }

    private void initData() {
        // No presenter: the adapter uses it only for rows of status 5, 9 and 10, and this list
        // holds status 3 alone.
        toAuditOrderAdapter=new ToAuditOrderAdapter(getContext(),null);

        // BOTH lets the list be pulled from the top and from the bottom, each going to its own
        // callback.
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);
        lv_all_order.setOnItemClickListener(this);
        empty();


        lv_all_order.setAdapter(toAuditOrderAdapter);
        // Starting the adapter on an empty array gives it non-null data before the presenter
        // responds.
        mlist=new JSONArray();
        toAuditOrderAdapter.setData(mlist);
        presenter.loadFinishedOrders();
    }

    /**
     * Reads lv_all_order's parent, so it must follow ButterKnife.bind. The hidden layout is
     * registered as the empty view and is shown while the adapter has no rows.
     */
    private void empty() {
        View empty = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_no_data, null);
        empty.setVisibility(View.GONE);
        ((ViewGroup) lv_all_order.getParent()).addView(empty);
        lv_all_order.setEmptyView(empty);
    }


    @Override
    public void getRentalFinishOrderFragmentSuccess(JSONArray list) {
        // The received array replaces mlist and the adapter data as a whole, with no merging.
        mlist=list;
        toAuditOrderAdapter.setData(mlist);
    }

    @Override
    public void getRentalFinishFragmentError(String message) {
        ToastUtils.showToast(getContext(),message);

    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {
        // Marks the refresh finished so the pull indicator goes back to its idle state.
        lv_all_order.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Only this gesture resets the presenter; onPullUpToRefresh goes straight to
        // loadFinishedOrders.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFinishedOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        presenter.loadFinishedOrders();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
        Intent intent=new Intent();
        // Subtracting one treats position 0 as the header row: a tap at position 1 reads element 0
        // and passes its id as rentalId.
        intent.putExtra("rentalId", toAuditOrderAdapter.getData().getJSONObject(position - 1).getString("id"));
        intent.setClass(getActivity(),RentOrderDetailActivity.class);
        startActivity(intent);
    }

}
