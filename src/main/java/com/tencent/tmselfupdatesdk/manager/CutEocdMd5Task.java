/*
 * Computes an MD5 of the host package's installed APK with ApkMd5Util.getCutEocdMd5. The result is
 * stored on the shared SelfUpdateManager and handed to DownloadSdkManager. It runs whenever the
 * handler that SelfUpdateManager.initScene posts it to executes it.
 */
package com.tencent.tmselfupdatesdk.manager;

import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.DownloadSdkManager;
import com.tencent.yybsdk.apkpatch.util.ApkMd5Util;

class CutEocdMd5Task implements Runnable {
    final SelfUpdateManager manager;

    CutEocdMd5Task(SelfUpdateManager selfUpdateManager) {
        this.manager = selfUpdateManager;
    }

    @Override
    public void run() {
        try {
            // This needs hostPackageName, which initScene sets before posting the task. If this
            // line throws, DownloadSdkManager is not updated either.
            this.manager.cutEocdMd5 = ApkMd5Util.getCutEocdMd5(GlobalUtil.getInstance().getContext().getPackageManager().getPackageInfo(this.manager.hostPackageName, 0).applicationInfo.sourceDir);
            DownloadSdkManager.getInstance().setCutEocdMd5(this.manager.cutEocdMd5);
            TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "mCutEocdMd5: " + this.manager.cutEocdMd5);
        } catch (Exception e) {
            // best effort; cutEocdMd5 keeps its previous value on failure
        }
    }
}
