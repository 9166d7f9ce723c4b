// Stand-in for the BLE library's BluetoothUtils: getContext() is the application context that the BluetoothClient was made with.
package com.inuker.bluetooth.library.utils;

import android.content.Context;

public final class BluetoothUtils {

    private static Context sContext;

    private BluetoothUtils() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
