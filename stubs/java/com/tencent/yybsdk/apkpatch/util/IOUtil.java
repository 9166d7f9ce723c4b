// Stand-in for Tencent's APK patch SDK IOUtil: deletes a file.
package com.tencent.yybsdk.apkpatch.util;

import java.io.File;

public final class IOUtil {

    private IOUtil() {
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
