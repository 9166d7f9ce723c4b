/*
 * Receives update-check results from the SDK: either a list of UpdateInfo entries or an error
 * text.
 */
package com.tencent.tmapkupdatesdk;

import com.tencent.tmapkupdatesdk.model.UpdateInfo;

import java.util.ArrayList;

public interface UpdateCallback {
    public void onUpdateInfoList(ArrayList<UpdateInfo> infoList);
    public void onError(String desc);
}
