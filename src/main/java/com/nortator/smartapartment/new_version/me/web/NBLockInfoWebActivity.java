/*
 * Shows a web page for choosing an IoT lock and acts on the links that the page navigates to.
 * onCreate starts the lock-list request through getUrl and then loads the page, and the response
 * is stored in object when it arrives. ShouldOverrideUrlLoading handles two link kinds: one opens
 * the chosen lock's pictures in ImagePagerActivity, and the other returns a two-character code to
 * the caller with RESULT_OK and closes. Picture links need object to be set, so a tap that comes
 * before the request succeeds closes the activity with a toast.
 */
package com.nortator.smartapartment.new_version.me.web;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

import okhttp3.Call;

public class NBLockInfoWebActivity extends BaseWebActivity {
    /**
     * Response of the lock-list request; null until onSuccess runs.
     */
    private JSONObject object;
    private ArrayList<String> mnewList = new ArrayList<>();
    private JSONArray jsonArray;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // The request is sent before the page loads, which gives it a head start before the user
        // can tap anything.
        getUrl();
        setTitle("选择并查看物联网锁");

        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebview().loadUrl("http://share.smartlock.example/lockinfo_test.html");
    }

    private void getUrl() {
        HttpClient.get("lockdetails/get_list", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                object = jsonObject;
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(), error);
            }
        });

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void ShouldOverrideUrlLoading(String url) {
        LogUtils.log("firsturl===" + url);
        if (null != url) {
            // Navigation to the start page itself passes through with no action.
            if (!url.contains("http://share.smartlock.example/lockinfo_test.html")) {
                if (url.indexOf("http://116.com") != -1) {
                    LogUtils.log("erUrl=" + url);
                    if (object != null) {// 如果获取到了锁信息
                        // Only picture links reach this point, and only once the lock list has
                        // arrived.
                        showLockPictures(url);
                    } else {
                        ToastUtils.showToast(getContext(), "获取的照片失败");
                        finish();
                    }
                }
                if (url.indexOf("http://114.com") != -1) {
                    LogUtils.log("yiurl===" + url);
                    // The code is the last two characters of the URL, so a URL ending in "07"
                    // returns "07".
                    String code = url.substring(url.length() - 2, (url.length()));
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    private void showLockPictures(String url) {
        // A fresh list on each call keeps pictures from a previously viewed lock out of the pager.
        mnewList = new ArrayList<>();
        int position;
        try {
            // The third-from-last character minus 2 gives the lock index, and the last character
            // gives the position. For a URL ending in "3_1" that is index 1 and position 1. A
            // non-digit in either place throws NumberFormatException, and the method then returns
            // without showing anything.
            index = Integer.parseInt(url.substring(url.length() - 3, (url.length() - 2))) - 2;
            position = Integer.parseInt(url.substring(url.length() - 1, url.length()));
        } catch (NumberFormatException e) {
            return;
        }
        JSONArray list = object.getJSONArray("list");
        // The range check stops a lock index that falls outside the list from reaching
        // getJSONObject.
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        JSONObject lock = list.getJSONObject(index);
        jsonArray = lock == null ? null : lock.getJSONArray("lockpictures");
        if (jsonArray == null) {
            return;
        }
        // Copies each picture entry as a string into the list passed to the pager.
        for (int mCounter = 0; mCounter < jsonArray.size(); mCounter++) {
            mnewList.add(jsonArray.getString(mCounter));
        }
        ImageSize targetSize = new ImageSize(200, 200);
        // Sets the pager's shared static target size to 200 by 200 before the pager is started.
        ImagePagerActivity.imageSize = targetSize;

        ImagePagerActivity.startImagePagerActivity(getContext(), mnewList, position);
    }

    @Override
    public void onPressRightButton() {

    }
}
