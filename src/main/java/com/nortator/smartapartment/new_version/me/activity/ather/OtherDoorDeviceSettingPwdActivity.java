/*
 * Sets a six-digit password on a door device, identified by the "doorid" extra. Each grid view's
 * listener copies its current text into pwd or againpwd on every change and warns about digit
 * patterns when input finishes. submit_click then checks everything again, and only if every check
 * passes does nbsetingpwd post the password, the confirmation and the entered code. getCodeClick
 * asks the server for a code for the phone stored in preferences and starts mTimeThread on
 * success. A successful post returns RESULT_OK and closes the screen.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.util.PasswordPatternChecker;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.Call;

/**
 * 门禁  密码设置
 */
public class OtherDoorDeviceSettingPwdActivity extends BaseActivity {

    @Bind(R.id.getcode)
    Button btn_get_code;
    @Bind(R.id.password)
    GridPasswordView mPassword;
    @Bind(R.id.again)
    GridPasswordView mAgain;
    @Bind(R.id.code)
    EditText initcode;
    /**
     * Tied to the get-code button; started only after a code request succeeds and stopped on
     * failure, and while isRunning is true getCodeClick sends no new request.
     */
    CountdownHelper mTimeThread;
    /**
     * Latest text of each grid view as kept by the listeners; null until the user types, which
     * submit_click treats as empty.
     */
    private String pwd;
    private String againpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_device_setting_pwd);
        // Must follow setContentView so the ids exist, and precede initview, which uses
        // btn_get_code and both grid views.
        ButterKnife.bind(this);
        initTitle();
        setTitle("设置密码");
        initview();
    }

    private void initview() {
        mTimeThread = new CountdownHelper(getContext(), btn_get_code);
        mPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Kept current on every keystroke, so a half-typed value such as "1234" reaches
                // submit_click and is refused by the length check.
                pwd = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                pwd = psw;
                // These checks only show a toast and block nothing, which is why submit_click runs
                // the same checks again.
                if (PasswordPatternChecker.hasRepeatedDigits(pwd)) {
                    ToastUtils.showToast(getContext(), "密码不能为3位以上重复数字");
                    return;
                }
                if (PasswordPatternChecker.hasConsecutiveDigits(pwd)) {
                    ToastUtils.showToast(getContext(), "密码不能为3位以上的连续数字");
                    return;
                }
            }
        });
        mAgain.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                againpwd = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // The same early warnings as for the first field, applied to the confirmation.
                againpwd = psw;
                if (PasswordPatternChecker.hasRepeatedDigits(againpwd)) {
                    ToastUtils.showToast(getContext(), "密码不能为3位以上重复数字");
                    return;
                }
                if (PasswordPatternChecker.hasConsecutiveDigits(againpwd)) {
                    ToastUtils.showToast(getContext(), "密码不能为3位以上的连续数字");
                    return;
                }
            }
        });
    }


    /**
     * The order of checks decides which message the user sees: empty fields, then length, then
     * equality, then digit patterns, then the code field. For example, pwd "12345" with any
     * confirmation stops at the length check before equality is compared.
     */
    public void submit_click(View view) {
        if (TextUtil.isEmpty(pwd)) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        if (TextUtil.isEmpty(againpwd)) {
            ToastUtils.showToast(getContext(), "请输入确认密码");
            return;
        }
        if (pwd.length() != 6) {
            ToastUtils.showToast(getContext(), "密码必须是6位数字");
            return;
        }
        if (againpwd.length() != 6) {
            ToastUtils.showToast(getContext(), "确认密码必须是6位数字");
            return;
        }
        if (!pwd.equals(againpwd)) {
            ToastUtils.showToast(getContext(), "两次密码不一致");
            return;
        }
        // Only pwd is checked, because the equality check has already made againpwd identical.
        if (PasswordPatternChecker.hasRepeatedDigits(pwd)) {
            ToastUtils.showToast(getContext(), "密码不能为3位以上重复数字");
            return;
        }
        if (PasswordPatternChecker.hasConsecutiveDigits(pwd)) {
            ToastUtils.showToast(getContext(), "密码不能为3位以上的连续数字");
            return;
        }
        // TextUtils.isEmpty takes the Editable directly; a code made only of spaces is not empty
        // and passes.
        if (TextUtils.isEmpty(initcode.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }


        nbsetingpwd();
    }

    //nb门禁设置密码
    private void nbsetingpwd() {
        // The dialog is dismissed in both callbacks, so it closes on either outcome.
        mLoadingDialog.show(getContext());
        JSONObject object = new JSONObject();
        object.put("password", pwd);
        // At this point the confirmation always equals password, since submit_click compared them.
        object.put("temppassword", againpwd);
        object.put("code", initcode.getText().toString());
        Log.e("abc", "lockuser/add/" + getIntent().getStringExtra("doorid"));
        // The door id is appended to the path; if the extra is absent, string concatenation
        // appends "null".
        HttpClient.post2("smartdevice/get/doorcontrol/add/password/" + getIntent().getStringExtra("doorid"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "密码设置指令发送成功");
                // RESULT_OK tells the caller that the command was sent.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String msg) {
                // The screen stays open on error, with the fields kept, so the user can submit
                // again.
                ToastUtils.showToast(getContext(), msg);
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onPressBackButton() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    private void RegisterCode() {
        // Expects a "userInfo" JSON entry containing a "phone" field in preferences.
        String user = SpUtils.getString(getContext(), "userInfo");
        JSONObject userInfoObject = JSONObject.parseObject(user);
        Log.e("abc", "phne==" + userInfoObject.getString("phone"));
        mLoadingDialog.show(this, false);
        JSONObject object = new JSONObject();
        object.put("phone", userInfoObject.getString("phone"));
        HttpClient.post2("user/code", object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject object) {
                mLoadingDialog.dismiss();
                // The countdown starts only once the server has accepted the request, so a failed
                // request leaves the button usable.
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), object.getString("msg"));
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    //请求验证码
    public void getCodeClick(View view) {
        // Skips the request while the countdown runs, so repeated taps send only one code request.
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }
}
