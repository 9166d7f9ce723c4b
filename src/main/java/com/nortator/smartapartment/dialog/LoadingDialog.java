/*
 * A single process-wide instance holding at most one Dialog. Every factory method returns that
 * instance, every show variant ends in show(context, cancelable) and every dismiss or hide variant
 * ends in dismiss. show closes any spinner already up before building a new Dialog on the given
 * context, which must be able to show a window, such as an Activity.
 */
package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.nortator.smartapartment.R;

/**
 * The "loading" spinner shown while a request runs: show it on a screen, dismiss it when the
 * answer comes. One spinner is shown at a time.
 */
public class LoadingDialog {
    /**
     * Created on first request and kept for the life of the process.
     */
    private static LoadingDialog instance;
    private Dialog dialog;

    /**
     * Synchronized so two threads cannot create two instances; the dialog field itself is not
     * guarded.
     */
    public static synchronized LoadingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public static LoadingDialog create(Context context) {
        return getInstance(context);
    }

    public static LoadingDialog createDialog(Context context) {
        return getInstance(context);
    }

    public static LoadingDialog newInstance(Context context) {
        return getInstance(context);
    }

    /**
     * Cancelable by default: the back key closes the spinner.
     */
    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context, boolean cancelable) {
        // A finishing activity can no longer show a window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The new spinner replaces the old one instead of stacking on it.
        dismiss();
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(cancelable);
        // A touch outside never closes it; only the back key when cancelable, or dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showLoading(Context context) {
        show(context);
    }

    public void showLoading(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public void showDialog(Context context) {
        show(context);
    }

    public void showDialog(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public void showCancelable(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public void showLoadingDialog(Context context) {
        show(context);
    }

    public void showProgress(Context context) {
        show(context);
    }

    /**
     * May be called repeatedly; with nothing showing it only clears the field.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the screen that showed it is gone
            }
        }
        // Cleared even when the dialog was no longer showing, such as after a back-key cancel, so
        // the next show starts fresh.
        dialog = null;
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void hide() {
        dismiss();
    }

    public void closeLoading() {
        dismiss();
    }
}
