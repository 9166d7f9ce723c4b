/*
 * Screen where the user sets a door-access password by typing it twice in grid inputs and entering
 * an SMS verification code. onCreate binds the views, and init wires grid listeners that keep pwd
 * and pwd_two holding either a finished entry or null. send_code_click requests a code for the
 * phone number stored in the saved user info and starts a countdown on the code button.
 * submit_click validates both entries and the code, then posts the password to one of two
 * endpoints chosen by the "type" intent extra, with the "id" extra appended. The screen closes
 * only when that post succeeds.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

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
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.Call;

/**
 * 门禁密码设置
 */
public class DeviceDoorPwdSettingActivity extends BaseActivity {
    @Bind(R.id.password)
    GridPasswordView mPassword;
    @Bind(R.id.password_two)
    GridPasswordView mPassword_two;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.bt_get_code)
    Button bt_get_code;
    /**
     * Only the grid listeners in init write these. Null means that grid is unfinished or was
     * edited after it was last finished.
     */
    private String pwd, pwd_two;
    /**
     * Drives the code button's countdown. send_code_click checks isRunning, so no new code can be
     * requested while it runs.
     */
    CountdownHelper mTimeThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_door_pwd_setting);
        // Must run before init, which passes bt_get_code and both grids to other objects. Without
        // it they would still be null.
        ButterKnife.bind(this);
        initTitle();
        setTitle("密码设置");
        init();
    }
private void init(){
    mTimeThread = new CountdownHelper(getContext(), bt_get_code);
    mPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
        @Override
        public void onTextChanged(String psw) {
            // Fires on every edit, deletions included, so a partly erased entry never counts as
            // finished.
            pwd_two=null;
        }

        @Override
        public void onInputFinish(String psw) {
            // The first grid's finished value is stored in pwd_two and the second grid's in pwd.
            // The submit check only needs them equal, so the crossing has no effect there.
            // onTextChanged clears the value, so erasing digits after a finished entry leaves
            // none until the grid is full again.
            pwd_two=psw;
        }

    });
    mPassword_two.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
        @Override
        public void onTextChanged(String psw) {
            pwd=null;
        }

        @Override
        public void onInputFinish(String psw) {
            pwd=psw;
        }

    });

}
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * 获取验证码
     */
    public void send_code_click(View view) {
        // Taps are ignored while the countdown runs, so each countdown covers at most one code
        // request.
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }
/**
 * 获取验证码
 */
    private void RegisterCode() {
        // The code goes to the phone number in the saved user info, not to any number typed on
        // this screen.
        JSONObject userinfo = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));
        mLoadingDialog.showDialog(this, false);
        JSONObject object = new JSONObject();

        object.put("phone", userinfo.getString("phone"));
        HttpClient.post2("user/code", object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject result) {
                mLoadingDialog.dismiss();
// The countdown starts only after the server accepts the request, so a failed request leaves the
// button usable at once.
mTimeThread.start();
                SmartApplication.showDialog(getContext(), result.getString("msg"));

            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), e);

            }
        });
    }
    public void submit_click(View view) {
        // Checks run in order: first password, confirmation, equality, then code. The first one
        // that fails shows its toast and stops the submit.
        if (com.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(pwd)) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        if (com.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(pwd_two)) {
            ToastUtils.showToast(getContext(), "请输入确认密码");
            return;
        }
        // Both values are non-empty here. For example, "123456" and "123457" stop the submit with
        // the mismatch toast.
        if (!pwd.equals(pwd_two)) {
            ToastUtils.showToast(getContext(), "两次密码不一致");
            return;
        }
       // TextUtils.isEmpty on the Editable only checks its length, so whitespace alone passes this
       // check.
       if(TextUtils.isEmpty(ed_code.getText())){
           ToastUtils.showToast(getContext(), "请输入验证码");
           return;
       }
        JSONObject params = new JSONObject();
        params.put("password", pwd);
        params.put("code", ed_code.getText().toString());
        mLoadingDialog.show(getContext());
        // A missing "type" extra defaults to 0 and selects "entrance/addpassword/". Any other
        // value, for example 1, selects "entrance/adminpassword/".
        String url=getIntent().getIntExtra("type",0)==0?"entrance/addpassword/":"entrance/adminpassword/";

        // The "id" extra becomes the last path segment, giving for example "entrance/addpassword/"
        // followed by that id.
        HttpClient.post2(url+ getIntent().getStringExtra("id"), params.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "密码设置成功");
                // The screen closes only on success. On error it stays open with the inputs kept,
                // so the user can retry.
                finish();
            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), e);
            }
        });

    }

}
