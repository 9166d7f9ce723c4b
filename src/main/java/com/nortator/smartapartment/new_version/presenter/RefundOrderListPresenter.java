/*
 * Loads lease orders for one status in pages of 20, appending every page to orders and sending
 * that full array to the view after each success. The view must be set through attachView or
 * bindView before loadOrders; reset empties the rows and returns to page 1. The page number
 * changes only in the success path, so failed loads retry the same page.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerRefundOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RefundOrderListPresenter implements BasePresenter {
    JSONArray orders;
    private HouseManagerRefundOrderFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        bindView((HouseManagerRefundOrderFragmentView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        // Trace: pageIndex 1 and an empty first page gives 2 then 1; a first page with rows leaves
        // 2 for the next call.
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /** 重置列表与页码。 */
    public void reset() {
        orders = new JSONArray();
        pageIndex = 1;
    }

    public void loadOrders(int status) {
        String url = "leaseorder/getlist?pageindex=" + pageIndex
                + "&pagesize=20&status=" + status;
        LogUtils.log(url);

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                orders.addAll(object.getJSONArray("list"));
                view.getorderSuccess(orders);
                // Checked on this page only, not on the accumulated orders.
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String message) {
                view.stopRequest();
                view.getorderError(message);
            }
        });
    }

    @Override
    public void detachView() {
    }

    public void bindView(HouseManagerRefundOrderFragmentView view) {
        this.view = view;
        orders = new JSONArray();
    }
}
