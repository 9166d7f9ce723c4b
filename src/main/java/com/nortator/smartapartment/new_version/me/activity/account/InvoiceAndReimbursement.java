/*
 * Invoice menu screen whose click handlers each open one activity, WantOpenInvoiceActivity,
 * InvoiceHistoryAcitivty or InvoiceTextActivity, while the help and rule handlers have empty
 * bodies.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.InvoiceTextActivity;

/**
 * 发票和报销
 */

public class InvoiceAndReimbursement extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_and_reimbursement);
        initTitle();
        setTitle("发票");
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Public with a single View parameter, the signature android:onClick requires; if the layout
     * names a handler, the two names must stay in step.
     */
    public void renting_invoice_click(View v) {
        //租金发票
        openActivity(WantOpenInvoiceActivity.class);
    }

    public void shopping_invoice_click(View v) {
        //购物发票
        openActivity(InvoiceHistoryAcitivty.class);
    }

    /**
     * InvoiceTextActivity is in the setting package and is started with a plain Intent rather than
     * openActivity.
     */
    public void invoice_history_click(View v) {
        //开票记录
        startActivity(new Intent(getContext(), InvoiceTextActivity.class));
    }

    /**
     * Tapping help or rules runs these empty bodies, so nothing happens.
     */
    public void invoice_help_click(View v) {
    }

    public void invoice_rule_click(View v) {
    }
}
