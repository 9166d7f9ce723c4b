/*
 * Shares the app's promotional link to QQ, QZone, WeChat or WeChat Moments through ShareSDK.
 * onCreate starts an asynchronous request for the "sharepic" object and stores it in shareData.
 * Each platform button in LayoutClick builds ShareParams from that object's title, content, picurl
 * and url fields and hands them to the chosen platform, with the activity as listener. Share
 * errors come back through onError and are posted to handler, which shows a failure toast.
 */
package com.nortator.smartapartment.ui.me.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.ShareInfo;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 分享给好友界面
 */

public class ShareActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.qrcode)
    ImageView mQRcode;


    /**
     * Null until getsharepic succeeds. If the request fails, or a button is pressed before it
     * returns, each share branch shows a toast asking to check the network instead.
     */
    JSONObject shareData;


    /**
     * Created along with the activity on the main thread, so messages posted from the platform
     * listener callbacks are handled on the main thread, where the toast is shown.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Only failures, sent as what 4 by onError, produce a toast.
                case 4:
                    mOtherUtils.showToast("分享失败");
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        getShareData();
        initControl();
    }

    private void getShareData() {
        HttpClient.get("getsharepic", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Stores the nested "sharepic" object; onError leaves shareData as it was.
                shareData = jsonObject.getJSONObject("sharepic");
            }

            @Override
            public void onError(Call call, String message) {

            }
        });
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText("分享App");
    }

    /**
     * 返回按钮及各平台分享按钮
     */
    @OnClick({R.id.imgback, R.id.qq, R.id.qzone, R.id.weixin, R.id.friend})
    public void LayoutClick(View view) {
        // A fresh ShareParams is built for each click and filled only in the branch that matches
        // the button; for back it goes unused.
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.friend:
                if (shareData != null) {
                    // WeChat Moments and WeChat take the link through setUrl, while QQ uses
                    // setTitleUrl and QZone also sets the site fields, so the branches differ in
                    // which setters they call.
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareData.getString("title"));
                    sp.setText(shareData.getString("content"));
                    sp.setImageUrl(shareData.getString("picurl"));
                    sp.setUrl(shareData.getString("url"));
                    Platform wechatMomentsShareToPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                    // Registering this activity routes the result to onComplete, onError or
                    // onCancel below.
                    wechatMomentsShareToPlatform.setPlatformActionListener(this);
                    wechatMomentsShareToPlatform.share(sp);
                } else {
                    ToastUtils.showToast(this, "无法获取分享的内容，请检查网络设置");
                }
                break;
            case R.id.qq:
                if (shareData != null) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareData.getString("title"));
                    sp.setText(shareData.getString("content"));
                    sp.setImageUrl(shareData.getString("picurl"));
                    sp.setTitleUrl(shareData.getString("url"));
                    cn.sharesdk.framework.Platform qqShareToPlatform = ShareSDK.getPlatform(QQ.NAME);
                    qqShareToPlatform.setPlatformActionListener(this);
                    qqShareToPlatform.share(sp);
                } else {
                    ToastUtils.showToast(this, "无法获取分享的内容，请检查网络设置");
                }
                break;
            case R.id.qzone:
                if (shareData != null) {
                    sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareData.getString("title"));
                    sp.setText(shareData.getString("content"));
                    sp.setImageUrl(shareData.getString("picurl"));
                    // The site name is filled from the "content" field, the same text used for the
                    // body.
                    sp.setSite(shareData.getString("content"));
                    sp.setSiteUrl(shareData.getString("url"));
                    sp.setTitleUrl(shareData.getString("url"));
                    cn.sharesdk.framework.Platform qzoneShareToPlatform = ShareSDK.getPlatform(QZone.NAME);
                    qzoneShareToPlatform.setPlatformActionListener(this);
                    qzoneShareToPlatform.share(sp);
                } else {
                    ToastUtils.showToast(this, "无法获取分享的内容，请检查网络设置");
                }
                break;
            case R.id.weixin:
                if (shareData != null) {
                    sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareData.getString("title"));
                    sp.setText(shareData.getString("content"));
                    sp.setImageUrl(shareData.getString("picurl"));
                    sp.setUrl(shareData.getString("url"));
                    cn.sharesdk.framework.Platform wechatShareToPlatform = ShareSDK.getPlatform(Wechat.NAME);
                    wechatShareToPlatform.setPlatformActionListener(this);
                    wechatShareToPlatform.share(sp);
                } else {
                    ToastUtils.showToast(this, "无法获取分享的内容，请检查网络设置");
                }
                break;
        }
    }

    /**
     * Opens the one-key share UI with the fields of shareInfo, and setPlatform aims it at the
     * single named platform.
     */
    public void showShare(ShareInfo shareInfo, String platformName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(shareInfo.PicUrl);
        oks.setTitleUrl(shareInfo.Url);
        oks.setText(shareInfo.Content);
        oks.setTitle(shareInfo.Title);
        oks.setPlatform(platformName);
        // Unlike LayoutClick, this path opens the OnekeyShare interface instead of sharing
        // straight through a Platform, and it takes its fields from a ShareInfo rather than
        // shareData.
        oks.show(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = Message.obtain();
        // The error text goes in msg.obj, but handleMessage shows a fixed toast and does not read
        // it.
        msg.obj = throwable.getMessage();
        msg.what = 4;
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Sends what 3, which handleMessage has no case for, so a cancelled share shows nothing.
        handler.sendEmptyMessage(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
