/*
 * Shows the refund application screen. onCreate inflates its layout, binds any annotated views
 * through ButterKnife and sets the title bar. The back button just finishes the activity and the
 * right title button does nothing.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class ApplyRefundActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        initTitle();
        setTitle("申请退款");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
