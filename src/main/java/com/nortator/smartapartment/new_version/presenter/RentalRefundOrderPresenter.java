/*
 * Loads the order list with status=4 twenty at a time, appending each page to dataList and handing
 * the view the full list. attachView or setView provides both the view and an empty list, and
 * reset returns to page one with an empty list before a reload.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalRefundOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalRefundOrderPresenter implements BasePresenter {
    private RentalRefundOrderFragmentView view;

    private int pageIndex = 1;

    JSONArray dataList;


    public RentalRefundOrderPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentalRefundOrderFragmentView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * An empty page cancels the increment, so an empty page 5 leaves pageIndex at 5 and the next
     * load asks for page 5 again.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void setView(RentalRefundOrderFragmentView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    public void loadRefundOrders() {
        StringBuilder sb = new StringBuilder();
        sb.append("newapartmentrentorder/get?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&status=4");
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dataList.addAll(object.getJSONArray("list"));
                view.getRentalRefundOrderFragmentSuccess(dataList);
                // setListNoData runs only when this page is empty, which can happen on a later
                // page while the view still holds earlier orders.
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                // A failed request leaves pageIndex and dataList as they were.
                view.stopRequest();
                view.getRentalRefundOrderFragmentError(result);
            }
        });
    }
}
