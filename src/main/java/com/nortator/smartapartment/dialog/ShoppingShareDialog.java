/*
 * Share sheet with two icons, built from the JSON data and origin flag given to the three-argument
 * constructor, which is the only constructor that sets the share parameters, data and context. The
 * weixin icon shares a web page to the Wechat platform and the friend icon shares it to
 * WechatMoments, both through ShareSDK. Both fill the same ShareParams from mdata. When type is 1
 * the link comes from shopbuyurl, and otherwise from shopurl.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.HashMap;

public class ShoppingShareDialog extends Dialog {
	private ImageView weixin, friend;
	/**
	 * One ShareParams object is reused by both buttons. Each tap overwrites its type, title, text,
	 * image and URL before sharing.
	 */
	Platform.ShareParams sp;
	private Context mContext;
	private JSONObject mdata;
	/**
	 * Holds the from argument: 1 selects the shopbuyurl link, and any other value selects shopurl.
	 */
	private int type;

	public ShoppingShareDialog(@NonNull Context context, JSONObject data, int from) {
		super(context);
		mContext = context;
		sp = new Platform.ShareParams();
		mdata = data;
		type = from;
	}

	public ShoppingShareDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected ShoppingShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_shopping_share);

		initView();
		weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes on every tap, including when there is no data to share.
				dismiss();
				if (mdata != null) {
					sp.setShareType(Platform.SHARE_WEBPAGE);
					// For Wechat, the title comes from indexprotile when type is 1 and from
					// producttitle otherwise. The text and image keys are the same in both
					// branches.
					if (type == 1) {
						sp.setTitle(mdata.getString("indexprotile"));
						sp.setText(mdata.getString("productcontent"));
						sp.setImageUrl(mdata.getString("productpicurl"));
						sp.setUrl(mdata.getString("shopbuyurl"));
					} else {
						sp.setTitle(mdata.getString("producttitle"));
						sp.setText(mdata.getString("productcontent"));
						sp.setImageUrl(mdata.getString("productpicurl"));
						sp.setUrl(mdata.getString("shopurl"));
					}
					Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
					// All three callbacks are empty, so the share result is not reported back.
					wechat.setPlatformActionListener(new PlatformActionListener() {
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						}

						public void onError(Platform platform, int i, Throwable throwable) {
						}

						public void onCancel(Platform platform, int i) {
						}
					});
					wechat.share(sp);
				} else {
					// Only this button reports missing data. The friend button does nothing when
					// mdata is null.
					ToastUtils.showToast(mContext, "无法获取分享的内容，请检查网络设置");
				}
			}
		});

		friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mdata != null) {
					// Logs the full share data and progress markers at error level under the tag
					// abc.
					Log.e("abc",mdata.toJSONString());
					Log.e("abc", "jinlai1");
					sp.setShareType(Platform.SHARE_WEBPAGE);
					Log.e("abc", "jinlai2");
					if(type==1){
						Log.e("abc", "jinlai3");
						// For Moments, the title and text both use productcontent whatever the
						// type, so only the URL key depends on type.
						sp.setTitle(mdata.getString("productcontent"));
						sp.setText(mdata.getString("productcontent"));
						sp.setImageUrl(mdata.getString("productpicurl"));
						sp.setUrl(mdata.getString("shopbuyurl"));
					}else {
						Log.e("abc", "jinlai4");
						sp.setTitle(mdata.getString("productcontent"));
						sp.setText(mdata.getString("productcontent"));
						sp.setImageUrl(mdata.getString("productpicurl"));
						sp.setUrl(mdata.getString("shopurl"));
					}

					Log.e("abc", "jinlai5");
					Platform weixinCircle = ShareSDK.getPlatform(WechatMoments.NAME);
					weixinCircle.setPlatformActionListener(new PlatformActionListener() {
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

						}

						public void onError(Platform platform, int i, Throwable throwable) {
							// Share failures on Moments are logged with the throwable's message.
							// Success and cancel are ignored.
							Log.e("abc", throwable.getMessage());
						}

						public void onCancel(Platform platform, int i) {
						}
					});
					weixinCircle.share(sp);
				}
			}
		});

	}

	/**
	 * Must run after setContentView, because findViewById looks up the layout inflated just before
	 * it.
	 */
	private void initView() {
		weixin = (ImageView) findViewById(R.id.weixin);
		friend = (ImageView) findViewById(R.id.friend);
	}

	public void EnsureEvent() {
	}

}
