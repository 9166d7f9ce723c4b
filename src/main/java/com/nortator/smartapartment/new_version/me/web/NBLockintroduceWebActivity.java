/*
 * Shows a lock introduction web page and, when the page navigates to a URL containing a marker
 * host, opens a native image pager with that lock's pictures. onCreate starts the getUrl request
 * before loading the page. The request's response is kept in object and only read later by
 * ShouldOverrideUrlLoading. A tap that arrives before the response shows a failure toast and
 * closes the screen.
 */
package com.nortator.smartapartment.new_version.me.web;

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

public class NBLockintroduceWebActivity extends BaseWebActivity {
    private JSONArray jsonArray;
   private int index;
    private JSONObject object;
    /**
     * Replaced with a fresh list on each intercepted tap, so pictures from an earlier tap are not
     * carried over.
     */
    private ArrayList<String> mnewList=new ArrayList<>();
    @Override
    public void onPressRightButton() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        getUrl();
        setTitle("物联网锁介绍");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebview().loadUrl("http://share.rental.example/lockintroduce_test.html");
    }

    private void getUrl() {

        // The request is asynchronous and onSuccess only stores the whole response; the list is
        // picked apart per tap.
        HttpClient.get("lockdetails/get_list", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                object=jsonObject;
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void ShouldOverrideUrlLoading(String url) {
        // Only navigations whose URL contains the marker are handled here; other URLs get no
        // action from this method.
        if(url.indexOf("http://115.com")!=-1){
            LogUtils.log("erUrl="+url);
            if (object!=null){
                mnewList=new ArrayList<>();
                // Reads the single third-from-last character as a number. For a URL ending in
                // "4_2", erUrl is 4, so list entry 2 is used and the pager starts at picture 2,
                // taken from the last character.
                int erUrl= Integer.parseInt(url.substring(url.length()-3,url.length()-2));

                index=erUrl-2;

                // Each element of that entry's lockpictures array is read as a string picture
                // address.
                jsonArray=object.getJSONArray("list").getJSONObject(index).getJSONArray("lockpictures");
                for(int i=0;i<jsonArray.size();i++){
                    mnewList.add(jsonArray.getString(i));
                }
                // imageSize is set through the class, so this size also applies to later uses of
                // ImagePagerActivity.
                ImagePagerActivity.imageSize=new ImageSize(200,200);
                ImagePagerActivity.startImagePagerActivity(getContext(), mnewList,Integer.parseInt(url.substring(url.length()-1,url.length())));
            }else {
                ToastUtils.showToast(getContext(),"获取的照片失败");
                finish();
            }
        }
    }


}
