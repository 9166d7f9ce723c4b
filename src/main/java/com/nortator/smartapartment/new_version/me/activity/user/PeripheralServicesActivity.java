/*
 * Displays the peripheral services layout under a title bar set by initTitle and setTitle, loads
 * no data, and finishes when the back button is pressed.
 */
package com.nortator.smartapartment.new_version.me.activity.user;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class PeripheralServicesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_service);

        initTitle();   //初始化标题栏
        setTitle("周边服务");

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
