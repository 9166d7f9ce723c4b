package com.nortator.smartapartment.preferences;

/**
 * Definition for name of preference xml file and preference keys
 */
public class PreferenceKeys {
	public static String carLibraryName="carLibrary";
	public static String userInfoPrefsName = "sharedprefrence_userinfo";
	/**
	 * Not initialised here; stays null until code assigns it at runtime.
	 */
	public static  String defaultKey;
	/**
	 * Not initialised here; stays null until code assigns it at runtime.
	 */
	public static String selectedCity;

}
