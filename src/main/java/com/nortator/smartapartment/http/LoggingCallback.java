/*
 * Serves as a default xUtils request callback: it logs the result's toString on success and the
 * error message on failure, and ignores cancel, finish, waiting, start and progress events.
 * Subclasses can override any of these.
 */
package com.nortator.smartapartment.http;

import com.nortator.smartapartment.utils.LogUtils;

import org.xutils.common.Callback;

public class LoggingCallback<T> implements Callback.CommonCallback<T>, Callback.ProgressCallback<T> {

    @Override
    public void onSuccess(T result) {
        LogUtils.log("success==" + result.toString());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtils.log("error==" + ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
