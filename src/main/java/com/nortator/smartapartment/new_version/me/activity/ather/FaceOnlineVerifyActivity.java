/*
 * Stand-in for the online face verification screen of check-in (a face recognition service that
 * can't be had here). It says so and closes without an answer, so the check-in screen stays open.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.widget.TextView;

import com.nortator.smartapartment.new_version.base.BaseActivity;

public class FaceOnlineVerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText("人脸识别服务不可用");
        setContentView(text);
        initTitle();
        setTitle("人脸识别");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
