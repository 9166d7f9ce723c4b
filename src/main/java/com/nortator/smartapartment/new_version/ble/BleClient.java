package com.nortator.smartapartment.new_version.ble;

import com.inuker.bluetooth.library.BluetoothClient;
import com.nortator.smartapartment.application.SmartApplication;

/**
 * The one BluetoothClient of the app, made on first use with the application context.
 */
public class BleClient {

    private static BluetoothClient client;

    private BleClient() {
    }

    public static synchronized BluetoothClient getInstance() {
        if (client == null) {
            client = new BluetoothClient(SmartApplication.getContext());
        }
        return client;
    }
}
