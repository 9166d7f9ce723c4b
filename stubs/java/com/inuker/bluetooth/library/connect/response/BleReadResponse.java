// Stand-in for the BLE library's BleReadResponse: the outcome of a read and the value read.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {

    void onResponse(int code, byte[] data);
}
