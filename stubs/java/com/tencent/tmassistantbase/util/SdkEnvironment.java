// Stand-in for Tencent's app-store SDK SdkEnvironment: the SDK's work folder and patch setting.
package com.tencent.tmassistantbase.util;

import android.content.Context;

import java.io.File;

public final class SdkEnvironment {

    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    public int patchSetting;
    private String mWorkDir;

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        File dir = new File(context.getFilesDir(), "tmassistant");
        dir.mkdirs();
        mWorkDir = dir.getAbsolutePath();
    }

    public String getWorkDir() {
        return mWorkDir;
    }
}
