// Stand-in for Tencent's app-store SDK GlobalUtil: the application context, and the installed
// version of the Tencent app store (0 when it is not installed, as here).
package com.tencent.tmassistantbase.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GlobalUtil {

    private static final String APP_STORE_PACKAGE = "com.tencent.android.qqdownloader";
    private static final GlobalUtil INSTANCE = new GlobalUtil();

    private Context mContext;

    public static GlobalUtil getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getQQDownloaderVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(APP_STORE_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
