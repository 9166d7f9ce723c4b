/*
 * Wallet home screen. After inflating and binding its layout, it requests the account from the
 * server and shows the change balance. Its public click handlers each open another wallet screen,
 * and none of them is registered as a listener in this class.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 我的钱包
 */
public class MyAccountActivity extends BaseActivity {

    @Bind(R.id.txt_lose_money)
    TextView txt_lose_money;

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_account);
        initTitle();
        setTitle("我的钱包");
        // getLoseMoney is called after bind because its success callback writes to txt_lose_money.
        ButterKnife.bind(this);

        getLoseMoney();
    }

    /**
     * 获取零钱
     */
    private void getLoseMoney(){
        // Requests "account/get". On success the balance is shown with a ￥ prefix, so a balance of
        // 8.5 shows "￥8.5". On error a toast shows the message.
        HttpClient.get("account/get", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                txt_lose_money.setText("￥"+obj.getBigDecimal("balance"));
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(),"错误："+error_msg);
            }
        });
    }

    public void loose_change_click(View v){
        openActivity(LoseChangeActivity.class);
    }

    public void cash_pledge_click(View v) {
        openActivity(CashPledgeActivity.class);
    }

    /**
     * Unlike the other handlers, this one builds its own intent so it can pass a title and
     * selectType 1 to the card list.
     */
    public void bank_card_click(View v) {
        Intent intent = new Intent(this, BankCardListActivity.class);
        intent.putExtra("title","银行卡");
        intent.putExtra("selectType",1);
        startActivity(intent);
    }

    public void bill_click(View v) {
        openActivity(BillActivity.class);
    }

    public void Invoiceandreimbursement_click(View v) {
        openActivity(InvoiceAndReimbursement.class);
    }

    public void payment_management_click(View v) {
        openActivity(PayManagerActivity.class);
    }

}
