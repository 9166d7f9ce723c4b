package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * One user of a door device (extras "id", the door user's id, and "name"), opened from the device's
 * user list: the user's password, face entries, codes and log, as the device detail offers them
 * for its own user.
 */
public class DoorDeviceUserDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_device_user_detail);
        initTitle();
        setTitle(getIntent().getStringExtra("name"));
        findViewById(R.id.txt_user_pwd).setOnClickListener(this);
        findViewById(R.id.txt_user_face).setOnClickListener(this);
        findViewById(R.id.txt_user_code).setOnClickListener(this);
        findViewById(R.id.txt_user_log).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> screen = DeviceDoorLogActivity.class;
        if (v.getId() == R.id.txt_user_pwd) {
            screen = DeviceDoorPwdSettingActivity.class;
        } else if (v.getId() == R.id.txt_user_face) {
            screen = DeviceDoorFaceActivity.class;
        } else if (v.getId() == R.id.txt_user_code) {
            screen = DeviceDoorCodeActivity.class;
        }
        Intent intent = new Intent(getContext(), screen);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }
}
