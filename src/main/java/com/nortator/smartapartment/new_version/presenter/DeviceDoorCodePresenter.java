/*
 * Lists the QR door codes of one entrance device, 20 per page, and gives the accumulated list to a
 * DeviceDoorCodeView. setView or attachView must come first because it creates dataList. Each
 * successful load appends the page, updates the view and then advances pageIndex, so the next call
 * fetches the following page. reset empties the list and goes back to page 1.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.my_view.DeviceDoorCodeView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class DeviceDoorCodePresenter implements BasePresenter {
    private DeviceDoorCodeView view;
    JSONArray dataList;

    private int pageIndex = 1;

    @Override
    public void attachView(Object o) {
        setView((DeviceDoorCodeView) o);
    }

    @Override
    public void detachView() {

    }

    /**
     * After an empty reply the increment is undone: if page 2 returns nothing, pageIndex stays 2.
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

    public void loadDoorCodes(String id) {
        String url = "entrance/entranceqrcode/get/" + id + "?pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dataList.addAll(jsonObject.getJSONArray("list"));
                // The view gets the whole list loaded so far, not only the new page.
                view.getdataSuccess(dataList);
                if (jsonObject.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }

                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getdataError(error);
            }
        });
    }


    public void setView(DeviceDoorCodeView view) {
        this.view = view;
        dataList = new JSONArray();
    }
}
