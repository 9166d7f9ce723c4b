package com.nortator.smartapartment.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

	public static String prefsName = "AppTokenValue";
	private static SharedPreferences prefs;

	public static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * 获得一个 boolean value
	 * 
	 * @param context
	 * @param key
	 * @param initVal
	 */
	public static boolean getBoolean(Context context, String key, boolean initVal) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getBoolean(key, initVal);
	}

	/**
	 * 保存一个boolean值
	 * 
	 * @param context
	 * @param key
	 * @param initVal
	 */
	public static void putBoolean(Context context, String key, boolean initVal) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, initVal);
		editor.commit();
	}

	/**
	 * 得到一个string value
	 * 
	 * @param context
	 * @param name
	 * @param defaultValue
	 */
	public static String getString(Context context, String name, String defaultValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getString(name, defaultValue);
	}
	
	/**
	 * 得到一个string value
	 * 
	 * @param context
	 * @param name
	 */
	public static String getString(Context context, String name) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getString(name, null);
	}

	/**
	 * 保存一个string 值
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putString(Context context, String key, String value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
