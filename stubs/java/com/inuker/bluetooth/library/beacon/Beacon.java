// Stand-in for the BLE library's Beacon: the raw bytes of a device's scan record.
package com.inuker.bluetooth.library.beacon;

public class Beacon {

    public final byte[] mBytes;

    public Beacon(byte[] scanRecord) {
        mBytes = scanRecord != null ? scanRecord : new byte[0];
    }
}
