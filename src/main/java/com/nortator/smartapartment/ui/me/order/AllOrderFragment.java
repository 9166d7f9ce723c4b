/*
 * Shows every order of the user except those with Status 3 in a pull-to-refresh list, loading
 * pages from the server and opening the matching detail screen when a row is tapped. Pulling down
 * fetches page 1 and replaces the list, and pulling up increments page and appends. Results go
 * into commonMyOrderList, the same list object the ShopGoodOrderAdapter was built on, so later
 * loads only need notifyDataSetChanged. onResume reloads from page 1 when shared flags ask for it.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.ShopGoodOrderAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.order.MyOrderBean;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部订单 fragment
 */
public class AllOrderFragment extends BaseFragment {
  @Bind(R.id.allorder_list)
  PullToRefreshListView mAllOrderList;

  List<MyOrderList> mMyOrderList;

  ShopGoodOrderAdapter mOrderAdapter;
  @Bind(R.id.cart_layout)
  ImageView cart_layout;

  /**
   * Orders accumulated across pages. It is cleared in place and never reassigned, because the
   * adapter holds this reference.
   */
  List<MyOrderList> commonMyOrderList = new ArrayList<>();

  /**
   * Last page requested. Pull-up increments it before the request, and an error rolls it back.
   */
  int page = 1;


  String status = "allorder";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_allorder, container, false);
    ButterKnife.bind(this, view);
    /**上拉刷新数据源的初始化**/
    commonMyOrderList.clear();
    // Dropping the old adapter makes the next setAdapter build a fresh one for this newly inflated
    // list view.
    mOrderAdapter = null;

    // After 300 ms the list is put into its refreshing state, which in this pull-to-refresh
    // library also calls onPullDownToRefresh and so loads the first page.
    new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        mAllOrderList.setRefreshing();
        return true;
      }
    }).sendEmptyMessageDelayed(0, 300);

    initPush();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mAllOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's header row shifts positions by one, so position - 1 is the index in
        // commonMyOrderList. Checks run in this order: delivery status 5 opens the finished view,
        // then shipped, then awaiting payment, then not delivered, split by Status 0 and Status 1.
        // A not-delivered order with any other Status opens nothing.
        if (mOrderAdapter.getDeliverStatus(position - 1) == 5) {
          goodsStatus(position - 1, getString(R.string.fininsh));
        } else if (mOrderAdapter.hasBeenDeliver(position - 1)) {
          goodsStatus(position - 1, getString(R.string.shipped));
        } else if (mOrderAdapter.getWaitPay(position - 1)) {
          waitPay(commonMyOrderList.get(position - 1).OrderId, commonMyOrderList.get(position - 1).OrderNum);
        } else if (mOrderAdapter.notDeliver(position - 1)) {
          if (commonMyOrderList.get(position - 1).Status == 0) {
            goodsStatus(position - 1, getString(R.string.waitconfirm));
          } else if (commonMyOrderList.get(position - 1).Status == 1) {
            goodsStatus(position - 1, getString(R.string.notDeliver));
          }
        }
      }
    });
  }

  /**
   * mode 0 replaces the list (pull-down, first load, resume) and mode 1 appends the next page.
   * Every path ends with onRefreshComplete so the spinner stops, including a failed login check or
   * a non-zero ret.
   */
  public void getOrderList(int page, final int mode) {
    HashMap<String, Object> param = new HashMap<>();
    param.put("type", "getorder");
    param.put("page", page);
    param.put("ordertype", 0);

    httpUtil.postForm(param, new LoggingCallback<MyOrderBean>() {
      @Override
      public void onSuccess(MyOrderBean myOrderBean) {
        if (myOrderBean.ret == 0) {
          if (!LoginHelper.checkLoginAndToken(getActivity(), myOrderBean.AuthTicket)) {
            mAllOrderList.onRefreshComplete();
            return;
          }
          mMyOrderList = myOrderBean.obj;

          if (mode == 0) {
            commonMyOrderList.clear();
          }

          /**判断请求的数据是否加载完**/
          if (mMyOrderList.size() > 0) {
            cart_layout.setVisibility(View.GONE);
            /**把一开始存入的数据放入到数组中**/
            for (int i = 0; i < mMyOrderList.size(); i++) {
              //过滤掉的状态
              if (myOrderBean.obj.get(i).Status != 3) {
                commonMyOrderList.add(mMyOrderList.get(i));
              }

            }
            // The first call creates the adapter over commonMyOrderList. Later calls only notify
            // it, since it already shares that list.
            setAdapter(commonMyOrderList);
            mAllOrderList.onRefreshComplete();
          } else if (mode == 1) {
            cart_layout.setVisibility(View.GONE);
            mAllOrderList.onRefreshComplete();
          } else {
            cart_layout.setVisibility(View.VISIBLE);
            setAdapter(commonMyOrderList);
            mAllOrderList.onRefreshComplete();
          }
        } else {
          mAllOrderList.onRefreshComplete();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Undoes the increment made in onPullUpToRefresh. For example, page 3 becomes 4 on pull-up
        // and goes back to 3 on failure, so the next pull asks for the same page again.
        if (mode == 1) {
          AllOrderFragment.this.page--;
        }
        mAllOrderList.onRefreshComplete();
      }
    });
  }

  public void goodsStatus(int position, String getDelivering) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    intent.setClass(getActivity(), PayFinishedActivity.class);
    bundle.putInt("orderid", commonMyOrderList.get(position).OrderId);
    // CommentStatus reflects only the last product, since each loop pass overwrites it: products
    // with CommentStatus 0 then 1 give "Comment". An order with no products puts no CommentStatus.
    if (getDelivering.equals(getString(R.string.fininsh))) {
      for (int i = 0; i < commonMyOrderList.get(position).Prodinfo.size(); i++) {
        if (commonMyOrderList.get(position).Prodinfo.get(i).CommentStatus == 0) {
          bundle.putString("CommentStatus", "notComment");
        } else {
          bundle.putString("CommentStatus", "Comment");
        }
      }

    }
    bundle.putString("getDelivering", getDelivering);
    bundle.putString("InputTime", commonMyOrderList.get(position).InputTime);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  public void waitPay(int OrderId, String OrderNum) {
    Intent intent = new Intent();
    intent.setClass(getActivity(), WaitPayActivity.class);
    Bundle bundle = new Bundle();

    bundle.putInt("orderid", OrderId);
    bundle.putString("OrderNum", OrderNum);
    bundle.putString("allorder", "allorder");
    intent.putExtras(bundle);
    startActivity(intent);
  }

  public void setAdapter(List<MyOrderList> list) {
    if (mOrderAdapter == null) {
      mOrderAdapter = new ShopGoodOrderAdapter(getActivity(), list, status);
      /**添加适配器**/
      mAllOrderList.setAdapter(mOrderAdapter);
    } else {
      mOrderAdapter.notifyDataSetChanged();
    }
  }

  public void initPush() {

    // BOTH enables pull-down to refresh and pull-up to load more.
    mAllOrderList.setMode(PullToRefreshBase.Mode.BOTH);


    mAllOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(),
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        refreshView.setMinimumHeight(5);


        // page is reset to 1 here so the next pull-up asks for page 2.
        getOrderList(1, 0);
        page = 1;
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mAllOrderList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mAllOrderList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        mAllOrderList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        // Incremented before the request so page names the page being fetched. onError decrements
        // it in mode 1.
        page++;
        getOrderList(page, 1);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // If either flag is "true", the list is cleared, redrawn empty and reloaded from page 1. The
    // flags are then written back with isAllOrder "false" and isCancel "true".
    if (dataManager.getString("isAllOrder").equals("true") || dataManager.getString("isCancel").equals("true")) {//刷新全部订单
      HashMap<String, String> param = new HashMap<>();
      param.put("isAllOrder", "false");
      param.put("isCancel", "true");
      dataManager.putAll(param);
      commonMyOrderList.clear();
      setAdapter(commonMyOrderList);
      getOrderList(1, 0);
      page = 1;
    }
  }
}
