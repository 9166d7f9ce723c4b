// Stand-in for Tencent's app-store SDK TMAssistantDownloadTaskInfo: where a download was saved.
package com.tencent.tmassistantbase.aidl;

public class TMAssistantDownloadTaskInfo {

    public String savePath;
}
