// Stand-in for the BLE library's Constants: the result codes handed to its responses.
package com.inuker.bluetooth.library;

public final class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    private Constants() {
    }
}
