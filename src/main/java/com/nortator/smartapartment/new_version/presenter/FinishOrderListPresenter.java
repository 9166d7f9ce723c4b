/*
 * Requests lease orders of the given status one page of 20 at a time and accumulates them in
 * orders, which the view receives in full after each successful page. Binding a view with
 * attachView or bindView must come before loadOrders; reset clears the rows and returns to page 1.
 * An error reply stops the view's loading state and leaves pageIndex as it was.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerFinishOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class FinishOrderListPresenter implements BasePresenter {
    JSONArray orders;
    private HouseManagerFinishOrderFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        bindView((HouseManagerFinishOrderFragmentView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        // Example: pageIndex 2 with an empty page becomes 3 then 2 again, so the next load retries
        // page 2; with rows it stays 3.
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
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                // stopRequest runs last, after the page number is updated.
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

    public void bindView(HouseManagerFinishOrderFragmentView view) {
        this.view = view;
        orders = new JSONArray();
    }
}
