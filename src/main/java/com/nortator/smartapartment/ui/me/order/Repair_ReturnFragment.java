/*
 * Lists the user's orders of type 142 page by page and leaves out any order whose Status is 3. A
 * pull down requests page 1 in mode 0, which clears the accumulated list, and a pull up requests
 * the next page in mode 1, which appends to it. Every reply is filtered into commonMyOrderList,
 * and one adapter, created on first use, shows that list. A refresh starts automatically 300 ms
 * after the view is created, and onResume reloads from page 1 when the stored "isSubmit" flag is
 * "true".
 */
package com.nortator.smartapartment.ui.me.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.GoodsReteurn_RepairAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.me.order.MyOrderBean;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Repair_ReturnFragment extends BaseFragment implements Const {

    GoodsReteurn_RepairAdapter mReteurn_repairAdapter;
    List<MyOrderList> mMyOrderList;
    /**
     * The adapter keeps this same list instance, so it is cleared and appended in place rather
     * than replaced.
     */
    List<MyOrderList> commonMyOrderList;
    @Bind(R.id.scrollView)
    PullToRefreshListView scrollView;
    @Bind(R.id.cart_layout)
    ImageView cart_layout;

    /**
     * Last page requested. A pull up increments it before the request, and a failed pull-up
     * request rolls it back.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_return, container, false);
        ButterKnife.bind(this, view);
        commonMyOrderList = new ArrayList<>();

        // The delay lets initPush set the mode and the refresh listener first; setRefreshing then
        // runs onPullDownToRefresh, which loads page 1.
        Handler handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                scrollView.setRefreshing();// 触发刷新
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
        initPush();
        return view;
    }

    public void getOrderList(int p, final int mode) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getorder");
        params.put("page", p);
        params.put("ordertype", 142);

        httpUtil.getWithQuery(params, new LoggingCallback<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean myOrderBean) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), myOrderBean.AuthTicket)) {
                    return;
                }

                // The list is cleared inside the callback, after the login check, so the old rows
                // stay on screen until a reply arrives.
                if (mode == 0) {
                    commonMyOrderList.clear();
                }

                if (myOrderBean.ret == 0) {
                    mMyOrderList = myOrderBean.obj;

                    // For example, a first page of 10 orders with 2 at Status 3 hides the empty
                    // image, turns on pull-up because 10 >= 10, and leaves 8 rows; a page of 7
                    // keeps pull-down only.
                    if (mMyOrderList.size() > 0) {

                        cart_layout.setVisibility(View.GONE);
                        if (myOrderBean.obj.size() != 0 || mode != 0) {
                            if (mMyOrderList.size() >= 10) {
                                scrollView.setMode(PullToRefreshBase.Mode.BOTH);

                            }
                            for (int i = 0; i < mMyOrderList.size(); i++) {
                                if (myOrderBean.obj.get(i).Status != 3) {
                                    commonMyOrderList.add(mMyOrderList.get(i));
                                }
                            }
                            setAdapter(commonMyOrderList);
                            scrollView.onRefreshComplete();
                        } else {
                            setAdapter(commonMyOrderList);
                            scrollView.onRefreshComplete();
                        }
                    } else {
                        // An empty page while loading more keeps the current rows; an empty first
                        // page shows the image over the just-cleared list.
                        if (mode == 1) {
                            cart_layout.setVisibility(View.GONE);
                            scrollView.onRefreshComplete();
                        } else {
                            cart_layout.setVisibility(View.VISIBLE);
                            setAdapter(commonMyOrderList);
                            scrollView.onRefreshComplete();
                        }
                    }
                } else {
                    // A nonzero ret still refreshes the view, and in mode 0 the list is empty
                    // because it was cleared above.
                    setAdapter(commonMyOrderList);
                    scrollView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mode == 1) {
                    // For example, page is 3 after a pull up; on failure it returns to 2, so the
                    // next pull up asks for page 3 again.
                    page -= 1;
                }
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Only the first call uses its argument, building the adapter around that list; later calls
     * only notify, so changes must go into that first list.
     */
    public void setAdapter(List<MyOrderList> list) {
        if (mReteurn_repairAdapter == null) {

            mReteurn_repairAdapter = new GoodsReteurn_RepairAdapter(getActivity(), list);
            scrollView.setAdapter(mReteurn_repairAdapter);
        } else {
            mReteurn_repairAdapter.notifyDataSetChanged();
        }
    }

    private void initPush() {

        // 去掉底部“上拉加载”
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新label
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refreshView.setMinimumHeight(5);
                getOrderList(1, 0);
                // page returns to 1 so that the next pull up asks for page 2.
                page = 1;

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                scrollView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
                page += 1;

                getOrderList(page, 1);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        String datas = dataManager.getString("isSubmit");
        // A "true" flag empties the list at once, writes "false" back so the reload runs only
        // once, requests page 1 and shows a toast saying the cancellation succeeded.
        if (datas.equals("true")) {
            commonMyOrderList.clear();
            setAdapter(commonMyOrderList);
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("isSubmit", "false");
            dataManager.putAll(params);
            getOrderList(1, 0);
            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_LONG).show();
        }
    }
}
