/*
 * Pages through the access log of one entrance device, 20 entries per request, and collects them
 * in dataList for a DeviceDoorLogView. The view must be attached before the first load, since
 * setView creates the list. After each success the full list goes to the view, an empty page sets
 * the no-data state, pageIndex moves on only when entries arrived, and stopRequest ends the
 * loading state. On failure stopRequest runs before the error text is passed on. reset starts
 * again from page 1.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.DeviceDoorLogView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class DeviceDoorLogPresenter implements BasePresenter {
    private DeviceDoorLogView view;
    JSONArray dataList;

    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((DeviceDoorLogView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * For example, page 5 with entries gives 6, while an empty page 5 stays 5.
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

    public void loadDoorLogs(String id) {
        String url = "entrance/entrancelog/getlist/" + id + "?pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dataList.addAll(jsonObject.getJSONArray("list"));
                view.getDataSuccess(dataList);
                if (jsonObject.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }

                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(DeviceDoorLogView view) {
        this.view = view;
        dataList = new JSONArray();
    }
}
