/*
 * Loads a share-for-reward page whose address comes from the server, and turns taps on four marker
 * URLs into ShareSDK web-page shares to QQ, Qzone, WeChat chat or WeChat Moments. getShareData
 * fetches the share config, and only its success loads the page, so on failure the view stays
 * empty apart from a toast. The stored shareData supplies the title, text, picture and link for
 * every share. The activity is the listener for share results, and errors reach the user as a
 * toast through handler.
 */
package com.nortator.smartapartment.new_version.me.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ShareGetMoneyActivity extends BaseWebActivity implements PlatformActionListener {
    /**
     * Null until getsharepic succeeds; each share branch checks it and otherwise asks the user to
     * check the network.
     */
    JSONObject shareData;
    /**
     * Only what 4, posted by onError, shows a toast; any other code falls through the switch with
     * no effect.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 4:
                    ToastUtils.showToast(getContext(), "分享失败");
                    break;
            }
        }
    };

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("分享有奖");
        getShareData();
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);

    }

    private void getShareData() {

        HttpClient.get("getsharepic", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The sharepic object holds shareurl for the page, plus the title, content,
                // wxcontent, picurl and url fields read when sharing.
                shareData=jsonObject.getJSONObject("sharepic");
                getWebview().loadUrl(shareData.getString("shareurl"));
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
        //需要拦截
        LogUtils.log("url===" + url);

        // One params object is built per navigation, and the matching branch fills it before
        // sharing.
        Platform.ShareParams share = new Platform.ShareParams();
        // The check uses contains, not equality, so any URL that includes the marker text triggers
        // the QQ share.
        if (url != null && url.contains("http://111.com")) {
            //拦截
            if (shareData != null) {
                share.setShareType(Platform.SHARE_WEBPAGE);
                share.setTitle(shareData.getString("title"));
                share.setText(shareData.getString("content"));
                share.setImageUrl(shareData.getString("picurl"));
                // For QQ the link is given only as the title link; no site fields are set.
                share.setTitleUrl(shareData.getString("url")); // 标题的超链接

                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this); // 设置分享事件回调
                // 执行图文分享
                qq.share(share);
            } else {
                ToastUtils.showToast(ShareGetMoneyActivity.this,"无法获取分享的内容，请检查网络设置");
            }
            LogUtils.log("拦截了");
        }


        if (url != null && url.contains("http://112.com")) {
            //拦截
            LogUtils.log("拦截了2");
            if (shareData != null) {
                share.setShareType(Platform.SHARE_WEBPAGE);
                share.setTitle(shareData.getString("title"));
                share.setText(shareData.getString("content"));
                share.setImageUrl(shareData.getString("picurl"));
                // The Qzone share also sets a site name, taken from content, and a site URL, taken
                // from url.
                share.setSite(shareData.getString("content"));
                share.setSiteUrl(shareData.getString("url"));

                share.setTitleUrl(shareData.getString("url")); // 标题的超链接

                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(this); // 设置分享事件回调
                // 执行图文分享
                qzone.share(share);
            } else {
                ToastUtils.showToast(ShareGetMoneyActivity.this,"无法获取分享的内容，请检查网络设置");
            }
        }
        if (url != null && url.contains("http://113.com")) {
            //拦截
            LogUtils.log("拦截了3");
            if (shareData != null) {
                share.setShareType(Platform.SHARE_WEBPAGE);
                share.setTitle(shareData.getString("title"));
                share.setText(shareData.getString("content"));
                share.setImageUrl(shareData.getString("picurl"));
                // Both WeChat branches pass the link through setUrl instead of setTitleUrl.
                share.setUrl(shareData.getString("url"));
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this); // 设置分享事件回调
                // 执行图文分享
                wechat.share(share);
            } else {
                ToastUtils.showToast(ShareGetMoneyActivity.this,"无法获取分享的内容，请检查网络设置");
            }
        }
        if (url != null && url.contains("http://114.com")) {
            //拦截
            LogUtils.log("拦截了4");
            if (shareData != null) {
                share.setShareType(Platform.SHARE_WEBPAGE);
                // Moments uses wxcontent as its title, where the other three branches use title.
                share.setTitle(shareData.getString("wxcontent"));
                share.setText(shareData.getString("content"));
                share.setImageUrl(shareData.getString("picurl"));
                share.setUrl(shareData.getString("url"));
                Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                moments.setPlatformActionListener(this); // 设置分享事件回调
                // 执行图文分享
                moments.share(share);
            } else {
                ToastUtils.showToast(ShareGetMoneyActivity.this,"无法获取分享的内容，请检查网络设置");
            }
        }
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Code 3 has no case in handler, so a cancelled share shows nothing.
        handler.sendEmptyMessage(3);
    }

    /**
     * Left empty, so a successful share gives the user no feedback.
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // Posting to the handler, which was created with the activity on the main thread, lets the
        // toast be shown there whatever thread ShareSDK reports from.
        handler.sendEmptyMessage(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
