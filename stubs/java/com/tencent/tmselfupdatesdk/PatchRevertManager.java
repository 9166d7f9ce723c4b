// Stand-in for Tencent's self-update SDK PatchRevertManager: no SDK patch is ever applied here,
// so there is nothing to revert.
package com.tencent.tmselfupdatesdk;

public final class PatchRevertManager {

    private static final PatchRevertManager INSTANCE = new PatchRevertManager();

    public static PatchRevertManager getInstance() {
        return INSTANCE;
    }

    public void revert() {
    }
}
