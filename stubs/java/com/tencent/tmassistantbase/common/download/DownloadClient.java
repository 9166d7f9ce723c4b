// Stand-in for Tencent's app-store SDK DownloadClient. The app store's download service is not
// here, so it knows no download tasks.
package com.tencent.tmassistantbase.common.download;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;

public class DownloadClient {

    public TMAssistantDownloadTaskInfo getDownloadTaskInfo(String url) {
        return null;
    }
}
