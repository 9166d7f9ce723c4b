/*
 * Pages through the current cleaner's own orders, 20 at a time, and feeds the accumulated list to
 * a CleanOrderView. The view must be set first because setView creates dataList. Each success
 * appends the page, notifies the view, sets the no-data state if the page was empty, advances the
 * page and then stops the loading state. reset returns to page 1 with an empty list.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.CleanOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

//清洁工订单
public class CleanOrderPresenter implements BasePresenter {
    private CleanOrderView view;
    JSONArray dataList;

    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((CleanOrderView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * After an empty reply the index falls back, so pageIndex 3 stays 3 and the next call asks for
     * page 3 again.
     */
    private void advancePage(JSONArray array) {
        pageIndex++;
        if (array.size() == 0 && pageIndex > 1)
            pageIndex--;
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void loadOrders() {
        String str = "newcleaningrecords/mycleanerorder?pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(str);
        HttpClient.get(str, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dataList.addAll(jsonObject.getJSONArray("list"));
                view.getOrderSuccess(dataList);
                if (jsonObject.getJSONArray("list").size() == 0)
                    view.setListNoData();
                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getOrderError(error);
            }
        });
    }

    public void setView(CleanOrderView view) {
        this.view = view;
        dataList = new JSONArray();
    }
}
