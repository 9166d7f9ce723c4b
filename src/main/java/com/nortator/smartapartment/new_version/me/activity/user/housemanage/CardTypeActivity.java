/*
 * Shows the card-settings screen for a house and opens one of two card managers, forwarding the
 * extras it received. lock_setting_card starts LockCardManager with settype 0. phone_setting_card
 * first checks the device for the NFC feature and, only if it is present, starts
 * CardManagerActivity with settype 1 and also forwards cardnum.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.CardManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockCardManager;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 设置卡片
 *
 */
public class CardTypeActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_type);

		ButterKnife.bind(this);
		initTitle();
		setTitle("卡设置");
	}

	@Override
	public void onPressBackButton() {
		finish();
	}

	@Override
	public void onPressRightButton() {

	}


	public void lock_setting_card(View view) {
		Intent intent = new Intent(getContext(), LockCardManager.class);
		intent.putExtra("settype", 0);
		// The house id is forwarded under both "id" and "HouseId".
		intent.putExtra("id", getIntent().getStringExtra("HouseId"));
		intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
		// lockuserid, cardtype, signal and addr are copied unchanged from this screen's own
		// intent.
		intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
		intent.putExtra("cardtype", getIntent().getStringExtra("cardtype"));
		intent.putExtra("signal", getIntent().getStringExtra("signal"));
		Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
		intent.putExtra("addr", getIntent().getStringExtra("addr"));
		startActivity(intent);
	}

	public void phone_setting_card(View view) {
		// Without the NFC system feature, only a toast is shown and no screen is started.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
			ToastUtils.showToast(getContext(), "该手机不具备刷卡功能");
		} else {
			Intent intent = new Intent(getContext(), CardManagerActivity.class);
			intent.putExtra("settype", 1);
			intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
			intent.putExtra("id", getIntent().getStringExtra("HouseId"));
			intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
			intent.putExtra("cardtype", getIntent().getStringExtra("cardtype"));
			// Unlike the lock path, this path also forwards the card number.
			intent.putExtra("cardnum", getIntent().getStringExtra("cardnum"));
			intent.putExtra("signal", getIntent().getStringExtra("signal"));
			Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
			intent.putExtra("addr", getIntent().getStringExtra("addr"));
			startActivity(intent);
		}


	}


}
