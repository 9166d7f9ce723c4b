// Stand-in for the BLE library's byte helper (named utils.c where the app calls it): a(bytes) is
// the bytes as upper-case hex.
package com.inuker.bluetooth.library.utils;

public final class c {

    private c() {
    }

    public static String a(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte value : bytes) {
                hex.append(String.format("%02X", value));
            }
        }
        return hex.toString();
    }
}
