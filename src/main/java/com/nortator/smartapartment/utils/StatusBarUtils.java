/*
 * Toggles only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view; when set, the status
 * bar icons are drawn dark for a light bar. setLightMode and setStatusBarTheme pass straight
 * through to setStatusBarDarkIcons.
 */
package com.nortator.smartapartment.utils;

import android.app.Activity;
import android.view.View;

/**
 * Light or dark icons in the status bar.
 */
public class StatusBarUtils {

    public static void setStatusBarDarkIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first leaves every other system UI flag as it was.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean dark) {
        setStatusBarDarkIcons(activity, dark);
    }

    public static void setStatusBarTheme(Activity activity, boolean dark) {
        setStatusBarDarkIcons(activity, dark);
    }
}
