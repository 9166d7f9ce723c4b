/*
 * Loads the order list with status=0 one page of twenty at a time and keeps every loaded order in
 * dataList, which the view receives whole after each page. attachView or setView provides the view
 * and an empty list, reset clears the list and returns to page one, and loadAllOrders reads
 * pageIndex to choose the page.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalAllOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalAllOrderPresenter implements BasePresenter {
    private RentalAllOrderFragmentView view;

    private int pageIndex = 1;

    JSONArray dataList;


    public RentalAllOrderPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentalAllOrderFragmentView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * pageIndex advances only past pages that returned items; after an empty page it stays put, so
     * an empty page 2 keeps pageIndex at 2.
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

    public void setView(RentalAllOrderFragmentView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    public void loadAllOrders() {
        StringBuilder sb = new StringBuilder();
        sb.append("newapartmentrentorder/get?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&status=0");
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dataList.addAll(object.getJSONArray("list"));
                view.getRentalAllOrderFragmentSuccess(dataList);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            // A failed request leaves pageIndex and dataList unchanged, so calling loadAllOrders
            // again retries the same page.
            @Override
            public void onError(Call call, String result) {
                view.stopRequest();
                view.getRentalAllOrderFragmentError(result);
            }
        });
    }
}
