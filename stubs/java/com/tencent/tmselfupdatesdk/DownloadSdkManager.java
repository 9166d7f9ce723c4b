// Stand-in for Tencent's self-update SDK DownloadSdkManager. The app store and its download service
// are not here: it keeps its settings, has no download client, and starts no update or download
// (both answer -1).
package com.tencent.tmselfupdatesdk;

import android.content.Context;

import com.tencent.tmassistantbase.common.download.DownloadClient;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;

public final class DownloadSdkManager {

    private static final DownloadSdkManager INSTANCE = new DownloadSdkManager();
    private static final int NOT_STARTED = -1;

    private YYBDownloadListener mYybDownloadListener;
    private ITMSelfUpdateListener mUpdateListener;
    private String mCutEocdMd5;

    public static DownloadSdkManager getInstance() {
        return INSTANCE;
    }

    public int initSdk(Context context, String scene, String hostChannelId, String yybChannelId) {
        return 0;
    }

    public void setYybDownloadListener(YYBDownloadListener listener) {
        mYybDownloadListener = listener;
    }

    public void setUpdateListener(ITMSelfUpdateListener listener) {
        mUpdateListener = listener;
    }

    public void setCutEocdMd5(String cutEocdMd5) {
        mCutEocdMd5 = cutEocdMd5;
    }

    public int startUpdate() {
        return NOT_STARTED;
    }

    public DownloadClient getDownloadClient(String clientKey) {
        return null;
    }

    public int startDownloadTask(String url, String fileName, ITMAssistantDownloadClientListener listener) {
        return NOT_STARTED;
    }
}
