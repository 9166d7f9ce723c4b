/*
 * Fetches the fingerprint list of one door device twenty entries at a time and collects the pages
 * in dataList, which the view receives whole after each success. No time filter is sent, and the
 * view gets only the list, not the raw response. pageIndex advances through onPageLoaded after a
 * non-empty page. reset empties the list and goes back to page one, while setView replaces the
 * list but keeps the current page.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.OtherDoorDeviceSettingFingerPrintView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class FingerPrintSettingPresenter implements BasePresenter {
    private OtherDoorDeviceSettingFingerPrintView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object object) {
        setView((OtherDoorDeviceSettingFingerPrintView) object);
    }

    private void onPageLoaded(JSONArray addarray) {
        // Example: page 1 returns entries, so the next request uses page 2. If page 2 returns
        // none, the index goes from 2 to 3 and back to 2.
        pageIndex++;
        if (addarray.size() == 0) {
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void loadFingerPrints(String deviceId) {
        String url = "smartdevice/get/doorcontrol/fingerprint/" + deviceId +
                "?pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", response.toJSONString());
                dataList.addAll(response.getJSONArray("list"));
                view.getDataSuccess(dataList);
                if (response.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(response.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                view.stopRequest();
                view.getDataError(errorMessage);
            }
        });
    }

    public void setView(OtherDoorDeviceSettingFingerPrintView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
