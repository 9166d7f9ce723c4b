// Stand-in for Tencent's self-update SDK PatchManager, which patches the SDK itself from Tencent's
// server. That server is not here and nothing starts the manager; it keeps the state its callbacks
// read and write and installs no patch.
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.GlobalSettings;
import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

class PatchManager {

    GetHotSdkUpdateResponse updateResponse;
    PatchInfo currentPatchInfo;
    final PatchDownloadCallback downloadCallback = new PatchDownloadCallback(this);
    ITMSelfUpdateListener selfUpdateListener;
    private final String mPatchDir;
    private final Set<String> mFailedPatches = new HashSet<>();

    PatchManager(String patchDir) {
        mPatchDir = patchDir;
    }

    String getPatchDir() {
        return mPatchDir;
    }

    String getPatchFile() {
        return new File(mPatchDir, "patch.dex").getAbsolutePath();
    }

    Set<String> getFailedPatches() {
        return mFailedPatches;
    }

    void installPatch(ITMSelfUpdateListener listener) {
    }

    /** The key of a patch version. */
    String patchVersionKey(int version, int builderNum) {
        return version + "_" + builderNum;
    }

    void saveSetting(String key, long value) {
        GlobalSettings.getInstance().putString(key, String.valueOf(value));
    }

    void saveSetting(String key, String value) {
        GlobalSettings.getInstance().putString(key, value);
    }
}
