// Stand-in for Tencent's self-update SDK TMSelfUpdateUpdateInfo: an available update, with the sizes
// of the full APK and of the patch as text.
package com.tencent.tmselfupdatesdk.model;

import java.util.Locale;

public class TMSelfUpdateUpdateInfo {

    private final long mNewApkSize;
    private final long mPatchSize;

    public TMSelfUpdateUpdateInfo(long newApkSize, long patchSize) {
        mNewApkSize = newApkSize;
        mPatchSize = patchSize;
    }

    public String getNewApkSizeText() {
        return megabytes(mNewApkSize);
    }

    public String getPatchSizeText() {
        return megabytes(mPatchSize);
    }

    private static String megabytes(long bytes) {
        return String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f);
    }
}
