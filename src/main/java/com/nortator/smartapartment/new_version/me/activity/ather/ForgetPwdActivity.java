/*
 * A password reset screen. The user enters a phone number, requests an SMS code, then submits the
 * code with a new password. getCodeClick validates the phone number and posts to user/code,
 * starting a countdown on the get-code button only after success. submit validates all fields and
 * posts to user/oldsetnew, closing the screen on success. The countdown's running state stops
 * repeat code requests.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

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
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;


    /**
     * Drives the countdown on btnGetCode. Its running state is what blocks repeated code requests.
     */
    CountdownHelper mTimeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initTitle();
        setTitle("忘记密码");

        // Created after ButterKnife.bind, because it needs the bound button.
        mTimeThread = new CountdownHelper(getContext(), btnGetCode);
    }

    /**
     * button返回事件处理
     */
    @Override
    public void onPressBackButton() {
        finish();
    }

    public void submit(View view) {
        if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(ed_code.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }

        // The checks run in order: empty fields, then password length, then phone format. For
        // example, a five-character password is rejected before the phone number is validated.
        if (ed_pwd.getText().toString().length() < 6) {
            ToastUtils.showToast(getContext(), "输入的密码不能少于6位");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("phone", ed_phone.getText().toString());
        params.put("code", ed_code.getText().toString());
        params.put("password", ed_pwd.getText().toString());
        HttpClient.post2("user/oldsetnew", params.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject response) {
                // The success toast shows the server's msg field before the screen closes.
                ToastUtils.showToast(getContext(), response.getString("msg"));
                finish();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }


    @Override
    public void onPressRightButton() {

    }

    public void getCodeClick(View view) {
        if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            return;
        }

        // While the countdown runs, a tap does nothing and shows no message.
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }

    /**
     * 注册验证码
     */

    private void RegisterCode() {
        mLoadingDialog.showDialog(this, false);
        JSONObject params = new JSONObject();
        params.put("phone", ed_phone.getText().toString());
        HttpClient.post2("user/code", params.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismiss();
                // The countdown starts only after the server accepts the request.
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), response.getString("msg"));
            }

            @Override
            public void onError(Call call, String errorMsg) {
                mLoadingDialog.dismiss();
                // On failure the countdown is stopped, so the user can request a code again at
                // once.
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }
}
