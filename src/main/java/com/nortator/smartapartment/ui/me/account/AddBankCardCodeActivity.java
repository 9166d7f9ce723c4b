/*
 * Runs the SMS-verification step of adding a bank card. It takes the card details and phone from
 * the launching extras, shows the phone masked, and requests a code at once. Tapping complete
 * sends the code as a validatebankmobilecode query, and only if that succeeds does addBankCard
 * send the details as dqaddbankcard and open MyBankCompleteActivity. All three requests go through
 * getWithQuery, and each success callback first passes AuthTicket to
 * LoginHelper.checkLoginAndToken and stops if it returns false. The get-code countdown starts
 * before each code request and stops when the server refuses it.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

public class AddBankCardCodeActivity extends BaseActivity {
    /**
     * Card details copied from the extras in initControl and reused by addBankCard; PhoneNumber
     * also feeds both code-related requests.
     */
    String Name, BankNumber, BranchName, BankType, BankName, BankLogo, PhoneNumber;
    CountdownHelper mTimeThread;
    boolean isGetCode = false;

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.getcode)
    Button getCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_code);
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);

        initControl();
    }

    @OnClick({R.id.imgback,R.id.complete,R.id.getcode})
    public void LayoutClick(View v) {
        switch (v.getId()){
            case R.id.imgback:
                this.finish();
                break;
            case R.id.getcode:
                // A running countdown makes this tap do nothing, so a new code is requested only
                // after the countdown ends or is stopped.
                if (!mTimeThread.isRunning())
                {
                    mTimeThread.start();
                    getPhoneCode(PhoneNumber);
                }
                break;
            case R.id.complete:
                // Only non-empty trimmed text goes to the server, which decides whether the code
                // is right.
                String CodeText = mCode.getText().toString().trim();
                if (!CodeText.equals("")) {
                    ValidateCode(CodeText);
                }
                else
                    mOtherUtils.showToast("请输入校验码");
                break;
        }
    }

    private void initControl() {
        Bundle bundle = getIntent().getExtras();

        imgMessage.setVisibility(View.GONE);
        mTimeThread = new CountdownHelper(this, getCode);
        Title.setText("填写校验码");

        // A non-empty Phone extra is the only check. Without it the activity toasts and finishes,
        // and the return skips the masking and the automatic code request.
        if (!bundle.getString("Phone").equals("")) {
            Name = bundle.getString("Name");
            BankNumber = bundle.getString("BankNumber");
            BranchName = bundle.getString("BranchName");
            BankType = bundle.getString("BankType");
            BankName = bundle.getString("BankName");
            BranchName = bundle.getString("BranchName");
            BankLogo = bundle.getString("BankLogo");
            PhoneNumber = bundle.getString("Phone");
        } else {
            mOtherUtils.showToast("数据异常，请重新填写");
            this.finish();
            return;
        }

        // Show the phone number with its middle digits masked
        mPhone.setText("请输入手机" + PhoneNumber.substring(0, 4) + "****" + PhoneNumber.substring(8, PhoneNumber.length()) + "收到的短信校验码");

        // The first code request goes out as soon as the screen opens, with the countdown started
        // just before it, e.g. phone 13800001234 is shown masked as 1380****234.
        if (!mTimeThread.isRunning())
        {
            mTimeThread.start();
            getPhoneCode(PhoneNumber);
        }
    }

    /**
     * The query carries type sendphone, the phone and sendtype 7; no loading dialog is shown for
     * this request, so the countdown alone signals progress.
     */
    public void getPhoneCode(String astrPhoneNumber) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "sendphone");
        params.put("phone", astrPhoneNumber);
        params.put("sendtype", 7);

        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                // A false result from checkLoginAndToken ends handling before ret is looked at.
                if (!LoginHelper.checkLoginAndToken(AddBankCardCodeActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(AddBankCardCodeActivity.this, response.AuthTicket)) {
                        return;
                    }
                    // ret 0 is still handled as a refusal when msg equals one specific server
                    // text: the countdown stops and that text is shown like any other failure.
                    if (!response.msg.equals("今日发送次数太多。"))
                        isGetCode = true;
                    else {
                        mTimeThread.stop();
                        getCode.setText("获取验证码");
                        mOtherUtils.showToast(response.msg);
                    }

                }else {
                    // Stopping the countdown and restoring the label lets the user request a code
                    // again right away.
                    mTimeThread.stop();
                    getCode.setText("获取验证码");
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // Errors get only the base callback's handling; the countdown is left running.
                super.onError(ex, b);
            }
        });
    }

    /**
     * Sends the typed code with the same phone and sendtype as the code request.
     */
    public void ValidateCode(String astrCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "validatebankmobilecode");
        params.put("phone", PhoneNumber);
        params.put("code", astrCode);
        params.put("sendtype", 7);

        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (!LoginHelper.checkLoginAndToken(AddBankCardCodeActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(AddBankCardCodeActivity.this, response.AuthTicket)) {
                        return;
                    }
                    // Only a validated code leads to addBankCard; a refusal shows the server
                    // message, and the user can retry.
                    addBankCard();
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
            }
        });
    }

    /**
     * Sends the details taken from the extras unchanged; the typed code is not part of this
     * request.
     */
    private void addBankCard() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "dqaddbankcard");
        params.put("name", Name);
        params.put("cardNo", BankNumber);
        params.put("branchName", BranchName);
        params.put("telphone", PhoneNumber);
        params.put("cardtype", BankType);
        params.put("bankname", BankName);
        params.put("banklog", BankLogo);

        httpUtil.getWithQuery(params, new LoggingCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean response) {
                if (!LoginHelper.checkLoginAndToken(AddBankCardCodeActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(AddBankCardCodeActivity.this, response.AuthTicket)) {
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The completion screen receives Type bank, and this activity does not finish
                    // itself here.
                    bundle.putString("Type", "bank");
                    intent.putExtras(bundle);
                    intent.setClass(AddBankCardCodeActivity.this, MyBankCompleteActivity.class);
                    AddBankCardCodeActivity.this.startActivity(intent);

                } else {
                    // On refusal, confirming the dialog dismisses it and closes this screen, so
                    // the entered code is not reused.
                    new SingleDialog(AddBankCardCodeActivity.this, response.msg) {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                            AddBankCardCodeActivity.this.finish();
                        }
                    }.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
            }
        });
    }
}
