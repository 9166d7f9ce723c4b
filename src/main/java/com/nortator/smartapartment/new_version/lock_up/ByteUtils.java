/*
 * Byte-array helpers for building and logging the lock upgrade frames: concat joins pieces,
 * intToBytes and bytesToInt convert between an int and four big-endian bytes, toUnsigned and
 * toSignedByte move between a byte and a 0-255 value, and toHexString renders bytes for logs.
 */
package com.nortator.smartapartment.new_version.lock_up;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteUtils {
    private static ByteBuffer scratchBuffer = ByteBuffer.allocate(8);

    /**
     * Returns a new array only when both inputs are non-null; if one is null the other is returned
     * itself rather than a copy, and two nulls give null.
     */
    public static byte[] concat(byte[] array1, byte[] array2) {
        if (array1 == null && array2 == null) {
            return null;
        }
        if (array1 == null) {
            return array2;
        } else if (array2 == null) {
            return array1;
        }
        byte[] result = Arrays.copyOf(array1, array1.length + array2.length);
        System.arraycopy(array2, 0, result, result.length -
                array2.length, array2.length);
        return result;
    }

    public static byte[] intToBytes(int i) {
        byte[] b = new byte[4];
        // high-order byte first
        b[0] = (byte) ((i >> 24) & 0xff);
        b[1] = (byte) ((i >> 16) & 0xff);
        b[2] = (byte) ((i >> 8) & 0xff);
        b[3] = (byte) ((i) & 0xff);
        return b;
    }

    /**
     * Each byte becomes a space plus two lowercase hex digits, so {0x0A, (byte) 0xFF} gives " 0a
     * ff" with a leading space.
     */
    public static String toHexString(byte[] array) {
        String strResult = "";
        for (int i = 0; i < array.length; i++) {
            String tempStr = Integer.toHexString(array[i] & 0x00ff);
            if (tempStr.length() == 1) {
                tempStr = "0" + tempStr;
            }
            strResult += " " + tempStr;
        }
        return strResult;
    }

    public static int bytesToInt(byte[] array) {
        int i = ((array[3] & 0xFF)) | ((array[2] & 0xFF) << 8) |
                ((array[1] & 0xFF) << 16) | ((array[0] & 0xFF) << 24);
        return i;
    }

    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    public static byte toSignedByte(int i) {
        //先将i强制转成byte类型，这样就能实现高位截断
        byte b = (byte) i;
        return b;
    }
}
