// Stand-in for Tencent's app-store SDK HandlerUtil: a handler on a background thread.
package com.tencent.tmassistantbase.util;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerUtil {

    private static Handler sHandler;

    private HandlerUtil() {
    }

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("TMAssistant");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }
}
