/*
 * Withdraws wallet balance to a bank card. The card arrives as a JSON string in the "card" extra
 * and fills the card views. A request to accountwithdraw/get_count then supplies the balance,
 * which becomes the withdrawal limit, and the number of withdrawals left today. Confirming checks
 * the branch and the amount, then asks the server whether a payment password exists. It either
 * opens the set-password screen or shows PayPwdDialog, whose callback posts the withdrawal.
 * Changing the card goes through BankCardListActivity and replaces the card data when its result
 * comes back.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.dialog.PayPwdDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.DecimalInputFilter;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 提现
 */

public class WithdrawdepositActivity extends BaseActivity {
    @Bind(R.id.txt_warning)
    TextView txt_warning;
    @Bind(R.id.img_card)
    ImageView img_card;
    @Bind(R.id.txt_card_name)
    TextView txt_card_name;
    @Bind(R.id.txt_card_num)
    TextView txt_card_num;


    @Bind(R.id.txt_out_money_warning)
    TextView txt_out_money_warning;
    @Bind(R.id.ed_out_money)
    EditText ed_out_money;
    @Bind(R.id.ed_card_from_name)
    EditText ed_card_from_name;
    /**
     * The current card. Its keys logo, bank, bankofdeposit, cardnumber, type and phone are all
     * read, and a card chosen on the list screen replaces it.
     */
    private JSONObject object;
    private ImageUtils2 mImageUtils;
    private String cardType;

    /**
     * REQUEST_CODE tags the set-password screen and REQUEST_OK tags the card-choice screen.
     * onActivityResult tells the two results apart by these values.
     */
    public static int REQUEST_CODE = 1007;
    public static int REQUEST_OK = 10004;

    LoadingDialog loadingDialog;
    /**
     * Stays 0 until get_count answers, so any amount entered before then is rejected as above the
     * balance.
     */
    private double maxMoney = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawdeposet);
        ButterKnife.bind(this);
        object = JSONObject.parseObject(getIntent().getStringExtra("card"));
        initTitle();
        setTitle("提现");
        // The card data is parsed first because initData reads it. getData is asynchronous, so the
        // limit and the input filter arrive later.
        iniView();
        initData();
        getData();
    }

    private void getData() {
        HttpClient.get("accountwithdraw/get_count", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject res) {
                iniNetData(res);
            }

            @Override
            public void onError(Call request, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    private void iniNetData(JSONObject res) {
        // The balance must be a numeric string. The hint below shows it exactly as the server sent
        // it.
        maxMoney = Double.parseDouble(res.getString("balance"));
        txt_out_money_warning.setText("注：每笔限额10，000.00元，本日还可以转出" + res.getString("withdrawalcount") + "次");
        ed_out_money.setHint("本次可转出金额：￥ " + res.getString("balance"));
        // The decimal filter is installed only once the balance has arrived, so input typed before
        // that point is not filtered.
        InputFilter[] filters = {new DecimalInputFilter()};
        ed_out_money.setFilters(filters);
    }

    private void initData() {
        mImageUtils = ImageUtils2.getInstance(mContext);
        mImageUtils.loadImage(object.getString("logo"), img_card);
        executeCardType();
        txt_card_name.setText(object.getString("bank"));
        ed_card_from_name.setText(object.getString("bankofdeposit"));
    }

    private void executeCardType() {

        // Shows the last four characters and then the card type. For "6222000011112222",
        // substring(12, 16) gives "2222". A card number shorter than four characters throws
        // StringIndexOutOfBoundsException.
        txt_card_num.setText("尾号" + object.getString("cardnumber").substring(object.getString("cardnumber").length() - 4, object.getString("cardnumber").length())
                + object.getString("type"));

    }

    private void iniView() {
        // fromHtml renders the font tag, so only the leading label appears in red.
        txt_warning.setText(Html.fromHtml("<font color='#FF0000'>说明：</font>请详细认真准确填写清楚你所属的银行开户行，若因自身原因没填写清楚或不准确，提现金额不能按时到款或支付错误的一切后果由自身承担。"));
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * 更换银行卡
     */
    public void change_bank_to_pay(View view) {
        // Passes the current card so the list can mark it. The chosen card comes back under
        // REQUEST_OK.
        Intent intent = new Intent(this, BankCardListActivity.class);
        intent.putExtra("selectType", 2);
        intent.putExtra("title", "选择银行卡");
        intent.putExtra("bankcard", object.toJSONString());
        startActivityForResult(intent, REQUEST_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the list closes without a choice, changes nothing. A
        // chosen card reruns initData, which also overwrites the branch field with the new card's
        // bankofdeposit.
        if (data != null) {
            if (requestCode == REQUEST_OK) {
                object = JSONObject.parseObject(data.getStringExtra("card"));
                initData();
            }

            if (requestCode == REQUEST_CODE) {
            }
        }

    }

    /**
     * 确认转账
     */
    public void confirm_the_transfer_click(View view) {
        // Checks run in order: the branch first, then a nonempty nonzero amount, then the limit.
        // The first one that fails shows its toast and stops.
        if (TextUtils.isEmpty(ed_card_from_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入开户行");
            return;
        }
        // An empty field or any zero amount, such as "0" or "0.00", is caught here.
        if (TextUtils.isEmpty(ed_out_money.getText()) || Double.parseDouble(ed_out_money.getText().toString()) == 0d) {
            ToastUtils.showToast(getContext(), "请输入提现的金额");
            return;
        }
        // For example, with maxMoney 100.5 an entry of 120 is rejected and an entry of 100.5
        // passes.
        if (Double.parseDouble(ed_out_money.getText().toString()) > maxMoney) {
            ToastUtils.showToast(getContext(), "提现金额已超过零钱金额");
            return;
        }

        // The password check is a network call, so the withdrawal starts only in its success
        // callback.
        havepayPwd();
    }

    private void toWithDrawdePositRight() {
        // The dialog shows the amount text. Its callback receives the entered password and sends
        // the request.
        new PayPwdDialog(getContext(), ed_out_money.getText().toString()) {
            @Override
            public void callback(String psw) {
                super.callback(psw);
                // Assigned here because both request callbacks below dismiss this instance.
                loadingDialog = LoadingDialog.getInstance(getContext());
                loadingDialog.showDialog(getContext());
                // The card number, phone and bank come from the selected card. The amount and
                // branch are read from the fields at the moment the password is entered.
                JSONObject statusJSONObject = new JSONObject();
                statusJSONObject.put("cardnumber", WithdrawdepositActivity.this.object.getString("cardnumber"));
                statusJSONObject.put("amount", ed_out_money.getText().toString());
                statusJSONObject.put("phone", WithdrawdepositActivity.this.object.getString("phone"));
                statusJSONObject.put("bankofdeposit", ed_card_from_name.getText().toString());
                statusJSONObject.put("bank", WithdrawdepositActivity.this.object.getString("bank"));
                statusJSONObject.put("password", psw);
                HttpClient.post2("accountwithdraw", statusJSONObject.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject res) {
                        loadingDialog.dismissDialog();
                        // The activity closes only when the user confirms this dialog.
                        new SingleDialog(getContext(), "提现成功，请继续留意提现消息") {
                            @Override
                            public void EnsureEvent() {
                                super.EnsureEvent();
                                dismiss();
                                WithdrawdepositActivity.this.finish();
                            }
                        }.show();
                    }

                    @Override
                    public void onError(Call request, String msg) {
                        // On failure the screen stays open with its inputs, so the user can try
                        // again.
                        ToastUtils.showToast(getContext(), msg);
                        loadingDialog.dismissDialog();
                    }
                });

            }
        }.show();
    }

    /**
     * 去设置支付密码
     */
    private void toSetPayPwd() {
        // Opened under REQUEST_CODE. The withdrawal does not resume by itself afterwards, so the
        // user has to confirm again.
        startActivityForResult(new Intent(getContext(), SetPayPwdActivity.class), REQUEST_CODE);
    }

    /**
     * 判断是否设置了支付密码
     */
    private void havepayPwd() {
        HttpClient.get("paymentcode/get", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject res) {
                // Status 0 means a password is set. Any other value opens the set-password screen
                // instead. On error the message is shown and no withdrawal starts.
                if (res.getIntValue("status") == 0) {
                    toWithDrawdePositRight();
                } else {
                    toSetPayPwd();
                }
            }

            @Override
            public void onError(Call request, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

}
