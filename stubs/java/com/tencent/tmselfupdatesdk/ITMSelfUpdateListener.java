// Stand-in for Tencent's self-update SDK ITMSelfUpdateListener: hears about the app's own update
// (there is none here).
package com.tencent.tmselfupdatesdk;

public interface ITMSelfUpdateListener {
}
