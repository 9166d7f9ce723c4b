/*
 * Lets the user reset the payment password with a phone verification code. bt_get_code checks the
 * phone number and then getcode posts it to user/verificationcode, starting the button countdown
 * on success. bt_submit checks every field and that both passwords match, then submitPwd posts
 * phone, code and both passwords to paymentcode/forgetpassword and closes the screen on success.
 * Both handlers are public with a single View parameter, the shape android:onClick requires. The
 * countdown helper is built in onCreate and stopped in onDestroy.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 支付时，忘记密码
 */

public class ForgetPayPwdActivity extends BaseActivity {
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.ed_req_pwd)
    EditText ed_req_pwd;
    @Bind(R.id.bt_get_code)
    Button bt_get_code;
    /**
     * Drives the countdown text on bt_get_code; initData creates it after binding, so the button
     * it is given is the bound view.
     */
    CountdownHelper mTimeThread;
    boolean isGetCode = false;
    /**
     * Dialog for the code request only: getcode creates a new one on each call and its callbacks
     * dismiss it, while submitPwd uses mLoadingDialog instead.
     */
    private LoadingDialog loding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_pwd);
        // Must come after setContentView so the views can be found, and before initData, which
        // hands bt_get_code to the countdown helper.
        ButterKnife.bind(this);
        initTitle();
        setTitle("忘记密码");
        initData();
    }

    private void initData() {
        mTimeThread = new CountdownHelper(getContext(), bt_get_code);
    }

    @Override
    public void onPressBackButton() {

        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeThread is set during onCreate through initData, so it is already assigned when the
        // activity is destroyed.
        mTimeThread.stop();
    }

    /**
     * Checks run in order, emptiness before format, so an empty field gets the enter-number toast
     * and not the invalid-number one; only a number that PhoneUtils accepts reaches getcode.
     */
    public void bt_get_code(View v) {
        if (TextUtils.isEmpty(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号码");
            return;
        }
        getcode();
    }

    private void getcode() {
        loding = LoadingDialog.create(getContext());
        loding.show(getContext());
        JSONObject obj = new JSONObject();
        obj.put("phone", ed_phone.getText().toString());
        // The countdown starts only in onSuccess, so a failed request leaves the button usable;
        // onError stops the helper and puts back the default button label.
        HttpClient.post2("user/verificationcode", obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                loding.dismiss();
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), "获取成功");
                isGetCode = true;
            }

            @Override
            public void onError(Call call, String e) {
                loding.dismiss();
                ToastUtils.showToast(getContext(), "获取验证码失败");
                mTimeThread.stop();
                isGetCode = false;
                bt_get_code.setText("获取验证码");
                SmartApplication.showDialog(getContext(), "获取失败");
            }
        });
    }

    /**
     * Stops at the first failed check with one toast, in the order phone present, phone format,
     * code, password, confirmation, then equality. Example: passwords 123456 and 123456 reach
     * submitPwd, while 123456 and 123465 show the mismatch toast.
     */
    public void bt_submit(View v) {
        if (TextUtils.isEmpty(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(ed_code.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(ed_pwd.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(ed_req_pwd.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入确认密码");
            return;
        }
        if (!ed_pwd.getText().toString().equals(ed_req_pwd.getText().toString())) {
            ToastUtils.showToast(getContext(), "两次输入的密码不一致");
            return;
        } else {
            submitPwd();
        }
    }

    private void submitPwd() {
        mLoadingDialog.show(getContext());
        JSONObject obj = new JSONObject();
        obj.put("phone", ed_phone.getText().toString());
        obj.put("code", ed_code.getText().toString());
        obj.put("password", ed_pwd.getText().toString());
        obj.put("repeatpassword", ed_req_pwd.getText().toString());
        // Both passwords are sent even though they were compared here; on success the screen
        // finishes, and on error it stays open with the input kept.
        HttpClient.post2("paymentcode/forgetpassword", obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "支付密码设置成功");
                finish();
            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "支付密码设置失败");
            }
        });
    }
}
