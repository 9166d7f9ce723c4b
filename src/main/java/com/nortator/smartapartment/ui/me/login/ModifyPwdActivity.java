/*
 * Password reset screen: the user enters a phone number, a verification code and a new password.
 * The code button posts the phone number to user/verificationcode and, if that succeeds, starts
 * the CountdownHelper tied to that button. The confirm button checks that all three fields are
 * non-blank and posts them to user/oldsetnew. After a successful reset, a dialog that cannot be
 * cancelled logs the user out in its confirm step and returns to IndexActivity. mLoadingDialog,
 * httpUtil, mOtherUtils and dataManager are not declared here and come through BaseActivity.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.SpUtils;

import java.util.HashMap;

public class ModifyPwdActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.btn_get_code)
    Button getCode;

    /**
     * Created in initControl with the code button, started after a successful send, and stopped
     * after a failed send and in onDestroy.
     */
    CountdownHelper mTimeThread;
    boolean isGetCode=false;

    /**
     * Holds the login token that the logout step blanks.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // The token is stored here under the same name as the file.
        sharedPreferences = getSharedPreferences(
                "AppTokenValue", MODE_PRIVATE); // 存在则打开它，否则创建新的Preferences
        // Must come after setContentView so the views exist; the generated binder fails on any id
        // missing from the layout.
        ButterKnife.bind(this);

        initControl();
    }

    public void initControl() {

        // Runs after binding, since the countdown is given the getCode button, which ButterKnife
        // has just filled in.
        mTimeThread = new CountdownHelper(this, getCode);
        mTitle.setText("重置密码");
        imgMessage.setVisibility(View.GONE);

    }

    /**
     * 获取手机验证码
     *
     * @param phone
     */
    public void getPhoneCode(String phone) {

        // Every callback path below dismisses this again.
        mLoadingDialog.show(this);

        JSONObject object = new JSONObject();

        object.put("phone", phone);

        httpUtil.postJson("user/verificationcode",
                object.toJSONString(),  new LoggingCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();

                        // ret 0 means the code was sent; the server's msg is shown in both
                        // branches.
                        if (response.ret == 0) {
                            mTimeThread.start();
                            SmartApplication.showDialog(ModifyPwdActivity.this, response.msg);
                            isGetCode=true;

                        } else {
                            // Stops the countdown and restores the button label so the user can
                            // ask again.
                            mTimeThread.stop();
                            isGetCode=false;
                            getCode.setText("获取验证码");
                            SmartApplication.showDialog(ModifyPwdActivity.this, response.msg);

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();
                        mTimeThread.stop();
                        isGetCode=false;
                        getCode.setText("获取验证码");
                        // The error text is expected to hold "result:" followed by a JSON body
                        // with a msg field. For "... result:{"msg":"bad phone"}", the dialog shows
                        // "bad phone". Without the marker only the button is reset and no message
                        // is shown.
                        String strResolve = ex.toString();
                        if (strResolve.indexOf("result:") != -1) {
                            try {
                                strResolve = strResolve.split("result:")[1];
                                JSONObject objValue = JSON.parseObject(strResolve);
                                String res = objValue.getString("msg");

                                SmartApplication.showDialog(ModifyPwdActivity.this, res);
                            } catch (RuntimeException e) {
                                // Missing or non-JSON text after the marker: no message is shown.
                            }
                        }
                    }
                });
    }

    public void ModifyPassword(String phone, String code, String password) {
        mLoadingDialog.show(this, false);
        JSONObject object = new JSONObject();

        object.put("phone", phone);
        object.put("code", code);
        object.put("password", password);
        // The body carries the phone number, the code and the new password as JSON fields.
        httpUtil.postJson("user/oldsetnew",
                object.toJSONString(),  new LoggingCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();

                        if (response.ret == 0) {

                            final MesDialog dialog = new MesDialog(
                                    ModifyPwdActivity.this, "修改密码成功，请重新登录") {
                                @Override
                                public void EnsureEvent() {
                                    super.EnsureEvent();
                                    /**
                                     * 退出登录，用户要重新登录
                                     */
                                    HashMap<String, String> hashMapValues = new HashMap<String, String>();
                                    // Logging out marks isLogin false, replaces the token with a
                                    // single space rather than removing it, and resets the message
                                    // count to "0".
                                    hashMapValues.put("isLogin", "false");
                                    ModifyPwdActivity.this.dataManager.putAll(hashMapValues);
                                    SharedPreferences.Editor editor = ModifyPwdActivity.this.sharedPreferences.edit();
                                    editor.putString("AppTokenValue", " ");
                                    editor.commit();

                                    SpUtils.putString(ModifyPwdActivity.this, "mesNum", "0");
                                    LoginHelper.clearJPushAlias(ModifyPwdActivity.this);
                                    ActivityStack.getInstance().finishAllOf(IndexActivity.class);
                                    // IndexActivity is started and UserLoginOut is broadcast
                                    // before this screen finishes with result code 6, which the
                                    // caller receives as its result.
                                    ModifyPwdActivity.this.startActivity(new Intent(ModifyPwdActivity.this, IndexActivity.class));

                                    Intent intent = new Intent("UserLoginOut");
                                    ModifyPwdActivity.this.sendBroadcast(intent);

                                    ModifyPwdActivity.this.setResult(6);
                                    ModifyPwdActivity.this.finish();

                                    // 清除别名
                                    SpUtils.putString(ModifyPwdActivity.this, "alias", "");


                                }
                            };
                            dialog.show();
                            // With this set, the back key and taps outside do not close the
                            // dialog.
                            dialog.setCancelable(false);

                        } else {
                            // On a failed reset the message is shown as a toast and the form keeps
                            // its input.
                            mOtherUtils.showToast(response.msg);

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Beyond the parent callback, a failed reset request only dismisses the
                        // loading dialog.
                        super.onError(ex, isOnCallback);
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismiss();

                    }
                });
    }

    @OnClick({R.id.btn_get_code, R.id.imgback, R.id.tv_sure})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.btn_get_code:
                // Inputs are trimmed, so a field holding only spaces counts as empty; the same
                // trimmed values are sent.
                if (edPhone.getText().toString().trim().equals("")) {
                    mOtherUtils.showToast("请输入手机号码");
                    return;
                }
                getPhoneCode(edPhone.getText().toString().trim());


                break;
            case R.id.tv_sure:
                // Fields are checked in order (phone, code, password), and the first blank one
                // stops the request with its own toast.
                if (edPhone.getText().toString().trim().equals("")) {
                    mOtherUtils.showToast("请输入手机号码");
                    return;
                }
                if (edCode.getText().toString().trim().equals("")) {
                    mOtherUtils.showToast("请输入验证码");
                    return;
                }

                if (edPassword.getText().toString().trim().equals("")) {
                    mOtherUtils.showToast("请输入密码");
                    return;
                }
                ModifyPassword(edPhone.getText().toString().trim(),edCode.getText().toString().trim(), edPassword.getText().toString().trim());

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown still running from a successful code request when the screen is
        // destroyed.
        mTimeThread.stop();
    }
}
