/*
 * Shows a fixed smart-lock information screen: onCreate inflates its layout and sets its title,
 * and the back button closes the activity.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 关于智能锁
 */
public class AboutLockActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_about_lock);
		initTitle();
		setTitle("关于智能锁");
   }

	@Override
	public void onPressBackButton() {
        finish();
	}

	@Override
	public void onPressRightButton() {

	}
}
