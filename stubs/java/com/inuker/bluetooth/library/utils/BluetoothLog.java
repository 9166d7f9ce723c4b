// Stand-in for the BLE library's BluetoothLog.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public final class BluetoothLog {

    private static final String TAG = "BluetoothLog";

    private BluetoothLog() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
