// Stand-in for the BLE library's ByteUtils: byteToString(bytes) is the bytes as upper-case hex.
package com.inuker.bluetooth.library.utils;

public final class ByteUtils {

    private ByteUtils() {
    }

    public static String byteToString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte value : bytes) {
                hex.append(String.format("%02X", value));
            }
        }
        return hex.toString();
    }
}
