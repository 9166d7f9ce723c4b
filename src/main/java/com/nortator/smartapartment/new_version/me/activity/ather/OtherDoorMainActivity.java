/*
 * Menu for a single door device. It takes its title from the "title" extra, and each click handler
 * opens the password, fingerprint or usage-record screen, passing the "doorid" extra along so the
 * next screen targets the same door.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 门禁主页面
 */
public class OtherDoorMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_other_door_main);
        ButterKnife.bind(this);

        initTitle();
        setTitle(getIntent().getStringExtra("title"));

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    public void pwd_setting_click(View view) {
        Intent intent = new Intent(getContext(), OtherDoorDeviceSettingPwdActivity.class);
        // Defaults to 0 when this screen was started without "passwordstatus".
        intent.putExtra("passwordstatus", getIntent().getIntExtra("passwordstatus", 0));
        intent.putExtra("doorid", getIntent().getStringExtra("doorid"));
        startActivity(intent);
    }

    public void fingerprint_click(View view) {
        Intent intent = new Intent(getContext(), OtherDoorDeviceSettingFingerPrintActivity.class);
        intent.putExtra("doorid", getIntent().getStringExtra("doorid"));
        startActivity(intent);
    }

    //门禁使用记录
    public void door_data_click(View view) {
        Intent intent = new Intent(getContext(), OtherDeviceDoorDataActivity.class);
        intent.putExtra("doorid", getIntent().getStringExtra("doorid"));
        // Both the door id and the title are passed on to the record screen.
        intent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(intent);
    }
}
