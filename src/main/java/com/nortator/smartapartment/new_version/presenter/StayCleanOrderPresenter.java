/*
 * Loads cleaning orders 20 per page into a list kept across calls and shows the whole list in the
 * view, and sends start and end requests for a single order. Only the list load touches list and
 * pageIndex, and it calls stopRequest on both outcomes. startRobOrder and finishOrder report
 * through their own view callbacks and leave the list and paging as they are, so any reload of the
 * list has to be started by a separate loadCleaningOrders call.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.StayCleanOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class StayCleanOrderPresenter implements BasePresenter {
    /**
     * Accumulated rows; reset and setView each replace it with an empty array.
     */
    JSONArray list;

    private StayCleanOrderView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((StayCleanOrderView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * With rows on page 2 the index goes to 3; an empty page 2 goes 2 to 3 and back to 2.
     */
    private void onListLoaded(JSONArray list) {
        pageIndex++;
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    public void reset() {
        list = new JSONArray();
        pageIndex = 1;
    }

    public void loadCleaningOrders(){

        final String url = "newcleaningrecords/vie/get_list?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.getDataSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    // Checks only the newly received page, so no-data can follow earlier rows.
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }
    public void setView(StayCleanOrderView view) {
        this.view = view;
        list = new JSONArray();
    }

    /**
     * Posts an empty body to the start endpoint for orderId; the reply body is not read, and
     * stopRequest is not called here.
     */
    public void startRobOrder(String orderId){
        HttpClient.post2("newcleaningrecords/start/"+orderId, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.robOrderSuccess();
            }

            @Override
            public void onError(Call call, String error) {
                view.robOrderError(error);
            }
        });
    }
    /**
     * Same shape as startRobOrder, but posts to the end endpoint and uses the finish callbacks.
     */
    public void finishOrder(String id){
        HttpClient.post2("newcleaningrecords/end/"+id, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {

                view.finishOrderSuccess();
            }

            @Override
            public void onError(Call call, String error) {

                view.finishOrderError(error);
            }
        });
    }
}
