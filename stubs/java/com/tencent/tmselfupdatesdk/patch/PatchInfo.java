// Stand-in for Tencent's self-update SDK PatchInfo: the SDK patch in use.
package com.tencent.tmselfupdatesdk.patch;

class PatchInfo {

    int version;
    int builderNum;
    boolean rollback;
}
