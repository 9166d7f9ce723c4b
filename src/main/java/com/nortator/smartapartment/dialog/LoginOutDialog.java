/*
 * Shows a confirmation message and, on the positive button, either runs the overridable
 * EnsureEvent hook when mType is "undercarriage" or signs the user out. Signing out marks
 * PrefsStore as logged out, blanks the token in the "AppTokenValue" preferences, resets stored
 * counters and alias, starts IndexActivity and broadcasts "UserLoginOut". It then finishes the
 * host activity with the LOGIN_OUT result and logs out of the JMessage IM client. The negative
 * button only dismisses. Constructors only store the context, text and mode; views are found and
 * sized in onCreate, so the dialog must be shown before any of them exist.
 */
package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.FragmentPoolProxy;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.SpUtils;

import java.util.HashMap;

import jiguang.chat.utils.ImUtils;

public class LoginOutDialog extends Dialog implements Const,Receiver
{
	private String Content;
	/**
	 * Starts as "" so the two-argument constructors take the sign-out branch; a null passed to the
	 * three-argument constructor would make mType.equals throw on click.
	 */
	private String mType="";
	private TextView tvContent;
	private Button positiveButton;
	private Button negativeButton;
	private RelativeLayout out_layout;
	private View centerView;
	private Context mContext;
	PrefsStore dataManager;
	AppHelper mOtherUtils;
	FragmentPoolProxy mFragmentProxy;
	SharedPreferences sharedPreferences;

	public LoginOutDialog(Context context)
	{
		// Content stays null here; onCreate passes it through String.valueOf, so setText always
		// receives a non-null string.
		this(context, null);

	}

	public LoginOutDialog(Context context, String content) {
		super(context, R.style.DialogStyle);
		initDialog(context, content);
		// The token lives in its own preferences file, stored under a key with the same name; only
		// the sign-out branch writes to it.
		sharedPreferences = context.getSharedPreferences("AppTokenValue",Context.MODE_PRIVATE);

	}

	public LoginOutDialog(Context context, String content,String mType) {
		super(context, R.style.DialogStyle);
		initDialog(context, content);
		this.mType = mType;
		sharedPreferences = context.getSharedPreferences("AppTokenValue",Context.MODE_PRIVATE);
	}

	private void initDialog(Context context, String content)
	{
		mContext = context;
		Content = content;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_login_out);

		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		out_layout = (RelativeLayout) this.findViewById(R.id.out_layout);
		tvContent = (TextView) this.findViewById(R.id.message);
		negativeButton = (Button) this.findViewById(R.id.negativeButton);
		positiveButton = (Button) this.findViewById(R.id.positiveButton);

		if (centerView != null)
		{
			out_layout.addView(centerView, 2);
		}

		WindowManager.LayoutParams p = getWindow().getAttributes();
		int ScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// A 720 px wide screen gets 720*4/6 = 480 px; any other width gets 65%, e.g. 1080*65/100 =
		// 702 px.
		p.width = (ScreenWidth == 720) ? ScreenWidth * 4 / 6 : ScreenWidth * 65 / 100;
		// The minimum height is 0.618 of the width in integer math, e.g. 480*618/1000 = 296 px.
		out_layout.setMinimumHeight(p.width * 618 / 1000);
		this.getWindow().setAttributes(p);

		tvContent.setMinHeight(p.width * 618 / 2000);

		// The message is capped at two thirds of the screen height, and the scrolling movement
		// method lets longer text scroll inside it.
		tvContent.setMaxHeight((ScreenUtils.getScreenHeight(mContext) * 2 / 3));
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvContent.setText(String.valueOf(Content));

		positiveButton.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				if (mType.equals("undercarriage"))
				{
					//下架
					EnsureEvent();

				}
				else
				{
					//退出登录
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("isLogin", "false");
					dataManager.putAll(map);
					SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit(); // 获取编辑器
					// The token is overwritten with a single space rather than removed; commit
					// writes it synchronously before navigation starts.
					sharedPreferencesEditor.putString("AppTokenValue", " ");
					sharedPreferencesEditor.commit(); // 提交修改
					SpUtils.putString(mContext, "mesNum", "0");
					LoginHelper.clearJPushAlias(mContext);
					ActivityStack.getInstance().finishAllOf(IndexActivity.class);
					mContext.startActivity(new Intent(mContext, IndexActivity.class));
					Intent intent = new Intent("UserLoginOut");
					mContext.sendBroadcast(intent);
					// The dialog is dismissed before its host finishes, and the casts below
					// require mContext to be an Activity, or they throw ClassCastException.
					dismiss();
					((Activity) mContext).setResult(LOGIN_OUT);
					((Activity) mContext).finish();
					SpUtils.putString(mContext, "alias", "");
					SpUtils.putString(getContext(), "userInfo", "");
					//退出账号时处理极光im信息
					UserInfo userInfo = JMessageClient.getMyInfo();
					if(userInfo!=null){
						ImUtils.saveUserName(userInfo.getUserName());
						if(userInfo.getAvatarFile()!=null){
							ImUtils.saveAvatarPath(userInfo.getAvatarFile().getAbsolutePath());
						}
						JMessageClient.logout();
					}
				}
			}

		});
		negativeButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dismiss();
			}
		});
	}

	/**
	 * This is an empty hook that callers override to handle the "undercarriage" confirmation; the
	 * dialog does not dismiss itself on that path.
	 */
	public void EnsureEvent()
	{

	}

}
