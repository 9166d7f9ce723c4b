/*
 * Pages through one device's water meter log, twenty entries per request, filtered by the given
 * time value. Each success appends the "log" array to dataList and sends the view the whole list
 * and the raw response. It then shows the no-data state for an empty page and lets onPageLoaded
 * decide whether pageIndex moves on. dataList starts null, so setView or attachView must run
 * before the first load; reset clears the list and returns to page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.OtherWaterDeviceInfoView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class WaterMeterInfoPresenter implements BasePresenter {
    private OtherWaterDeviceInfoView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object object) {
        setView((OtherWaterDeviceInfoView) object);
    }

    private void onPageLoaded(JSONArray addarray) {
        // Entries on the page move the index one ahead, while an empty page restores it, so the
        // next call repeats that page.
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

    public void loadWaterLogs(String deviceId, String time) {
        String url = "smartdevice/get/watermeter/" + deviceId +
                "?pageindex=" + pageIndex + "&pagesize=20&time=" + time;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", response.toJSONString());
                dataList.addAll(response.getJSONArray("log"));
                view.getDataSuccess(dataList);
                view.getDatadeviceSuccess(response);

                if (response.getJSONArray("log").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(response.getJSONArray("log"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                view.stopRequest();
                view.getDataError(errorMessage);
            }
        });
    }

    public void setView(OtherWaterDeviceInfoView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
