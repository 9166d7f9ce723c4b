// Stand-in for Tencent's APK update SDK DataManager: holds the application context.
package com.tencent.tmapkupdatesdk.internal.data;

import android.content.Context;

public final class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private Context mContext;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }
}
