package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** Shows a dialog as a sheet along the bottom of the screen, as wide as the screen. */
public class DialogHelper {

    public static void showAtBottom(Activity activity, Dialog dialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
        }
    }
}
