// Stand-in for the BLE library's BleWriteResponse: the outcome of a write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}
