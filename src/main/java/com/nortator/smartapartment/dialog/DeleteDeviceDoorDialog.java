/*
 * Collects a code requested for the signed-in user's phone and hands the phone and the typed code
 * to EnsureEvent. onCreate shows the stored phone, sizes the window and wires three buttons: the
 * code button calls RegisterCode unless the countdown is running, the positive button checks the
 * code and calls EnsureEvent, and the negative button dismisses. RegisterCode posts the phone
 * number and starts or stops the countdown depending on the reply. The countdown is built in
 * onCreate and stopped in dismiss, so onCreate has to run before dismiss is called.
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
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class DeleteDeviceDoorDialog extends Dialog implements Const {
    private EditText ed_code;
    private TextView txt_phone, title;
    /**
     * Content is stored by every content constructor; RightBtn comes only from the three-argument
     * one and, when non-empty, replaces the positive button's label in onCreate.
     */
    private String Content, RightBtn;
    /**
     * Context used for every service lookup, toast and server dialog in this class; only the
     * constructors that take content set it.
     */
    private Context mContext;
    private Button negativeButton, positiveButton, btn_get_code;
    protected LoadingDialog mLoadingDialog;
    protected ApiClient httpUtil;
    private int sign;
    PrefsStore dataManager;
    AppHelper mOtherUtils;
    /**
     * Countdown bound to btn_get_code; RegisterCode starts it on success, and while it runs,
     * clicks on that button send no new request.
     */
    CountdownHelper mTimeThread;

    public DeleteDeviceDoorDialog(@NonNull Context context) {
        super(context);
    }

    public DeleteDeviceDoorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeleteDeviceDoorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DeleteDeviceDoorDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    public DeleteDeviceDoorDialog(Context context, String content, String mRightBtn) {
        super(context, R.style.DialogStyle);
        initDialog(context, content, mRightBtn);
    }

    private void initDialog(Context mContext, String content, int sign) {
        this.mContext = mContext;
        this.Content = content;
        this.sign = sign;
    }

    private void initDialog(Context mContext, String content) {
        this.mContext = mContext;
        this.Content = content;
    }

    private void initDialog(Context mContext, String content, String mRightBtn) {
        this.mContext = mContext;
        this.Content = content;
        this.RightBtn = mRightBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_phone_code);
        httpUtil = ApiClient.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        mLoadingDialog = LoadingDialog.getInstance(mContext);
        // The user record is kept as a JSON string; when parsing yields no object, the null check
        // below leaves the phone label as the layout sets it.
        String userStr = SpUtils.getString(mContext, "userInfo", "");
        JSONObject userInfo = JSONObject.parseObject(userStr);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        ed_code = (EditText) findViewById(R.id.ed_code);
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        title = (TextView) findViewById(R.id.title);
        title.setText("删除门禁");
        // The countdown takes btn_get_code, so it is built only after that view is looked up.
        mTimeThread = new CountdownHelper(mContext, btn_get_code);


        // This label is the single source of the phone number: RegisterCode sends its text and the
        // positive button passes it to EnsureEvent, so the request and the confirmation use the
        // same number.
        if (userInfo != null)
            txt_phone.setText(userInfo.getString("phone"));
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against repeat requests while the countdown from an earlier success is
                // still running.
                if (!mTimeThread.isRunning()) {
                    RegisterCode();
                }
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int mWidth = ScreenUtils.getScreenWidth(mContext);
        // A 720-pixel screen gives (int)(720 * 4.5 / 5) = 648; any other width takes 90 percent in
        // integer math, for example 1080 * 90 / 100 = 972.
        params.width = mWidth == 720 ? (int) (mWidth * 4.5 / 5) : (mWidth * 90 / 100);

        getWindow().setAttributes(params);


        if (RightBtn != null && !RightBtn.equals("")) {
            positiveButton.setText(RightBtn);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; TextUtils.isEmpty treats spaces as content, so a
                // blank-looking code still reaches EnsureEvent.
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

    /**
     * Empty here; the positive button calls it only with a non-empty code, so a subclass that
     * overrides it receives the phone label text and the typed code.
     */
    public void EnsureEvent(String phone, String code) {

    }

    @Override
    public void dismiss() {
        // The countdown is stopped along with the dialog, so closing it also ends any countdown
        // RegisterCode started.
        super.dismiss();
        mTimeThread.stop();
    }

    /*
    接口请求验证码
     */

    private void RegisterCode() {
        // The loading dialog shown here is dismissed on both the success path and the error path.
        mLoadingDialog.show(mContext, false);
        JSONObject params = new JSONObject();
        // The body is one field, for example {"phone":"<label text>"}.
        params.put("phone", txt_phone.getText().toString());
        httpUtil.postJson("user/code", params.toJSONString(),
                new LoggingCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse res) {
                        mLoadingDialog.dismiss();
                        // A ret of 0 starts the countdown and any other value stops it; both cases
                        // show the server's msg.
                        if (res.ret == 0) {// 成功
                            mTimeThread.start();
                            SmartApplication.showDialog(mContext, res.msg);
                        } else {
                            mTimeThread.stop();
                            SmartApplication.showDialog(mContext, res.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        mLoadingDialog.dismiss();
                        // Stops the countdown on a failed request, as a non-zero ret does.
                        mTimeThread.stop();
                        // The server reply is read from the exception text after the "result:"
                        // marker. For example, "...result:{\"msg\":\"m\"}" shows m. Without the
                        // marker, or when the text after it is missing or not a JSON object, no
                        // message appears, and with several markers only the text between the
                        // first two is parsed.
                        String excep = ex.toString();
                        if (excep.indexOf("result:") != -1) {
                            try {
                                String data = excep.split("result:")[1];
                                JSONObject json = JSON.parseObject(data);
                                String msg = json.getString("msg");
                                SmartApplication.showDialog(mContext, msg);
                            } catch (RuntimeException e) {
                                // no readable reply after the marker
                            }
                        }

                    }
                });

    }

}
