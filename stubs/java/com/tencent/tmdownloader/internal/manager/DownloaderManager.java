// Stand-in for Tencent's app-store SDK DownloaderManager. Its download service is not here, so
// starting it does nothing.
package com.tencent.tmdownloader.internal.manager;

public final class DownloaderManager {

    private static final DownloaderManager INSTANCE = new DownloaderManager();

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
