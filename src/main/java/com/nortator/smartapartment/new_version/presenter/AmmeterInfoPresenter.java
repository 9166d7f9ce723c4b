/*
 * Pages through one device's ammeter log and keeps every fetched page in one growing list for the
 * view. loadAmmeterLogs requests the page at pageIndex, appends the "log" array to dataList, and
 * gives the view both the whole list and the raw response. onPageLoaded then decides whether the
 * index moves on. setView must run before the first load because dataList starts null, and reset
 * starts a fresh query at page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.OtherDeviceInfoView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class AmmeterInfoPresenter implements BasePresenter {
    private OtherDeviceInfoView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object object) {
        setView((OtherDeviceInfoView) object);
    }

    private void onPageLoaded(JSONArray addarray) {
        // The net effect is that a non-empty page moves the index forward by one, while an empty
        // page leaves it unchanged, so the next load repeats that page. Example: index 3 and an
        // empty page go from 3 to 4 and back to 3.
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

    public void loadAmmeterLogs(String deviceId, String time) {
        String url = "smartdevice/get/ammeter/" + deviceId +
                "?pageindex=" + pageIndex + "&pagesize=20&time=" + time;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", response.toJSONString());
                // The page is appended before the view is told, so the view receives every row
                // loaded since the last reset or setView.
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

    public void setView(OtherDeviceInfoView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
