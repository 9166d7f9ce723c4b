// Part of the Baidu search stand-in: hands a search result to its listener on the main thread, as
// the SDK's searches answer asynchronously.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SearchHandler() {
    }

    public static boolean answer(Runnable delivery) {
        MAIN.post(delivery);
        return true;
    }
}
