// Stand-in for Tencent's APK update SDK ApkUpdateMessageHandler. The update server is not here: a
// request for update information (message 5) is answered with an empty list, no update.
package com.tencent.tmapkupdatesdk.internal.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tmapkupdatesdk.UpdateCallback;
import com.tencent.tmapkupdatesdk.model.UpdateInfo;

import java.util.ArrayList;

public final class ApkUpdateMessageHandler extends Handler {

    public static final int GetApkInfo = 5;
    private static ApkUpdateMessageHandler sInstance;

    private UpdateCallback mListener;

    private ApkUpdateMessageHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized ApkUpdateMessageHandler getInstance() {
        if (sInstance == null) {
            sInstance = new ApkUpdateMessageHandler();
        }
        return sInstance;
    }

    public void setListener(UpdateCallback listener) {
        mListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == GetApkInfo && mListener != null) {
            mListener.onUpdateInfoList(new ArrayList<UpdateInfo>());
        }
    }
}
