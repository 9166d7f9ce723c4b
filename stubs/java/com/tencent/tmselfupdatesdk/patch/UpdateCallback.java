// Stand-in for Tencent's self-update SDK patch UpdateCallback: the answer to a patch request.
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;

interface UpdateCallback {

    void onRequestSucceed(GetHotSdkUpdateResponse updateResponse);

    void onRequestFailed(int errorCode);
}
