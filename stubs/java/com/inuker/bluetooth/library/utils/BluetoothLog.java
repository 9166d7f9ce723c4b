// Stand-in for the BLE library's BluetoothLog (c = verbose log, as the app calls it).
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public final class BluetoothLog {

    private static final String TAG = "BluetoothLog";

    private BluetoothLog() {
    }

    public static void c(String message) {
        Log.v(TAG, message);
    }
}
