/*
 * Groups app-wide helpers behind one lazily created shared instance: a reusable short toast, a
 * 32-character hex id built from a random UUID, a connectivity check, a lookup of the installed
 * version name and a confirm dialog that starts a phone call. The instance keeps the Context
 * passed on the first getInstance call, and later calls return that same object whatever context
 * they pass. Both showToast overloads share the one toast field, so a new message replaces the
 * text already showing instead of queuing another toast.
 */
package com.nortator.smartapartment.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.nortator.smartapartment.dialog.CustomDialog;

import java.util.UUID;

public class AppHelper {

	private static AppHelper instance;
	private Context context;
	private Toast toast;

	public AppHelper(Context context) {
		this.context = context;
	}
	/**
	 * 单例模式
	 */
	public static synchronized AppHelper getInstance(Context context) {
		// Synchronized so two threads cannot both see null and each build an instance.
		if (instance == null) {
			instance = new AppHelper(context);
		}
		return instance;
	}

	/**
	 * 显示单例Toast消息
	 * 
	 * @param stringID
	 */
	public void showToast(int stringID) {
		// 只有一个Toast实例
		if (toast == null) {
			// Only the first call in either overload creates the Toast; every later call takes the
			// else branch and just swaps the text and resets the duration.
			toast = Toast.makeText(context, stringID, Toast.LENGTH_SHORT);
		} else {
			toast.setText(stringID);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 显示单例Toast消息
	 * 
	 * @param stringID
	 */
	public void showToast(String stringID) {
		// 只有一个Toast实例
		if (toast == null) {
			toast = Toast.makeText(context, stringID, Toast.LENGTH_SHORT);
		} else {
			toast.setText(stringID);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/// <summary>
	/// 获取一个GUID
	/// </summary>
	public String generateUuid(String format) {
		// 1、调用randomUUID() 方法
		UUID uuid = java.util.UUID.randomUUID();
		// 2、调用toString()方法
		String s = uuid.toString();
		// Cuts out the four hyphens of the 8-4-4-4-12 UUID text by taking the five hex runs at
		// offsets 0, 9, 14, 19 and 24, so 8+4+4+4+12 gives 32 characters.
		String guid = s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18) + s.substring(19, 23)
				+ s.substring(24);
		return guid;
	}

	/**
	 * 判断网络状态
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager == null) {
			return false;
		}
		// Returns true at the first network reported as CONNECTED; a null or empty array falls
		// through to false.
		NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.length > 0) {
			for (int i = 0; i < mNetworkInfo.length; i++) {
				if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取当前的app的版本号
	 */
	public String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}

	/**
	 * 拨打电话公共方法
	 */
	public void showCallDialog(final Context context) {
		CustomDialog callDialog = new CustomDialog(context, "") {
			@Override
			public void EnsureEvent() {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(""));
				// Without the CALL_PHONE grant the confirm handler returns early, leaving the
				// dialog open and starting no call.
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				context.startActivity(intent);
				dismiss();
			}
		};
		callDialog.show();
	}
}
