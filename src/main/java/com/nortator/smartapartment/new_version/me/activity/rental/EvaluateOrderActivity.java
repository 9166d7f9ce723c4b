/*
 * Shows the order evaluation layout under a titled bar with no other logic. Unlike the refund
 * screen it never calls ButterKnife; back finishes the activity and the right button is ignored.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class EvaluateOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_evaluate);
        initTitle();
        setTitle("评价");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
