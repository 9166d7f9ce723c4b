// Stand-in for Tencent's APK patch SDK PatchFileInput: a patch file and how much of it is there.
package com.tencent.yybsdk.apkpatch.input;

public class PatchFileInput {

    private final String mPath;
    private long mReceived;
    private long mTotal;

    public PatchFileInput(String path) {
        mPath = path;
    }

    public void updateProgress(long received, long total) {
        mReceived = received;
        mTotal = total;
    }
}
