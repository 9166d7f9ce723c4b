/*
 * Dialog for moving an order to another phone number. onCreate reads the current user's phone from
 * the stored userInfo JSON and shows it. The code button calls RegisterCode, which requests an SMS
 * code for that phone from user/code and drives a countdown on the button. The confirm button
 * validates the target number and code before passing both to EnsureEvent, which subclasses
 * override. RegisterCode relies on the loading dialog, the HTTP client and the countdown helper
 * that onCreate creates, so it only works after the dialog has been shown.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 转移订单
 */
public class SetterChangeOrderDialog extends Dialog {

	private Button negativeButton;
	private Button positiveButton;
	private String Content;
	PrefsStore dataManager;
	AppHelper mOtherUtils;
	private Context mContext;
	private View centerView;
	private RelativeLayout out_layout;
	private String RightBtn;
	private int sign;
	protected LoadingDialog mLoadingDialog;
    protected ApiClient httpUtil;
    /**
     * Phone of the transferring user, read in onCreate. Codes are requested for this number and
     * the target must differ from it.
     */
    private String phone;
 // 短信倒计时任务类
    private CountdownHelper mTimeThread;

	private EditText ed_to_phone;
	private EditText ed_code;
	private Button bt_get_code;
	private TextView txt_form_phone;
	private JSONObject mdata;


	/**
	 * This constructor sets mdata only and leaves RightBtn null, so the positive button keeps its
	 * layout label.
	 */
	public SetterChangeOrderDialog(Context context, JSONObject content) {
		super(context, R.style.DialogStyle);
		initDialog(context, content);
	}

	/**
	 * With a non-empty rightBtn, onCreate replaces the positive button's label with it.
	 */
	public SetterChangeOrderDialog(Context context, String content, String rightBtn) {
		super(context, R.style.DialogStyle);
		initDialog(context, content, rightBtn);
	}

	private void initDialog(Context context, String Content, int sign) {
		this.mContext = context;
		this.Content = Content;
		this.sign = sign;
	}

	private void initDialog(Context context, JSONObject data) {
		this.mContext = context;
		this.mdata = data;

	}

	private void initDialog(Context context, String Content, String rightBtn) {
		this.mContext = context;
		this.Content = Content;
		this.RightBtn = rightBtn;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_change_order);
		mLoadingDialog = LoadingDialog.getInstance(mContext);
        httpUtil = ApiClient.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        
        out_layout = (RelativeLayout) findViewById(R.id.out_layout);

	    ed_to_phone = (EditText) findViewById(R.id.ed_to_phone);
	    ed_code = (EditText) findViewById(R.id.ed_code);
	    txt_form_phone = (TextView) findViewById(R.id.txt_form_phone);
	    negativeButton = (Button) findViewById(R.id.negativeButton);
	    bt_get_code = (Button) findViewById(R.id.bt_get_code);
	    // The countdown helper is tied to bt_get_code and is started or stopped by RegisterCode's
	    // reply.
	    mTimeThread = new CountdownHelper(mContext, bt_get_code);
	    positiveButton = (Button) findViewById(R.id.positiveButton);
		
		// Needs a stored userInfo JSON string. A missing phone key gives null, and the label below
		// would then read "null" through string concatenation.
		phone = JSONObject.parseObject(SpUtils.getString(mContext, "userInfo")).getString("phone");
		
		txt_form_phone.setText("转移人电话  "+phone);
		
		if(centerView!=null){
			out_layout.addView(centerView,2);
		}
		// Both null and an empty string keep the label from the layout.
		if (RightBtn != null && !RightBtn.equals("")) {
			positiveButton.setText(RightBtn);
		}
		positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order: empty target, invalid format, empty code, then same
				// number as the user. The first failure shows a toast and returns. Entering the
				// user's own valid number passes the format check but stops at the fourth check,
				// so EnsureEvent only receives a valid, different number and a non-empty code.
				if (TextUtils.isEmpty(ed_to_phone.getText())) {
	                ToastUtils.showToast(getContext(), "请输入被转移人手机号码");
	                return;
	            }
	            if (!PhoneUtils.isValidPhone(ed_to_phone.getText().toString())) {
	                ToastUtils.showToast(getContext(), "请输入被转移人正确的手机号码");
	                return;
	            }
	            if (TextUtils.isEmpty(ed_code.getText())) {
	                ToastUtils.showToast(getContext(), "请输入验证码");
	                return;
	            }
	            if(ed_to_phone.getText().toString().equals(phone)){
	            	ToastUtils.showToast(getContext(), "不能转移订单给自己哦");
	                return;
	            }
				// The dialog stays open, and the override decides whether to dismiss it.
				EnsureEvent(ed_to_phone.getText().toString(),ed_code.getText().toString());
			}
		});
		
		negativeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				dismiss();
			}
		});
		
		bt_get_code.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	RegisterCode();
	        }
	    });
	}
	
    // 获取验证码
    private void RegisterCode(){
        // A loading dialog is shown until the reply or the error callback hides it.
        mLoadingDialog.show(mContext, false);
        final JSONObject object = new JSONObject();
        // The code is requested for the transferring user's own phone, not the number typed as the
        // target.
        object.put("phone", phone);

        httpUtil.postJson("user/code", object.toJSONString(),
                new LoggingCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        mLoadingDialog.hide();
                        // ret 0 starts the countdown, and any other value stops it. Either way the
                        // server's msg is shown.
                        if (response.ret == 0) {
                            mTimeThread.start();
                            SmartApplication.showDialog(mContext, response.msg);
                        }
                        else {
                            mTimeThread.stop();
                            SmartApplication.showDialog(mContext, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t, boolean isNetworkError) {
                        super.onError(t, isNetworkError);
                        mLoadingDialog.hide();
                        // Failures also stop the countdown, matching the non-zero ret branch.
                        mTimeThread.stop();
                        String msg = t.toString();
                        // Error text holding "result:" carries a JSON reply after the marker. For
                        // example, "...result:{\"msg\":\"busy\"}" shows busy. If nothing follows
                        // the marker, split drops the trailing empty piece and index 1 throws.
                        // That exception and malformed JSON are both caught below, and no message
                        // is shown.
                        if (msg.indexOf("result:") != -1) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(msg
                                        .split("result:")[1]);
                                String str = jsonObject.getString("msg");
                                SmartApplication.showDialog(mContext, str);
                            } catch (RuntimeException e) {
                                // no readable reply after the marker
                            }
                        }
                    }

                });
        
    }

	/**
	 * Receives the validated target phone and code when the confirm button passes all checks.
	 */
	public void EnsureEvent(String topone, String code) {
		
	}
}
