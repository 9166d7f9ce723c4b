/*
 * Shows the activity_invoice_detail layout; back closes it and the right title button does
 * nothing.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 发票详情
 */

public class InvoiceDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens it calls neither initTitle nor setTitle, so no title text is
        // set here.
        setContentView(R.layout.activity_invoice_detail);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
