// Stand-in for Tencent's APK patch SDK ApkMd5Util: the MD5 of an APK up to its end-of-central-
// directory record, which stays the same when only the APK's comment (its channel) changes.
package com.tencent.yybsdk.apkpatch.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ApkMd5Util {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    private ApkMd5Util() {
    }

    public static String getCutEocdMd5(String apkPath) throws IOException, NoSuchAlgorithmException {
        byte[] apk = Files.readAllBytes(Paths.get(apkPath));
        int end = apk.length;
        for (int i = apk.length - EOCD_MIN_SIZE; i >= 0; i--) {
            int value = (apk[i] & 0xff) | (apk[i + 1] & 0xff) << 8 | (apk[i + 2] & 0xff) << 16 | (apk[i + 3] & 0xff) << 24;
            if (value == EOCD_SIGNATURE) {
                end = i;
                break;
            }
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(apk, 0, end);
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
