/*
 * Asks the user to confirm a verification code sent to the phone number held in the stored
 * userInfo JSON. onCreate shows that number and wires three buttons: get-code posts the number to
 * user/code through RegisterCode, confirm hands phone and typed code to EnsureEvent, and cancel
 * dismisses. A CountdownHelper bound to the get-code button runs only after the server answers ret
 * 0, and while it runs further requests are ignored. dismiss stops the countdown, and because the
 * helper is created in onCreate, dismiss relies on the dialog having been shown first. EnsureEvent
 * does nothing here and does not close the dialog.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ApiClient;

public class GetPhoneCodeDialog extends Dialog implements Const {

	private Context mContext;
	private Button positiveButton;
	private Button negativeButton;
	private String Content;
	private int sign;
	private String RightBtn;
	private EditText ed_code;
	private Button btn_get_code;
	private TextView txt_phone;
	/**
	 * Created in onCreate on btn_get_code; started only on a successful code request and stopped
	 * on failure, on error and on dismiss.
	 */
	CountdownHelper mTimeThread;
	protected LoadingDialog mLoadingDialog;
	protected ApiClient httpUtil;

	PrefsStore dataManager;

	AppHelper mOtherUtils;

	public GetPhoneCodeDialog(@NonNull Context context) {
		super(context);
		mContext = context;
	}

	public GetPhoneCodeDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	protected GetPhoneCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	/**
	 * Only the constructors taking Content apply DialogStyle. Every constructor sets mContext,
	 * which onCreate needs for services and screen size.
	 */
	public GetPhoneCodeDialog(Context context, String Content) {
		super(context, R.style.DialogStyle);
		initDialog(context, Content);
	}

	public GetPhoneCodeDialog(Context context, String Content, String RightBtn) {
		super(context, R.style.DialogStyle);
		initDialog(context, Content, RightBtn);
	}

	private void initDialog(Context context, String Content, int sign) {
		mContext = context;
		this.Content = Content;
		this.sign = sign;
	}

	private void initDialog(Context context, String Content) {
		mContext = context;
		this.Content = Content;
	}

	private void initDialog(Context context, String Content, String RightBtn) {
		mContext = context;
		this.Content = Content;

		this.RightBtn = RightBtn;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_get_phone_code);
		httpUtil = ApiClient.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		mLoadingDialog = LoadingDialog.getInstance(mContext);


		// userInfo is read as a JSON string with an empty default; when parsing yields null the
		// phone label keeps the text from the layout.
		JSONObject userInfo = JSONObject.parseObject(SpUtils.getString(mContext, "userInfo", ""));
		mOtherUtils = AppHelper.getInstance(mContext);
		dataManager = PrefsStore.getInstance(mContext);
		negativeButton = (Button) findViewById(R.id.negativeButton);
		positiveButton = (Button) findViewById(R.id.positiveButton);
		ed_code = (EditText) findViewById(R.id.ed_code);
		txt_phone = (TextView) findViewById(R.id.txt_phone);
		btn_get_code = (Button) findViewById(R.id.btn_get_code);
		// The helper takes the button, so it can only be built after btn_get_code has been looked
		// up.
		mTimeThread = new CountdownHelper(mContext, btn_get_code);
		if (userInfo != null)
			txt_phone.setText(userInfo.getString("phone"));
		btn_get_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the countdown runs, a second click sends no request, so at most one code
				// request is made for each countdown.
				if (mTimeThread.isRunning()) {
					return;
				}
				RegisterCode();
			}
		});

		final WindowManager.LayoutParams params = getWindow().getAttributes();
		int widthScreen = ScreenUtils.getScreenWidth(mContext);
		// A screen exactly 720 px wide gets 720*4.5/5 = 648; other widths get 90% by integer math,
		// e.g. 1080 gives 972.
		params.width = (int) (widthScreen == 720 ? widthScreen * 4.5 / 5 : widthScreen * 90 / 100); // 设置宽度
		getWindow().setAttributes(params);
		// Only the constructor that takes RightBtn sets it; otherwise the confirm button keeps its
		// label from the layout.
		if (RightBtn != null && !RightBtn.equals("")) {
			positiveButton.setText(RightBtn);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code shows a toast and leaves the dialog open; the phone passed on is
				// the label text, not a field the user typed in.
				if (TextUtils.isEmpty(ed_code.getText().toString())) {
					ToastUtils.showToast(mContext, "请输入验证码");
					return;
				}
				EnsureEvent(txt_phone.getText().toString(), ed_code.getText().toString());

			}

		});
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}

		});

	}

	@Override
	public void dismiss() {
		super.dismiss();
		mTimeThread.stop();
	}

	public void EnsureEvent(String phone, String code) {

	}

	/**
	 * Posts a JSON body with the single key phone, taken from the label, and shows the loading
	 * dialog until either callback dismisses it.
	 */
	private void RegisterCode() {
		mLoadingDialog.show(mContext, false);
		JSONObject user = new JSONObject();
		user.put("phone", txt_phone.getText().toString());
		httpUtil.postJson("user/code", user.toJSONString(), new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse result) {
				mLoadingDialog.dismiss();
				// Only ret 0 starts the countdown; in both branches the server's msg is shown to
				// the user.
				if (result.ret == 0) {
					mTimeThread.start();
					SmartApplication.showDialog(mContext, result.msg);
				} else {
					mTimeThread.stop();
					SmartApplication.showDialog(mContext, result.msg);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				mLoadingDialog.dismiss();
				mTimeThread.stop();
				String err = ex.toString();
				if (err.indexOf("result:") != -1) {
					try {
						JSONObject jsonObject = JSON.parseObject(err.split("result:")[1]);
						String msg = jsonObject.getString("msg");
						SmartApplication.showDialog(mContext, msg);
					} catch (RuntimeException e) {
						// no readable reply after the marker
					}
				}
			}
		});
	}
}
