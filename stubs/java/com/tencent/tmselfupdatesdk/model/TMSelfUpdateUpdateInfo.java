// Stand-in for Tencent's self-update SDK TMSelfUpdateUpdateInfo: an available update (c() = size
// of the full APK, d() = size of the patch, as text, as the app names them).
package com.tencent.tmselfupdatesdk.model;

import java.util.Locale;

public class TMSelfUpdateUpdateInfo {

    private final long mNewApkSize;
    private final long mPatchSize;

    public TMSelfUpdateUpdateInfo(long newApkSize, long patchSize) {
        mNewApkSize = newApkSize;
        mPatchSize = patchSize;
    }

    public String c() {
        return megabytes(mNewApkSize);
    }

    public String d() {
        return megabytes(mPatchSize);
    }

    private static String megabytes(long bytes) {
        return String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f);
    }
}
