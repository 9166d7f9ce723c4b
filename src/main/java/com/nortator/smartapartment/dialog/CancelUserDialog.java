/*
 * Shows the logged-in user's phone number, lets the user request a verification code for it, and
 * passes the phone and the entered code to the overridable EnsureEvent. onCreate reads the phone
 * from the "userInfo" JSON string in shared preferences. The get-code button posts that phone to
 * "user/code", and a CountdownHelper on the button blocks repeat requests while it runs. The
 * countdown starts only on a success response and is stopped on a failed response, on a network
 * error and on every dismiss.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class CancelUserDialog extends Dialog {

    private String Content;
    /**
     * Optional label for the positive button; null or empty keeps the layout's own text.
     */
    private String RightBtn;
    private Context mContext;
    private int sign;

    private Button negativeButton;
    private Button positiveButton;
    private Button btn_get_code;
    private TextView txt_phone;
    private EditText ed_code;


    CountdownHelper mTimeThread;
    protected LoadingDialog mLoadingDialog;

    AppHelper mOtherUtils;
    PrefsStore dataManager;
    protected ApiClient httpUtil;

    public CancelUserDialog(@NonNull Context context) {
        super(context);
    }

    public CancelUserDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CancelUserDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only the constructors that take text set mContext, which onCreate uses for preferences,
     * networking, the loading dialog and the screen width.
     */
    public CancelUserDialog(Context context, String pContentText) {
        super(context, R.style.DialogStyle);
        initDialog(context, pContentText);
    }

    public CancelUserDialog(Context context, String pContentText,
                            String pRightBtn) {
        super(context, R.style.DialogStyle);
        initDialog(context, pContentText, pRightBtn);
    }

    private void initDialog(Context context, String pContentText, int s) {
        this.mContext = context;
        Content = pContentText;
        sign = s;
    }

    private void initDialog(Context context, String pContentText) {
        this.mContext = context;
        Content = pContentText;
    }

    private void initDialog(Context context, String pContentText,
                            String pRightBtn) {
        this.mContext = context;
        Content = pContentText;
        RightBtn = pRightBtn;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_user);
        httpUtil = ApiClient.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        mLoadingDialog = LoadingDialog.getInstance(mContext);

        String userinfo = SpUtils.getString(mContext, "userInfo", "");
        // obj is null-checked below, so the phone field is filled only when the stored string
        // parses to an object.
        JSONObject obj = JSONObject.parseObject(userinfo);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);

        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        ed_code = (EditText) findViewById(R.id.ed_code);
        txt_phone = (TextView) findViewById(R.id.txt_phone);

        btn_get_code = (Button) findViewById(R.id.btn_get_code);

        // The countdown runs on btn_get_code itself, and its running state is what blocks another
        // code request.
        mTimeThread = new CountdownHelper(mContext, btn_get_code);

        if (obj != null)
            txt_phone.setText(obj.getString("phone"));

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click while the countdown runs is ignored.
                if (!mTimeThread.isRunning())
                    RegisterCode();
                else
                    return;
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int mWidth = ScreenUtils.getScreenWidth(mContext);
        // 720 pixels gives (int)(720 * 4.5 / 5) = 648, and a 1080-pixel screen gives 1080 * 90 /
        // 100 = 972 in integer math.
        if (mWidth == 720) {
            mWidth = (int) (mWidth * 4.5 / 5);
        } else {
            mWidth = mWidth * 90 / 100;
        }
        params.width = mWidth;
        getWindow().setAttributes(params);

        if (RightBtn != null && (!RightBtn.equals(""))) {
            positiveButton.setText(RightBtn);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is rejected with a toast, the dialog stays open and EnsureEvent is
                // not called.
                if (TextUtils.isEmpty(ed_code.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                } else {
                    // The dialog is not dismissed here, so the EnsureEvent override decides when
                    // to close it.
                    EnsureEvent(txt_phone.getText().toString(), ed_code.getText().toString());
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping the countdown on every dismiss, including from the cancel button, keeps it from
        // running after the dialog has closed.
        mTimeThread.stop();
    }

    /**
     * 发送验证码
     */
    private void RegisterCode() {
        mLoadingDialog.show(mContext, false);
        JSONObject obj = new JSONObject();
        // The phone sent is the text currently shown, which is the number read from userInfo.
        obj.put("phone", txt_phone.getText().toString());
        httpUtil.postJson("user/code", obj.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                // ret 0 means the code was sent, so only then does the countdown start; in both
                // cases the server's msg is shown.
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
                String error = ex.toString();
                // The error text may carry a JSON body after "result:". For example, "...
                // result:{"msg":"expired"}" yields {"msg":"expired"}, and "expired" is shown. A
                // body that fails to parse shows nothing.
                if (error.indexOf("result:") != -1) {
                    try {
                        error = error.split("result:")[1];
                        JSONObject obj = JSON.parseObject(error);
                        if (obj != null) {
                            String msg = obj.getString("msg");
                            SmartApplication.showDialog(mContext, msg);
                        }
                    } catch (Exception e) {
                        // The body is empty or not a JSON object, so no message is shown.
                    }
                }
            }
        });
    }

    /**
     * Empty by default; an override receives the shown phone and a non-empty code.
     */
    public void EnsureEvent(String phone, String code) {

    }
}
