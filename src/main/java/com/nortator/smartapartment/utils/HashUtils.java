/*
 * Turns a string into an upper-case hex MD5 digest, 32 characters long, or the middle 16 when that
 * length is requested. Empty or null input returns at once without hashing.
 */
package com.nortator.smartapartment.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;

@SuppressLint("DefaultLocale")
public class HashUtils {

    public static String hashString(String data) {
        if (TextUtils.isEmpty(data)) return "";
        // The text is turned into bytes with the platform default charset before digesting.
        return digestHex(data.getBytes(), 32);
    }

    private static String digestHex(byte[] data, int length) {
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
            m.reset();
            m.update(data);
        } catch (Exception e) {
            Log.e(e.getMessage(), e.toString());
        }
        // If the MD5 lookup failed and was logged, m stays null and the caller receives null.
        if (m == null)
            return null;
        byte[] digest = m.digest();
        StringBuffer stringBuffer = new StringBuffer();
        // 每个字节用两个十六进制字符表示
        for (int i = 0; i < digest.length; i++) {
            // Integer.toHexString drops leading zeros, so a byte like 0x0A gives one character and
            // is padded with a 0; every byte then takes two characters, and 16 bytes give 32.
            if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                stringBuffer.append("0").append(Integer.toHexString(0xFF & digest[i]));
            } else {
                stringBuffer.append(Integer.toHexString(0xFF & digest[i]));
            }
        }
        String result = stringBuffer.toString();
        // 16 位时取中间 16 个十六进制字符
        if (length == 16) {
            result = result.substring(8, 24).toString();
        }
        return result.toUpperCase();
    }
}
