/*
 * Pages through the records tied to one lock and time value, twenty per request, and passes the
 * full list in dataList to the view after each page. setView or reset must run before loading,
 * because dataList starts as null; reset also returns to page one for a refresh. Switching to
 * another lock or time without reset appends its results to the old ones and continues from the
 * old page.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentUserInLockDataFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentUserInLockDataPresenter implements BasePresenter {
    private RentUserInLockDataFragmentView view;

    private int pageIndex = 1;

    JSONArray dataList;


    public RentUserInLockDataPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentUserInLockDataFragmentView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * An empty page cancels the increment, so a later load asks for the same page again instead of
     * skipping ahead.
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

    public void setView(RentUserInLockDataFragmentView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    /**
     * lockId and time are appended unencoded, so they must already be URL-safe.
     */
    public void loadRentUsers(String lockId, String time) {
        // With lockId "7" and pageIndex 2, the path becomes
        // newapartment/getrentorhouse/7?pageindex=2&pagesize=20&time= followed by time.
        StringBuilder sb = new StringBuilder();
        sb.append("newapartment/getrentorhouse/");
        sb.append(lockId);
        sb.append("?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&time=");
        sb.append(time);
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dataList.addAll(object.getJSONArray("list"));
                view.getDataSuccess(dataList);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                view.stopRequest();
                view.getDataError(result);
            }
        });
    }
}
