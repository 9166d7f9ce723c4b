package com.nortator.smartapartment.new_version.me.activity.setting;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * Shows the phone update layout under its title; back closes it and the right button does nothing.
 */
public class PhoneUpdateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_update);
        initTitle();
        setTitle("修改手机号");
    }

    @Override
    public void onPressBackButton() {
    finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
