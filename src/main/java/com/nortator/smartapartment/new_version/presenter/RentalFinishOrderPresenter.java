/*
 * Loads the order list with status=3 twenty orders at a time, appending each page to dataList and
 * passing the whole list to the view. attachView or setView must come first because it creates
 * dataList; reset empties the list and returns to page one before a reload. On success the list is
 * updated before pageIndex moves; on failure neither changes.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalFinishOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalFinishOrderPresenter implements BasePresenter {
    private RentalFinishOrderFragmentView view;

    private int pageIndex = 1;

    JSONArray dataList;


    public RentalFinishOrderPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentalFinishOrderFragmentView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * After a page with items, pageIndex points at the following page; after an empty one it is
     * restored, so an empty page 4 keeps pageIndex at 4.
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

    public void setView(RentalFinishOrderFragmentView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    public void loadFinishedOrders() {
        StringBuilder sb = new StringBuilder();
        sb.append("newapartmentrentorder/get?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&status=3");
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // The view receives the accumulated list even when this page was empty, and
                // setListNoData follows.
                dataList.addAll(object.getJSONArray("list"));
                view.getRentalFinishOrderFragmentSuccess(dataList);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                view.stopRequest();
                view.getRentalFinishFragmentError(result);
            }
        });
    }
}
