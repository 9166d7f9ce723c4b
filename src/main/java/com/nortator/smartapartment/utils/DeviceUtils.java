/*
 * Reads device details from the platform, namely the Build device name and the telephony device
 * id, and opens the dialer with a number filled in but does not place the call.
 */
package com.nortator.smartapartment.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	public static String getDeviceModel() {
		return android.os.Build.DEVICE;
	}

	@SuppressLint("MissingPermission")
	public static String getDeviceId(Context context) {
		// Returns null when the telephony service is unavailable; the lint suppression only
		// silences the permission warning, and the phone-state permission is still checked at
		// runtime.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			return tm.getDeviceId();
		}
		return null;
	}

	/**
	 * 拨打电话（跳转到拨号界面，用户手动点击拨打）
	 * 
	 * @param phoneNum
	 *            电话号码
	 */
	public static void dialPhone(Activity activity, String phoneNum) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("" + phoneNum);
		intent.setData(data);
		activity.startActivity(intent);
	}
}
