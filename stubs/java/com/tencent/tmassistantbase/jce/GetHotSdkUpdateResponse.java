// Stand-in for Tencent's app-store SDK GetHotSdkUpdateResponse: the server's answer about an SDK
// patch.
package com.tencent.tmassistantbase.jce;

public class GetHotSdkUpdateResponse {

    public int ret;
    public String patchUrl;
    public int patchSdkVersion;
    public int patchBuilderNum;
    public long patchSize;
    public int netType;
    public String patchMD5;
}
