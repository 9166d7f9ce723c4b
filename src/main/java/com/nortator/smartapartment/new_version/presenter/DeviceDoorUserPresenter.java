/*
 * Loads the users registered on an entrance device page by page, 20 per request, and shows the
 * accumulated list through a DeviceDoorUserView. setView or attachView has to run first so that
 * dataList exists. Each success appends the page, passes the whole list to the view, sets the
 * no-data state on an empty page, advances pageIndex and stops the loading state. reset clears the
 * list and returns to page 1 for a refresh.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.DeviceDoorUserView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class DeviceDoorUserPresenter implements BasePresenter {
    private DeviceDoorUserView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((DeviceDoorUserView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * An empty page cancels the increment, so pageIndex 2 stays 2 and the next load repeats page
     * 2.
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

    public void loadDoorUsers(String id) {
        String url = "entranceuser/get/" + id + "?pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dataList.addAll(jsonObject.getJSONArray("list"));
                view.getdataSuccess(dataList);
                if (jsonObject.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }

                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // Called on failure too, so the loading state also ends when a request fails.
                view.stopRequest();
                view.getdataError(error);
            }
        });
    }

    public void setView(DeviceDoorUserView view) {
        this.view = view;
        dataList = new JSONArray();
    }
}
