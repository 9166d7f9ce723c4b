/*
 * Sets up a password settings screen that shows its title, hides the message icon and closes when
 * the back icon is tapped.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

public class PasswordManagerActivity extends BaseActivity {

	@Bind(R.id.imgmessage)
	ImageView imgMessage;

	@Bind(R.id.title)
	TextView mTitle;

	/**
	 * The layout must be set before ButterKnife binds, and binding must finish before initControl
	 * uses the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_manager);
		ButterKnife.bind(this);
		initControl();
	}

	public void initControl() {
		mTitle.setText("管理密码设置");
		imgMessage.setVisibility(View.GONE);
	}

	/**
	 * Only the back icon is routed here, and it closes the screen.
	 */
	@OnClick({R.id.imgback})
	public void LayoutClick(View view) {
		switch (view.getId()) {
			case R.id.imgback:
				finish();
				break;
		}
	}

}
