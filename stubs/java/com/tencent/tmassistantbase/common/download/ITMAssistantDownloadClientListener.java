// Stand-in for Tencent's app-store SDK ITMAssistantDownloadClientListener: the course of a
// download.
package com.tencent.tmassistantbase.common.download;

public interface ITMAssistantDownloadClientListener {

    void OnDwonloadSDKServiceInvalid(DownloadClient downloadClient);

    void OnDownloadSDKTaskStateChanged(DownloadClient downloadClient, String url, int state, int errCode, String errMsg);

    void OnDownloadSDKTaskProgressChanged(DownloadClient downloadClient, String url, long receiveDataLen, long totalDataLen);
}
