/*
 * Shows the avtivity_rease_order_class layout and nothing else. Both title-bar callbacks are left
 * empty, so pressing back or the right button does nothing here.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class ReaseOrderClassActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_rease_order_class);
	}

	@Override
	public void onPressBackButton() {

	}

	@Override
	public void onPressRightButton() {

	}

}
