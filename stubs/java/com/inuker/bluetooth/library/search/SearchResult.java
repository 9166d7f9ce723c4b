// Stand-in for the BLE library's SearchResult: a device found by a search (a = the device, c = its
// scan record, b() = its address, as the app names them).
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {

    public BluetoothDevice a;
    public byte[] c;

    public SearchResult(BluetoothDevice device, byte[] scanRecord) {
        a = device;
        c = scanRecord;
    }

    public String b() {
        return a != null ? a.getAddress() : "";
    }
}
