// Stand-in for Tencent's app-store SDK TMLog: writes to the Android log.
package com.tencent.tmassistantbase.util;

import android.util.Log;

public final class TMLog {

    private TMLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
