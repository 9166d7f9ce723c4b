// Stand-in for Tencent's APK patch SDK PatchTask: builds a new APK from an old one and a patch.
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.input.PatchFileInput;

public class PatchTask {

    final String filePath;
    final String sourceApkPath;
    final PatchFileInput patchInput;
    final String newApkPath;
    final short port;

    public PatchTask(String filePath, String sourceApkPath, PatchFileInput patchInput, String newApkPath, short port,
            Object extra) {
        this.filePath = filePath;
        this.sourceApkPath = sourceApkPath;
        this.patchInput = patchInput;
        this.newApkPath = newApkPath;
        this.port = port;
    }
}
