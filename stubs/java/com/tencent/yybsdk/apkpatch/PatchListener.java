// Stand-in for Tencent's APK patch SDK PatchListener: hears about patch tasks (the stand-in patch
// manager runs none).
package com.tencent.yybsdk.apkpatch;

public interface PatchListener {
}
