// Stand-in for Tencent's self-update SDK YYBDownloadListener: hears about downloads of the app
// store (there are none here).
package com.tencent.tmselfupdatesdk;

public interface YYBDownloadListener {
}
