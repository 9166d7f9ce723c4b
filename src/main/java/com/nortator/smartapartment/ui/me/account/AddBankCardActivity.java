/*
 * Collects a card holder, card number, phone and SMS code for adding a bank card. Asking for a
 * code posts the phone to user/verificationcode and starts a countdown on the get-code button only
 * after the server accepts. Tapping complete snapshots the inputs through getControlValue, checks
 * them in turn, then posts them to accountbankcard; confirming the success dialog sets RESULT_OK
 * and finishes. The isDefault extra read in initControl decides whether an isdefault value is
 * added to that post. The countdown is created in initControl and stopped on failed code requests
 * and in onDestroy.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.BankEditText;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.PhoneUtils;

public class AddBankCardActivity extends BaseActivity {

    @Bind(R.id.bank_number)
    BankEditText mBankNumber;
    @Bind(R.id.person)
    EditText mPerson;
    @Bind(R.id.ed_code_number)
    EditText mCodeNumber;
    @Bind(R.id.ed_phone_number)
    EditText phoneNumber;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.getcode)
    Button getCode;

    /**
     * Tracks the last code request: true after ret 0, false after a refusal or an error.
     */
    boolean isGetCode = false;

    /**
     * Trimmed copies of the inputs, refreshed by getControlValue on each complete tap and read by
     * the checks and by getCardInfo.
     */
    String StringPerson, StringBankNumber,StringCode, StringPhone;
    CountdownHelper mTimeThread;

    /**
     * Stays 0 when no intent or no isDefault extra is given; getCardInfo maps it to the sent
     * isdefault value.
     */
    int isDefault = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ActivityStack.getInstance().push(this);
        // Binding must follow setContentView and come before initControl, which uses the bound
        // views.
        ButterKnife.bind(this);

        initControl();
    }

    @OnClick({R.id.imgback,R.id.complete,R.id.getcode})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                this.finish();
                break;
            case R.id.getcode:
                // Only emptiness is checked before the trimmed number is sent.
                if (phoneNumber.getText().toString().trim().equals("")) {
                    mOtherUtils.showToast("手机号码不能为空");
                    return;
                }
                getPhoneCode(phoneNumber.getText().toString().trim());
                break;
            case R.id.complete: {
                // Checks run in a fixed order, and the first failure shows its toast and returns,
                // so one message at most appears per tap; only the card number gets a format
                // check.
                getControlValue();
                if (TextUtils.isEmpty(StringPerson)){
                    mOtherUtils.showToast("持卡人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(StringBankNumber)) {
                    mOtherUtils.showToast("银行卡号不能为空");
                    return;
                }
                // Spaces are stripped first because initControl gives the card field a space
                // separator, e.g. 1234 5678 9012 3456 789 is checked as a 19-digit string.
                if(!PhoneUtils.isBankCardNumber(StringBankNumber.replace(" ","")))
                {
                    mOtherUtils.showToast("请填写正确的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(StringPhone))
                {
                    mOtherUtils.showToast("手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(StringCode))
                {
                    mOtherUtils.showToast("验证码不能为空");
                    return;
                }

                getCardInfo();
            }
            break;
        }
    }

    public void getPhoneCode(String astrPhoneNumber)
    {
        // Both callbacks hide the loading dialog, so every outcome of the request closes it.
        mLoadingDialog.showLoading(this);
        JSONObject params = new JSONObject();
        params.put("phone", astrPhoneNumber);

        httpUtil.postJson("user/verificationcode", params.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (mLoadingDialog != null){
                    mLoadingDialog.hideLoading();
                }
                // ret 0 counts as success, and only then does the countdown start; the server
                // message is shown in both branches.
                if (response.ret == 0) {
                    mTimeThread.start();
                    SmartApplication.showDialog(AddBankCardActivity.this, response.msg);
                    isGetCode = true;
                }else {
                    // On refusal the countdown stops and the button label is restored so the user
                    // can ask again.
                    mTimeThread.stop();
                    isGetCode = false;
                    getCode.setText("获取验证码");

                    SmartApplication.showDialog(AddBankCardActivity.this, response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
                if (mLoadingDialog != null){
                    mLoadingDialog.hideLoading();
                }
                mTimeThread.stop();
                isGetCode = false;
                getCode.setText("获取验证码");

                // The server's error body follows "result:" in the exception text
                String err = ex.toString();
                // split keeps element 1, so only the text between the first marker and any second
                // one is parsed; e.g. an exception text ending in result:{"msg":"busy"} shows
                // busy.
                if (err.indexOf("result:") != -1){
                    JSONObject result = null;
                    try {
                        String temp = err.split("result:")[1];
                        result = JSON.parseObject(temp);
                    } catch (RuntimeException e) {
                        // Missing or non-JSON text after the marker: no message is shown.
                    }
                    if (result != null) {
                        String message = result.getString("msg");
                        SmartApplication.showDialog(AddBankCardActivity.this, message);
                    }
                }
            }
        });

    }

    public void getCardInfo()
    {
        mLoadingDialog.showLoading(this);
        JSONObject params = new JSONObject();
        // The card number is sent without spaces; the other values go as trimmed by
        // getControlValue.
        params.put("code",StringCode);
        params.put("phone", StringPhone);
        params.put("name", StringPerson);
        params.put("cardnumber", StringBankNumber.replace(" ",""));
        // Example: launched with isDefault 1 the body gains "isdefault":2, with 2 it gains 3, and
        // with 0 or any other value it has no isdefault key.
        if (isDefault == 1) {
            params.put("isdefault", 2);
        } else if (isDefault == 2) {
            params.put("isdefault", 3);
        }

        httpUtil.postJson("accountbankcard", params.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (mLoadingDialog != null){
                    mLoadingDialog.hideLoading();
                }
                if (response.ret == 0)
                {
                    // The result is set only when the user confirms the dialog, not as soon as the
                    // server answers.
                    new SingleDialog(AddBankCardActivity.this, "添加银行卡成功") {
                        @Override
                        public void EnsureEvent() {
                            Intent intent = new Intent();
                            AddBankCardActivity.this.setResult(RESULT_OK, intent);
                            AddBankCardActivity.this.finish();
                        }
                    }.show();
                }else {
                    // A server refusal goes to a toast, and the entered values stay for another
                    // try.
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // Past the base callback, only the loading dialog is closed; no message is shown
                // here.
                super.onError(ex, b);
                if (mLoadingDialog != null){
                    mLoadingDialog.hideLoading();
                }
            }
        });

    }

    private void getControlValue()
    {
        StringPerson = mPerson.getText().toString().trim();
        StringBankNumber = mBankNumber.getText().toString().trim();
        StringCode = mCodeNumber.getText().toString().trim();
        StringPhone = phoneNumber.getText().toString().trim();
    }

    private void initControl()
    {
        Intent intent = getIntent();
        if (intent != null) {
            isDefault = intent.getIntExtra("isDefault", 0);
        }
        // The countdown must exist before any click and before onDestroy, because both use it; it
        // drives the get-code button passed here.
        mTimeThread = new CountdownHelper(this, getCode);

        imgMessage.setVisibility(View.GONE);
        mTitle.setText(R.string.add_bank_card);
        mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        // Card digits are grouped 4-4-4-4-3 with spaces, which fits up to 19 digits, and the phone
        // input type keeps entry to a dial-style keypad.
        mBankNumber.setPattern(new int[] { 4,4,4,4,3});
        mBankNumber.setSeparator(" ");
        mBankNumber.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stopping the countdown here keeps it from acting on the button after the activity is
        // gone.
        mTimeThread.stop();
    }
}
