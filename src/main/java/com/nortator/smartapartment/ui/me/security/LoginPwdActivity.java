/*
 * Lets the user change the login password: three inputs are read, trimmed and checked locally, and
 * the new and old passwords are sent to the server as a form post only if every check passes.
 * LayoutClick handles both the confirm and back buttons. getValues must run before the checks
 * because the three string fields are filled only there. A successful server reply closes the
 * screen; a rejected one shows the server's message and leaves the screen open.
 */
package com.nortator.smartapartment.ui.me.security;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;

public class LoginPwdActivity extends BaseActivity implements Const{


    @Bind(R.id.password)
    EditText Password;
    @Bind(R.id.agin_pass)
    EditText AginPass;
    @Bind(R.id.old)
    EditText OldPass;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;

    /**
     * Trimmed copies of the inputs, refreshed on each confirm click and null until the first one.
     */
    String PasswordString;
    String AgainPassword;

    String OldPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);
        Title.setText(R.string.setting_new_password);
        imgMessage.setVisibility(View.GONE);
    }
    @OnClick({R.id.bu_ok, R.id.imgback})
    public void LayoutClick(View view){
        switch (view.getId()){
            case R.id.bu_ok:
                getValues();
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: old password present, both new entries present, new length 6 to 20, then
                // equality. For example, a new password "abc12" (5 chars) fails the length check
                // even if both entries match.
                if(!OldPassword.equals("")){
                    if (!PasswordString.equals("") && !AgainPassword.equals("")) {

                        if (PasswordString.length() >= 6 && PasswordString.length() <= 20) {

                            if (PasswordString.equals(AgainPassword)) {
                                ModifyPassword(PasswordString,OldPassword);
                            } else mOtherUtils.showToast("两次密码输入不一致");


                        } else mOtherUtils.showToast("密码长度不正确");


                    } else mOtherUtils.showToast("两次密码不能为空");
                }else mOtherUtils.showToast("旧密码不能为空");


                break;
            case R.id.imgback:
                finish();
                break;
        }
    }
    /**
     * 修改密码
     */
    private void ModifyPassword(String passwordString, String oldPassword) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("type","UpdatePassword");
        param.put("newPassword",passwordString);
        param.put("OldPassword",oldPassword);
        httpUtil.postForm(param, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse res) {
                // A ret of 0 counts as success; any other value shows res.msg and keeps the screen
                // open.
                if(res.ret == 0){
                    mOtherUtils.showToast("修改密码成功");
                    finish();
                }else {
                    mOtherUtils.showToast(res.msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Failures go only to the base callback; no toast is shown here.
                super.onError(throwable, isOnCallback);
            }
        });
    }
    private void getValues() {

        PasswordString = Password.getText().toString().trim();
        AgainPassword = AginPass.getText().toString().trim();
        OldPassword = OldPass.getText().toString().trim();


    }
}
