// Stand-in for Tencent's APK update SDK ApkPatchUtil. Its patch engine is not here: building an APK
// from a patch fails with -1.
package com.tencent.tmapkupdatesdk.internal.patch;

public final class ApkPatchUtil {

    private static final int PATCH_FAILED = -1;

    private ApkPatchUtil() {
    }

    public static int patchNewApk(String packageName, String patchPath, String newApkPath) {
        return PATCH_FAILED;
    }
}
