package com.nortator.smartapartment.new_version.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Removes the pairing with a lock when Bluetooth is switched off (BluetoothDevice's hidden
 * removeBond, called by reflection).
 */
public class BluetoothUnbinder {

    private BluetoothUnbinder() {
    }

    public static boolean unbind(Class<?> deviceClass, BluetoothDevice device) throws Exception {
        return (Boolean) deviceClass.getMethod("removeBond").invoke(device);
    }
}
