// Stand-in for Tencent's app-store SDK NetworkUtil: the kind of network the device is on.
package com.tencent.tmassistantbase.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tmassistantbase.util.GlobalUtil;

public final class NetworkUtil {

    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    private NetworkUtil() {
    }

    public static NetworkType getNetworkType() {
        Context context = GlobalUtil.getInstance().getContext();
        if (context == null) {
            return NetworkType.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    public static boolean isWifi() {
        return getNetworkType() == NetworkType.WIFI;
    }
}
