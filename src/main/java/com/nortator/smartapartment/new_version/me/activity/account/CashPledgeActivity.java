/*
 * Shows the user's deposit total, fetched once from "deposit/get_deposit" when the screen is
 * created. It also opens the detail, refund and refund-conditions screens from layout click
 * handlers. A failed request only shows its message in a toast.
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
import com.nortator.smartapartment.new_version.me.activity.setting.TuiKuanTiaoJIanActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 押金管理
 */
public class CashPledgeActivity extends BaseActivity {

    @Bind(R.id.txt_money)
    TextView txt_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_pledge);

        initTitle();
        setTitle("押金");

        // The binding has to happen before initData, because the request callback writes into
        // txt_money.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        HttpClient.get("deposit/get_deposit", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The amount from the "deposit" field is prefixed with the ￥ sign.
                txt_money.setText("￥" + data.getBigDecimal("deposit"));
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(), message);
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
    
    /*智能锁押金明细（锁有押金）*/
    public void lock_cash_click(View v) {
        openActivity(SmartLockCashDetail.class);
    }

    /*租房押金明细*/
    public void rental_cash_click(View v) {
        openActivity(RentalCashDetailActivity.class);
    }
    
    /*押金退款*/
    public void cash_to_up(View v) {
        openActivity(DepositRefundActivity.class);
    }

    /*退款条件说明*/
    public void refund_conditions_click(View v) {
        startActivity(new Intent(getContext(),TuiKuanTiaoJIanActivity.class));
    }
}
