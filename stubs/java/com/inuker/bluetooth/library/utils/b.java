// Stand-in for the BLE library's context holder (named utils.b where the app calls it): a() is the
// application context that the BluetoothClient was made with.
package com.inuker.bluetooth.library.utils;

import android.content.Context;

public final class b {

    private static Context sContext;

    private b() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context a() {
        return sContext;
    }
}
