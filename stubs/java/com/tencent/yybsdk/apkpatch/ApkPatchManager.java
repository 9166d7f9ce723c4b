// Stand-in for Tencent's APK patch SDK ApkPatchManager. There are no updates here and its patch
// engine is not here: it keeps its settings and runs no task.
package com.tencent.yybsdk.apkpatch;

import android.content.Context;

public final class ApkPatchManager {

    private static final ApkPatchManager INSTANCE = new ApkPatchManager();

    private String mWorkDir;
    private int mPatchSetting;
    private PatchListener mListener;

    public static ApkPatchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setWorkDir(String workDir) {
        mWorkDir = workDir;
    }

    public void setPatchSetting(int patchSetting) {
        mPatchSetting = patchSetting;
    }

    public void configureLog(boolean enabled, boolean verbose) {
    }

    public void setPatchListener(PatchListener listener) {
        mListener = listener;
    }

    public void startTask(PatchTask task) {
    }
}
