/*
 * Runs a two-step email verification. First the user requests a verification code for the phone
 * stored in the saved user info and types it in. Then the user enters an email, which is sent to
 * the server together with that code. The step is tracked only by the next button's text, which
 * LayoutClick reads to choose between switching to the email step and submitting. A countdown tied
 * to the get-code button blocks repeat requests and is stopped on request failure, on step change
 * and in onDestroy.
 */
package com.nortator.smartapartment.ui.me.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.SpUtils;

public class MailboxActivity extends BaseActivity implements Const {


    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.code_layout)
    LinearLayout mCodeLayout;
    @Bind(R.id.next)
    Button mNext;
    @Bind(R.id.first)
    TextView mFirst;
    @Bind(R.id.second)
    TextView mSecond;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.way)
    EditText mWay;
    @Bind(R.id.code)
    EditText EditCode;
    @Bind(R.id.getcode)
    Button getCode;
    /**
     * Both are read from the same phone entry of the saved user info; VerPhone is what gets sent
     * and Phone is what gets masked for display.
     */
    String VerPhone;
    String Phone;
    JSONObject mUserInfo;
    /**
     * Shared by the get-code click, both request callbacks and onDestroy; its running state is
     * what blocks repeat code requests.
     */
    CountdownHelper mTimeThread;
    boolean isGetCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox);
        ButterKnife.bind(this);

        initControl();
    }

    private void initControl() {
        mTimeThread = new CountdownHelper(this, getCode);
        imgMessage.setVisibility(View.GONE);
        EditCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        Title.setText(R.string.email_authentication);

        // User info is a JSON string kept under key userInfo, and its phone must have at least 8
        // characters for the masking below.
        mUserInfo = JSONObject.parseObject(SpUtils.getString(this, "userInfo", ""));

        VerPhone = mUserInfo.getString("phone");
        Phone = mUserInfo.getString("phone");
        // Masking example: 12345678901 becomes 手机[123****901], since chars 0–2 and 8 onward are
        // kept and the five in between become four stars.
        mWay.setText("手机[" + Phone.substring(0, 3) + "****" + Phone.substring(8, Phone.length()) + "]");
    }

    public void getPhoneCode(String phone) {
        mLoadingDialog.show(this);
        httpUtil.postJson("user/verificationcode", phone, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse res) {

                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                if (res.ret == 0) {
                    if (!mTimeThread.isRunning())
                        mTimeThread.start();
                    SmartApplication.showDialog(MailboxActivity.this, res.msg);
                    isGetCode = true;
                } else {
                    mTimeThread.stop();
                    isGetCode = false;
                    getCode.setText("获取验证码");
                    SmartApplication.showDialog(MailboxActivity.this, res.msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                mTimeThread.stop();
                isGetCode = false;
                getCode.setText("获取验证码");
                String strThrowable = throwable.toString();
                // The error text is expected to carry the server body after "result:"; the part
                // after the first occurrence is parsed as JSON and its msg is shown. Without that
                // marker, nothing is shown beyond the base handling.
                if (strThrowable.indexOf("result:") != -1) {
                    String result = strThrowable.split("result:")[1];
                    String msg = JSON.parseObject(result).getString("msg");
                    SmartApplication.showDialog(MailboxActivity.this, msg);
                }
            }
        });

    }

    public void postMailbox(String email, String code) {
        mLoadingDialog.show(this);
        JSONObject jo = new JSONObject();
        jo.put("code", code);
        jo.put("email", email);
        // Step one only checks that the code is non-empty, so the code and email reach the server
        // together here.
        httpUtil.postJson("email/validate", jo.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse res) {
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                if (res.ret == 0) {
                    // 通过广播刷新用户信息
                    Intent intent = new Intent("RefreshUserInfo");
                    sendBroadcast(intent);
                    setResult(VERIFICATION_MAILBOX);
                    finish();
                } else {
                    // On rejection the screen returns to the code step: the code row is shown, the
                    // button gets its step-one label back, step images and label colours swap
                    // back, and the email field is disabled and shows the masked phone again.
                    mCodeLayout.setVisibility(View.VISIBLE);
                    mNext.setText("下一步");
                    mFirst.setBackgroundResource(R.mipmap.btn_camera_all_click);
                    mSecond.setBackgroundResource(R.mipmap.yanz02);
                    mWay.setEnabled(false);
                    mWay.setText("");
                    EditCode.setText("");

                    mWay.setHint("请输入验证码");
                    mWay.setText("手机[" + Phone.substring(0, 3) + "****" + Phone.substring(8, Phone.length()) + "]");
                    textView1.setTextColor(getResources().getColor(R.color.topic_color));
                    textView2.setTextColor(getResources().getColor(R.color.invoice_text_color));

                    mOtherUtils.showToast(res.msg);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                String strThrowable = throwable.toString();
                if (strThrowable.indexOf("result:") != -1) {
                    String result = strThrowable.split("result:")[1];
                    String msg = JSON.parseObject(result).getString("msg");
                    SmartApplication.showDialog(MailboxActivity.this, msg);
                }
            }
        });

    }

    @OnClick({R.id.imgback, R.id.next, R.id.getcode})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.getcode:
                //获取验证码
                if (!mTimeThread.isRunning()) {
                    mTimeThread.start();
                    getPhoneCode(VerPhone);
                }
                break;
            //下一步
            case R.id.next:
                // The button text is the only record of which step is active, so this literal must
                // match the labels set when steps switch.
                if (mNext.getText().toString().equals("下一步")) {
                    if (!EditCode.getText().toString().trim().equals("")) {
                        // Entering the email step stops the countdown and resets the button label;
                        // the typed code stays in EditCode for the later submit.
                        mTimeThread.stop();
                        isGetCode = false;
                        getCode.setText("获取验证码");
                        mCodeLayout.setVisibility(View.GONE);
                        mNext.setText("完成");
                        mFirst.setBackgroundResource(R.mipmap.yanz02);
                        mSecond.setBackgroundResource(R.mipmap.btn_camera_all_click);
                        mWay.setEnabled(true);
                        mWay.setText("");
                        mWay.setHint("请输入正确的邮箱");
                        textView1.setTextColor(getResources().getColor(R.color.invoice_text_color));
                        textView2.setTextColor(getResources().getColor(R.color.topic_color));
                    } else mOtherUtils.showToast("请输入验证码");
                } else {
                    // In the submit step the email is checked for emptiness and then for format
                    // before posting; the code is sent untrimmed.
                    String m = mWay.getText().toString();
                    String c = EditCode.getText().toString();
                    if (!m.equals("")) {
                        if (PhoneUtils.isEmail(m))
                            postMailbox(m, c);
                        else mOtherUtils.showToast("请输入正确的邮箱地址");

                    } else mOtherUtils.showToast("请输入邮箱地址");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it is not left running after the screen is destroyed.
        mTimeThread.stop();
    }

}
