package com.nortator.smartapartment.ui.code;

import android.os.Bundle;
import android.widget.TextView;

import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * Stand-in for the QR code scanner that the installer and the tenant open for a lock (extras
 * "CodeType" and "LockId"): scanning needs the camera, which is a device, so this screen only shows
 * what it would scan for.
 */
public class CodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("扫描智能锁二维码：" + getIntent().getStringExtra("LockId"));
        setContentView(text);
        initTitle();
        setTitle("扫一扫");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }
}
