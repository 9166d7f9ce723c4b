/*
 * Fetches pages of orders awaiting audit and gathers them into one list for the view, and sends
 * audit decisions for rent orders and their refunds. attachView runs setView, which stores the
 * view and creates a fresh items list. A load needs that list to exist before its callback appends
 * to it, and reset starts paging over at page 1. Each successful page load appends its rows,
 * passes the whole gathered list to the view, then moves pageIndex on through onPageLoaded.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.ToAuditOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class AuditOrderPresenter implements BasePresenter<ToAuditOrderView> {
    private ToAuditOrderView view;

    /**
     * Next 1-based page to request; only onPageLoaded and reset change it.
     */
    private int pageIndex = 1;
    /**
     * Every row received since the last reset or setView; null until one of them runs.
     */
    JSONArray items;

    @Override
    public void attachView(ToAuditOrderView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Moves to the next page, then steps back if the page was empty, so an empty reply leaves the
     * same page to be asked for again; e.g. pageIndex 3 with an empty reply goes 3 to 4 and back
     * to 3.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }
    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadOrders() {
        String url = "leaseorder/getlist/audit?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view gets the full gathered list, not just this page, and the empty-page
                // notice comes after it.
                items.addAll(data.getJSONArray("list"));
                view.getOrderSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getOrderError(error);
            }
        });
    }

    public void setView(ToAuditOrderView view) {
        this.view = view;
        items = new JSONArray();
    }

    /***
     * 审核未通过
     */
    public void checkOrder(String id,int status,String reason) {
        String url = "apartmentrentorder/check/" + id;
        JSONObject param = new JSONObject();
        param.put("checkstatus", status);
        param.put("reason", reason);
        // Success reports through noPassOrder whatever status value was sent.
        HttpClient.put2(url, param.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                view.noPassOrder();
            }

            @Override
            public void onError(Call call, String error) {
                view.noPassOrderError();

            }
        });
    }

    public void checkRefundOrder(String id,int status,String reason) {
        // Same endpoint as checkOrder; only the body key for the status differs, and success and
        // failure reach the same view callbacks.
        String url = "apartmentrentorder/check/" + id;
        JSONObject param = new JSONObject();
        param.put("retetcheckstatus", status);
        param.put("reason", reason);
        HttpClient.put2(url, param.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                view.noPassOrder();
            }

            @Override
            public void onError(Call call, String error) {
                view.noPassOrderError();

            }
        });
    }
}
