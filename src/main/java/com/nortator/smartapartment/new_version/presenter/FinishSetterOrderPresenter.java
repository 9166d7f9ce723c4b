/*
 * Fetches finished orders twenty at a time and keeps every page loaded so far in one growing
 * JSONArray, which it hands whole to the view after each reply. Call attachView before any load,
 * because both callbacks use the view. Call reset before loading to start again from page 1.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.FinishSetterOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

//安装订单 已完成
public class FinishSetterOrderPresenter implements BasePresenter<FinishSetterOrderView> {
    private FinishSetterOrderView view;
    private JSONArray dataList = new JSONArray();
    /**
     * 1-based number of the next page to request. It moves on only after a non-empty page, so a
     * pull after the last page asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    public void attachView(FinishSetterOrderView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void loadFinishedOrders() {
        HttpClient.get("setterorder/over/getlist?pageindex=" + pageIndex + "&pagesize=20", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray page = jsonObject.getJSONArray("list");
                dataList.addAll(page);
                view.getDataSuccess(dataList);
                // An empty page marks the end: the list stays as it was, the view hears there is
                // no more data, and pageIndex is not advanced.
                if (page.size() == 0) {
                    view.setListNoData();
                } else {
                    pageIndex++;
                }
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }
}
