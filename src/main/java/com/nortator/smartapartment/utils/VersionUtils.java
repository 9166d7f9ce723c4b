/*
 * Caches the app's version code and name in static fields, loading both from the PackageManager on
 * the first request for either one. A code of -1 or an empty name means the value has not been
 * loaded, so a failed lookup is tried again on the next call.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.xutils.common.util.LogUtil;

public class VersionUtils {
    private static int versionCode = -1;
    private static String versionName;

    public static int getVersionCode(Context context) {
        if (versionCode == -1) {
            loadVersionInfo(context);
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            loadVersionInfo(context);
        }
        return versionName;
    }

    private static void loadVersionInfo(Context context) {
        try {
            // One lookup fills both fields, so asking for either value loads both; on
            // NameNotFoundException both keep their previous values.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
}
