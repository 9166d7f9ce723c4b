/*
 * Menu screen for invoices. One click handler opens the service-invoice screen and the other opens
 * the rent-invoice screen, and the back button closes this one.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 我要开票
 */

public class WantOpenInvoiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_open_invoice);
        ButterKnife.bind(this);
        initTitle();
        setTitle("我要开票");
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Both handlers take a View so they can serve as click callbacks. The View itself is not used.
     */
    public void service_invoice(View view) {
        openActivity(ServiceInvoiceActivity.class);
    }

    public void renting_invoice_click(View view) {
        openActivity(RetingInvoiceActivity.class);
    }
}
