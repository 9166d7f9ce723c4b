// Stand-in for Tencent's APK update SDK ProtocolManager: holds the application context (its update
// server is not here).
package com.tencent.tmapkupdatesdk.internal.logic.protocol;

import android.content.Context;

public final class ProtocolManager {

    private static final ProtocolManager INSTANCE = new ProtocolManager();

    private Context mContext;

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
