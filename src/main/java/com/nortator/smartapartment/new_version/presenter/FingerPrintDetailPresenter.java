/*
 * Backs the fingerprint detail screen of a lock: it pages through the records of one fingerprint
 * number, 20 per page, and sends add and delete requests for that fingerprint. A load first hands
 * the response's name to the view, then appends the page to dataList, shows the full list and
 * advances pageIndex; reset starts again from page 1. addFingerPrint and deleteFingerPrint build
 * the same JSON body and differ only in the endpoint and the view callback. setView must run
 * before loading, because it creates dataList.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.FingerPrintDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class FingerPrintDetailPresenter implements BasePresenter {
    private FingerPrintDetailView view;
    JSONArray dataList;

    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((FingerPrintDetailView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Keeps pageIndex in place after an empty reply: page 3 with records becomes 4, while page 3
     * without records stays 3.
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

    public void loadFingerPrintDetail(String id, String fingerprintNumber) {//获取指静脉详细信息
        String url = "get/fingerprint/" + id + "?fingerprint=" + fingerprintNumber + "&pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                Log.e("abc", jsonObject.toJSONString());
                // The name is read from the top level of the reply and is sent on every page,
                // before the list.
                view.getNameSuccess(jsonObject.getString("name"));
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

    public void setView(FingerPrintDetailView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    public void addFingerPrint(String id, String fingerPrintNumber, String password, String name) {//添加指静脉
        // The body holds the password, the fingerprint number, the name and bluetooth fixed at 0,
        // while the lock id goes in the path.
        JSONObject object = new JSONObject();
        object.put("password", password);
        object.put("fingerprint", fingerPrintNumber);
        object.put("name", name);
        object.put("bluetooth", 0);
        // BaseCallback is built with the argument 1 here, unlike the paged loads, which use the
        // no-argument form.
        HttpClient.post2("updateuserid/lock/" + id, object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.submitSuccess(jsonObject);
            }

            @Override
            public void onError(Call call, String error) {
                view.submitError(error);
            }
        });
    }

    public void deleteFingerPrint(String id, String fingerPrint, String password, String name) {//删除指静脉
        // Same body as addFingerPrint; only the path and the callbacks change.
        JSONObject object = new JSONObject();
        object.put("password", password);
        object.put("fingerprint", fingerPrint);
        object.put("name", name);
        object.put("bluetooth", 0);
        HttpClient.post2("deleteuserid/lock/" + id, object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.deleteSuccess(jsonObject);
            }

            @Override
            public void onError(Call call, String error) {
                view.deleteError(error);
            }
        });
    }
}
