/*
 * Pages through the list at neworder/getcancelorder, twenty at a time, and gives the view the
 * growing list after each page. The view is set through attachView or setView, which also creates
 * the empty dataList; reset clears that list and returns to page one. Unlike the status-filtered
 * order lists, this request carries only page and size.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalGivedMoneyOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalGivedMoneyOrderPresenter implements BasePresenter {
    private RentalGivedMoneyOrderView view;

    private int pageIndex = 1;

    JSONArray dataList;


    public RentalGivedMoneyOrderPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentalGivedMoneyOrderView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * An empty page undoes the increment, so repeated empty results keep requesting the same page;
     * a full page 1 moves pageIndex to 2.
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

    public void setView(RentalGivedMoneyOrderView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    public void loadGivedMoneyOrders() {
        StringBuilder sb = new StringBuilder();
        sb.append("neworder/getcancelorder?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dataList.addAll(object.getJSONArray("list"));
                view.getRentalGivedMoneyOrderFragmentSuccess(dataList);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                // stopRequest runs before the error callback, and pageIndex stays where it was, so
                // the same page is retried.
                view.stopRequest();
                view.getRentalGivedMoneyOrderFragmentError(result);
            }
        });
    }
}
