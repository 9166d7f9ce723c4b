/*
 * Loads records from the doorcontrol endpoint for one device page by page. Each page's "list"
 * array is appended to dataList, so the view gets the full set fetched so far together with the
 * raw response. The page to fetch comes from pageIndex, which onPageLoaded advances only after a
 * non-empty page. setView or attachView must run first, since it creates dataList and supplies the
 * view the callback uses; reset clears the list and returns to page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.OtherDeviceDoorDataView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class DoorDeviceDataPresenter implements BasePresenter {
    private OtherDeviceDoorDataView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object object) {
        setView((OtherDeviceDoorDataView) object);
    }

    private void onPageLoaded(JSONArray addarray) {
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

    public void loadDoorData(String deviceId, String time) {
        // pageIndex is read here when the request starts but only changes when the response
        // arrives, so two loads made before a reply ask for the same page. Example: device "7",
        // page 2 and time "T" give
        // smartdevice/getlist/doorcontrol/7?pageindex=2&pagesize=20&time=T.
        String url = "smartdevice/getlist/doorcontrol/" + deviceId +
                "?pageindex=" + pageIndex + "&pagesize=20&time=" + time;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", response.toJSONString());

                //首先拿到门禁信息
                dataList.addAll(response.getJSONArray("list"));
                view.getDataSuccess(dataList);
                view.getDatadeviceSuccess(response);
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

    public void setView(OtherDeviceDoorDataView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
