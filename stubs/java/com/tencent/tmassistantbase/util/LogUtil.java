// Stand-in for Tencent's app-store SDK LogUtil: writes to the Android log.
package com.tencent.tmassistantbase.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
