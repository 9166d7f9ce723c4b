// Stand-in for Tencent's APK update SDK ByteOrderUtil: swaps byte order, as the patch header is
// little-endian while Java's streams are big-endian.
package com.tencent.tmapkupdatesdk.internal.patch;

final class ByteOrderUtil {

    private ByteOrderUtil() {
    }

    static short swap(short value) {
        return Short.reverseBytes(value);
    }

    static int swap(int value) {
        return Integer.reverseBytes(value);
    }
}
