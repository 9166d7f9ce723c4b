// Stand-in for Tencent's self-update SDK SelfUpdateTaskManager. There is no update here, so a
// started task finds nothing to download.
package com.tencent.tmselfupdatesdk;

import android.content.Context;

public final class SelfUpdateTaskManager {

    private static final SelfUpdateTaskManager INSTANCE = new SelfUpdateTaskManager();

    private ITMSelfUpdateListener mListener;

    public static SelfUpdateTaskManager getInstance() {
        return INSTANCE;
    }

    public void setParams(Context context, String hostChannelId, String scene) {
    }

    public void setListener(ITMSelfUpdateListener listener) {
        mListener = listener;
    }

    public void startTask() {
    }
}
