// Stand-in for the BLE library's beacon record (named a.a_2 where the app calls it): the raw bytes
// of a device's scan record.
package com.inuker.bluetooth.library.a;

public class a_2 {

    public final byte[] a;

    public a_2(byte[] scanRecord) {
        a = scanRecord != null ? scanRecord : new byte[0];
    }
}
