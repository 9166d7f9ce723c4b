// Stand-in for Tencent's app-store SDK Logger: writes to the Android log.
package com.tencent.tmassistantbase.util;

import android.util.Log;

public final class Logger {

    public static boolean logEnabled = true;

    private Logger() {
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
