/*
 * Thin wrappers over android.util.Log under the fixed tag smartapartment. log, debug and print
 * write at debug level, i at info, and e and error at error level; only e(tag, msg) uses the
 * caller's tag. String.valueOf turns a null message into the text null instead of failing.
 */
package com.nortator.smartapartment.utils;

import android.util.Log;

/**
 * The app's debug log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "smartapartment";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        e(String.valueOf(msg));
    }
}
