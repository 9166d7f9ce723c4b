/*
 * Handles a successful hot-patch update request for PatchManager by branching on the response's
 * ret. ret 0 offers a patch, which is downloaded only if it is newer than the current one and
 * above 3010, allowed on the current network, and not listed among failed patches. ret 1 deletes
 * the patch file, flags the current patch as rolled back and reverts through PatchRevertManager.
 * ret 2 and other values do nothing. Each decision is reported with the patch version key, and the
 * stored updateResponse is what PatchDownloadCallback later reads.
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.tmassistantbase.network.NetworkUtil;
import com.tencent.tmassistantbase.util.FileUtil;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmselfupdatesdk.DownloadSdkManager;
import com.tencent.tmselfupdatesdk.PatchRevertManager;
import com.tencent.tmselfupdatesdk.util.ReportManager;
import com.tencent.yybsdk.apkpatch.util.IOUtil;

class PatchUpdateCallback implements UpdateCallback {
    final PatchManager patchManager;

    PatchUpdateCallback(PatchManager patchManager) {
        this.patchManager = patchManager;
    }

    @Override
    public void onRequestSucceed(GetHotSdkUpdateResponse updateResponse) {
        LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed.");
        // The timestamp is saved before the null check, so even a null response updates it.
        this.patchManager.saveSetting("key_last_request_patch_success_time", System.currentTimeMillis());
        if (updateResponse != null) {
            switch (updateResponse.ret) {
                case 0:
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_HAS_PATCH. \npatchUrl=" + updateResponse.patchUrl + "\npatchSdkVersion=" + updateResponse.patchSdkVersion + "\npatchBuilderNum=" + updateResponse.patchBuilderNum + "\npatchSize=" + updateResponse.patchSize + "\nnetType=" + updateResponse.netType + "\npatchMD5=" + updateResponse.patchMD5);
                    // This is stored before filtering, so PatchDownloadCallback's reports and MD5
                    // check see this response even when the download is skipped.
                    this.patchManager.updateResponse = updateResponse;
                    ReportManager.report("getPatchSuccess", true, this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum));
                    // Only patchSdkVersion is compared, not builderNum. For example, with a
                    // current version of 3020 an offered 3020 is skipped as
                    // giveupPatchDownloadForLowVersion, and so is 3005 with no current patch.
                    if ((this.patchManager.currentPatchInfo == null || this.patchManager.updateResponse.patchSdkVersion > this.patchManager.currentPatchInfo.version) && this.patchManager.updateResponse.patchSdkVersion > 3010) {
                        // Wi-Fi always qualifies. Otherwise one of netType's low three bits must
                        // be set; for example, netType 8 gives 8 & 7 = 0 and the download is
                        // skipped.
                        if (NetworkUtil.isWifi() || (this.patchManager.updateResponse.netType & 7) != 0) {
                            // A version key found in getFailedPatches blocks the download.
                            if (this.patchManager.getFailedPatches().contains(this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum))) {
                                LogUtil.info("PatchManager", "\u5f53\u524d\u8865\u4e01\u5728\u6b64\u624b\u673a\u4e0a\u53d1\u751f\u8fc7\u5f02\u5e38\uff0c\u4e0d\u4e0b\u8f7d\u8865\u4e01.");
                                ReportManager.report("giveupPatchDownloadForException", true, this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum));
                                return;
                            }
                            ReportManager.report("startPatchDownload", true, this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum));
                            String fileName = FileUtil.getFileNameFromUrl(updateResponse.patchUrl);
                            LogUtil.info("PatchManager", "url=" + updateResponse.patchUrl + ". fileName=" + fileName);
                            // A return of 4 is treated as already downloaded, so the callback runs
                            // at once with state 4 to extract and install. Any other return waits
                            // for the download listener.
                            if (4 == DownloadSdkManager.getInstance().startDownloadTask(updateResponse.patchUrl, fileName, this.patchManager.downloadCallback)) {
                                LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. \u66f4\u65b0\u5305\u5df2\u5b58\u5728\u3002");
                                this.patchManager.downloadCallback.OnDownloadSDKTaskStateChanged(DownloadSdkManager.getInstance().getDownloadClient(null), updateResponse.patchUrl, 4, 0, "");
                                return;
                            }
                            return;
                        }
                        LogUtil.info("PatchManager", "\u5f53\u524d\u65e0wifi\uff0c\u540e\u53f0\u4e0b\u53d1\u7684\u914d\u7f6e\u4e3a" + this.patchManager.updateResponse.netType + ". \u4e0d\u4e0b\u8f7d\u8865\u4e01.");
                        ReportManager.report("giveupPatchDownloadForNettype", true, new String[]{this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum), NetworkUtil.getNetworkType().name(), String.valueOf(this.patchManager.updateResponse.netType)});
                        return;
                    }
                    LogUtil.error("PatchManager", "\u8fd4\u56de\u7684\u8865\u4e01\u5305\u7248\u672c\u5c0f\u4e8e\u6216\u7b49\u4e8e\u5f53\u524d\u7248\u672c\uff0c\u4e0d\u4e0b\u8f7d\u8865\u4e01\uff01");
                    ReportManager.report("giveupPatchDownloadForLowVersion", true, this.patchManager.patchVersionKey(this.patchManager.updateResponse.patchSdkVersion, this.patchManager.updateResponse.patchBuilderNum));
                    return;
                case 1:
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_ROLLBACK.");
                    // The file is removed before currentPatchInfo is flagged. currentPatchInfo may
                    // be null, in which case only the revert and the report follow.
                    IOUtil.deleteFile(this.patchManager.getPatchFile());
                    if (this.patchManager.currentPatchInfo != null) {
                        this.patchManager.currentPatchInfo.rollback = true;
                    }
                    PatchRevertManager.getInstance().revert();
                    ReportManager.report("revertPatchSuccess", true, this.patchManager.patchVersionKey(updateResponse.patchSdkVersion, updateResponse.patchBuilderNum));
                    return;
                case 2:
                    LogUtil.info("PatchManager", "PatchManager >> mUpdateCallback.onRequestSucceed. RET_NO_PATCH.");
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestFailed(int errorCode) {
        LogUtil.error("PatchManager", "PatchManager >> mUpdateCallback.onRequestFailed. errorCode=" + errorCode);
    }
}
