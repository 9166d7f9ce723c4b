/*
 * Second step of adding a bank card: it takes the holder name, card number and branch from the
 * intent extras, asks the server for the card's bank and type, and shows them masked. onCreate
 * binds the views and calls initControl, which stores the extras and starts initBankCard. The
 * callback of initBankCard fills CardType, BankName, BankType and BankLogo. When complete is
 * clicked, LayoutClick checks the entered reserved phone number and, only once CardType is set,
 * forwards everything together with the phone to AddBankCardCodeActivity.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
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
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.ExplainDialog;
import com.nortator.smartapartment.entity.me.bank.BankInfo;
import com.nortator.smartapartment.entity.me.bank.BankInfoBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.PhoneUtils;

import java.util.HashMap;

/**
 * Description: (银行卡验证)
 */
public class AddBankCradVerActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.imgbank)
    ImageView imgBank;
    @Bind(R.id.bank_name)
    TextView mBankName;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.card_number)
    TextView CardNumber;
    /**
     * Name, BankNumber and BranchName come from the intent. CardType, BankName, BankType and
     * BankLogo are filled by the lookup response. BankType is shown on screen but not forwarded.
     */
    String Name, BankNumber, BranchName, CardType, BankName, BankType, BankLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_ver_crad);
        ActivityStack.getInstance().push(this);
        // Views must be bound before initControl runs, because it writes to imgMessage, mTitle and
        // the text fields.
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.imgback, R.id.imgtip, R.id.complete})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.imgtip:
                // The explanation dialog's confirm action only closes it, so this branch has no
                // effect on screen state.
                new ExplainDialog(this, "银行预留的手机号码是办理该银行卡时所填写的手机号码。没有预留、手机号忘记或者已停用，请联系银行客服更新处理。", "手机号说明") {
                    @Override
                    public void EnsureEvent() {
                        dismiss();
                    }
                }.show();
                break;
            case R.id.complete:
                // The input is trimmed, so a field holding only spaces counts as empty and gets
                // the fill-in prompt.
                String phoneNum = mPhoneNumber.getText().toString().trim();
                if (!phoneNum.equals("")) {
                    if (PhoneUtils.isMobileNumber(phoneNum)) {
                        // CardType stays null until a lookup response arrives with ret 0. Pressing
                        // complete before that, or after a failed lookup, stops here with a retry
                        // message instead of forwarding a null type.
                        if (CardType == null) {
                            mOtherUtils.showToast("银行卡信息获取失败，请稍后重试");
                            break;
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("Name", Name);
                        bundle.putString("BankNumber", BankNumber);
                        bundle.putString("BranchName", BranchName);
                        // The BankType key carries the raw CardType code (for example DC), not the
                        // display label held in the BankType field.
                        bundle.putString("BankType", CardType);
                        bundle.putString("BankName", BankName);
                        bundle.putString("BankLogo", BankLogo);
                        bundle.putString("Phone", phoneNum);
                        intent.setClass(AddBankCradVerActivity.this, AddBankCardCodeActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        mOtherUtils.showToast("请输入正确的手机号码");
                    }
                } else {
                    mOtherUtils.showToast("请填写银行预留手机号码");
                }
                break;
        }
    }

    /**
     * Looks up the card by number and fills in the bank line, the masked holder name, the masked
     * number and the logo. A non-zero ret is shown as a message; other failures go to the
     * callback's own error handling.
     */
    public void initBankCard(String cardNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getbankmessage");
        params.put("cardNo", cardNo);
        httpUtil.postForm(params, new LoggingCallback<BankInfoBean>() {
            @Override
            public void onSuccess(BankInfoBean bean) {
                // The login and token check runs before ret is read. If it returns false, the
                // response is dropped and no view changes.
                if (!LoginHelper.checkLoginAndToken(AddBankCradVerActivity.this, bean.AuthTicket)) {
                    return;
                }
                if (bean.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(AddBankCradVerActivity.this, bean.AuthTicket)) {
                        return;
                    }
                    BankInfo obj = bean.obj;
                    CardType = obj.cardType;
                    BankName = obj.bankName;
                    // Only the exact code DC gets the savings-card label. Every other code,
                    // including an empty one, is labelled as a credit card.
                    if (CardType.equals("DC")) {
                        BankType = "储蓄卡";
                    } else {
                        BankType = "信用卡";
                    }
                    mBankName.setText(BankName + " | " + BankType);
                    // Only the last character of the name is kept, behind one star for a
                    // two-character name, two for three characters and three otherwise. For
                    // example, ABC shows **C, and a one-character name X shows ***X.
                    if (Name.length() == 2) {
                        String name = Name.substring(Name.length() - 1, Name.length());
                        mName.setText("*" + name);
                    } else if (Name.length() == 3) {
                        String name = Name.substring(Name.length() - 1, Name.length());
                        mName.setText("**" + name);
                    } else {
                        String name = Name.substring(Name.length() - 1, Name.length());
                        mName.setText("***" + name);
                    }

                    // Both branches show the tail after a fixed prefix. For 16 digits,
                    // substring(12) keeps four. For other lengths, the last four are kept.
                    if (BankNumber.length() == 16) {
                        CardNumber.setText("**** **** **** " + BankNumber.substring(12, BankNumber.length()));
                    } else {
                        CardNumber.setText("**** **** **** " + BankNumber.substring(BankNumber.length() - 4, BankNumber.length()));
                    }

                    // The logo URL is kept so that complete can forward it along with the other
                    // card data.
                    BankLogo = obj.bankLog;
                    mImageUtils.loadImage(BankLogo, imgBank);
                } else {
                    mOtherUtils.showToast("银行卡信息获取失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are left entirely to LoggingCallback's handling; this screen adds no
                // message and CardType stays unset.
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void initControl() {
        // The intent must carry extras with a Name string. An empty name shows a data-error toast
        // and closes the screen without any lookup.
        Bundle bundle = getIntent().getExtras();
        // The message icon in the shared header is not used on this step.
        imgMessage.setVisibility(View.GONE);
        mTitle.setText(R.string.add_bank_card);
        String name = bundle.getString("Name");
        if (!name.equals("")) {
            Name = name;
            BankNumber = bundle.getString("BankNumber");
            BranchName = bundle.getString("BranchName");
            // This lookup is the only path that sets CardType, which complete requires.
            initBankCard(BankNumber);
        } else {
            mOtherUtils.showToast("数据异常，请重新填写");
            finish();
        }
    }
}
