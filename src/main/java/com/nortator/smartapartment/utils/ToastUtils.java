/*
 * Shows toasts through one static slot and cancels the previous toast before each new one, so
 * messages replace each other instead of queuing.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (context == null)
            return;
        // Empty or null text is replaced before makeText, so a null message never reaches the
        // toast.
        if (TextUtils.isEmpty(msg))
            msg = "";
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * This overload always shows the message for the long duration.
     */
    public static void showToast(Context context, String msg, int duration) {
        if (context == null)
            return;
        if (TextUtils.isEmpty(msg))
            msg = "";
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }
}
