/*
 * Reports a patch usage value only when it changes. run compares usageValue with the string stored
 * in GlobalSettings under the patch's version key. If they differ, it stores the new value and
 * reports patchDailyUsed with that key and extraInfo. A repeated run with the same value reports
 * nothing, and a missing stored value counts as "".
 */
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.common.GlobalSettings;
import com.tencent.tmselfupdatesdk.util.ReportManager;

class DailyUsageTask implements Runnable {
    final String extraInfo;
    final PatchManager patchManager;
    final PatchInfo currentPatchInfo;
    final String usageValue;

    DailyUsageTask(PatchManager patchManager, String usageValue, PatchInfo currentPatchInfo, String extraInfo) {
        this.patchManager = patchManager;
        this.usageValue = usageValue;
        this.currentPatchInfo = currentPatchInfo;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        // Report only when the stored value for this patch differs from the current one
        if (!this.usageValue.equals(GlobalSettings.getInstance().getString(this.patchManager.patchVersionKey(this.currentPatchInfo.version, this.currentPatchInfo.builderNum), ""))) {
            // The new value is stored before reporting, so the next run with the same value is
            // suppressed.
            GlobalSettings.getInstance().putString(this.patchManager.patchVersionKey(this.currentPatchInfo.version, this.currentPatchInfo.builderNum), this.usageValue);
            ReportManager.report("patchDailyUsed", true, new String[]{this.patchManager.patchVersionKey(this.currentPatchInfo.version, this.currentPatchInfo.builderNum), this.extraInfo});
        }
    }
}
