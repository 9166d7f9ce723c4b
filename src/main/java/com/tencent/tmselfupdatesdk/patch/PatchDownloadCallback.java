/*
 * A download listener for patch archives that PatchUpdateCallback starts through
 * DownloadSdkManager. On state 4 it reports success, finds the saved file through the download
 * client, extracts patch.dex into the patch directory and deletes the archive. It then checks the
 * extracted file's MD5 against PatchManager.updateResponse before saving key_patch_md5 and
 * installing. State 5 only reports the failure; other states and progress events only log.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.common.download.DownloadClient;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;
import com.tencent.tmassistantbase.util.FileUtil;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmselfupdatesdk.DownloadSdkManager;
import com.tencent.tmselfupdatesdk.util.PatchFileUtil;
import com.tencent.tmselfupdatesdk.util.ReportManager;
import com.tencent.yybsdk.apkpatch.util.IOUtil;

class PatchDownloadCallback implements ITMAssistantDownloadClientListener {
    final PatchManager patchManager;

    PatchDownloadCallback(PatchManager patchManager) {
        this.patchManager = patchManager;
    }

    @Override
    public void OnDwonloadSDKServiceInvalid(DownloadClient downloadClient) {
        TMLog.debug("PatchManager", "mSelfPatchDownloadCallback >> OnDwonloadSDKServiceInvalid");
    }

    @Override
    public void OnDownloadSDKTaskStateChanged(DownloadClient downloadClient, String url, int state, int errCode, String errMsg) {
        TMLog.debug("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskStateChanged.");
        TMLog.debug("PatchManager", "mSelfPatchDownloadCallback >> clientKey:" + downloadClient + ",state:" + state + ",url:" + url);
        // PatchUpdateCallback also calls this method directly with state 4 when startDownloadTask
        // returns 4.
        if (4 == state) {
            LogUtil.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff01");
            // updateResponse may be null here, so the report falls back to the literal key "null";
            // the other reports follow the same pattern.
            ReportManager.report("downloadPatchSuccess", true, this.patchManager.updateResponse != null ? this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum) : "null");
            try {
                // With no client, nothing is extracted or installed and no failure is reported.
                DownloadClient client = DownloadSdkManager.getInstance().getDownloadClient(null);
                if (client != null) {
                    TMAssistantDownloadTaskInfo downloadTaskInfo = client.getDownloadTaskInfo(url);
                    LogUtil.info("PatchManager", "\u5f00\u59cb\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6. form:" + downloadTaskInfo.savePath + ". to:" + this.patchManager.getPatchFile());
                    // The extraction result is only logged; the MD5 check below decides whether
                    // the file is kept.
                    boolean extractRet = PatchFileUtil.extractPatch(downloadTaskInfo.savePath, this.patchManager.getPatchDir(), "patch.dex");
                    // The archive is deleted whether or not extraction succeeded.
                    IOUtil.deleteFile(downloadTaskInfo.savePath);
                    LogUtil.info("PatchManager", "\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6" + (extractRet ? "\u6210\u529f" : "\u5931\u8d25"));
                    String expectedMd5 = this.patchManager.updateResponse != null ? this.patchManager.updateResponse.patchMD5 : null;
                    String actualMd5 = FileUtil.getFileMd5(this.patchManager.getPatchFile());
                    // The file is deleted only when a server MD5 exists and the local hash is null
                    // or differs. Case is ignored, so expected "AB12" and actual "ab12" match.
                    // With no server MD5, any file is accepted.
                    if (expectedMd5 != null && (actualMd5 == null || !expectedMd5.equalsIgnoreCase(actualMd5))) {
                        LogUtil.error("PatchManager", "patch md5 mismatch. expected:" + expectedMd5 + ". actual:" + actualMd5);
                        IOUtil.deleteFile(this.patchManager.getPatchFile());
                    } else {
                        // key_patch_md5 gets the server value when it is given, otherwise the
                        // computed hash, which may be null.
                        if (expectedMd5 == null) {
                            this.patchManager.saveSetting("key_patch_md5", actualMd5);
                        } else {
                            this.patchManager.saveSetting("key_patch_md5", expectedMd5);
                        }
                        // Without a listener on PatchManager, the verified file stays in place but
                        // is not installed here.
                        if (this.patchManager.selfUpdateListener != null) {
                            this.patchManager.installPatch(this.patchManager.selfUpdateListener);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any throwable from lookup, extraction, hashing or install ends up here and is
                // reported as unzipPatchFailed.
                LogUtil.error("PatchManager", "\u70ed\u66f4\u65b0\u5305\u4e0b\u8f7d\u6210\u529f\uff0c\u4f46\u662f\u89e3\u538b\u62f7\u8d1d\u6587\u4ef6\u51fa\u9519.");
                ReportManager.report("unzipPatchFailed", true, this.patchManager.updateResponse != null ? this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum) : "null");
                e.printStackTrace();
            }
        } else if (5 == state) {
            LogUtil.info("PatchManager", "sdk\u66f4\u65b0\u5305\u4e0b\u8f7d\u5931\u8d25\uff01errorCode=" + errCode + ". errorMsg=" + errMsg);
            ReportManager.report("downloadPatchFailed", true, new String[]{this.patchManager.updateResponse != null ? this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum) : "null", String.valueOf(errCode)});
        }
        TMLog.debug("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskStateChanged exit");
    }

    @Override
    public void OnDownloadSDKTaskProgressChanged(DownloadClient downloadClient, String url, long receiveDataLen, long totalDataLen) {
        TMLog.debug("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskProgressChanged enter");
        TMLog.debug("PatchManager", "client: " + downloadClient + "; url: " + url + "; receiveDataLen: " + receiveDataLen + "; totalDataLen: " + totalDataLen);
        TMLog.debug("PatchManager", "mSelfPatchDownloadCallback >> OnDownloadSDKTaskProgressChanged exit");
    }
}
