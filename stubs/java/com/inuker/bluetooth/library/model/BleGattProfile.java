// Stand-in for the BLE library's BleGattProfile: the services of a connected device (none here,
// as no device connects).
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
