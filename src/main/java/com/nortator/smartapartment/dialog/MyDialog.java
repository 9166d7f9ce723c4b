/*
 * Wraps a view supplied by the caller in a title-less dialog and sizes its window from
 * gravityMode. Mode 1 gives the full screen width and a quarter of the height, and mode 2 gives
 * full width and 40% of the height. Any other mode keeps the window's default size. An Activity is
 * required because the display comes from its WindowManager.
 */
package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nortator.smartapartment.R;

public class MyDialog extends Dialog {
    Activity context;
    View view;
    int gravityMode;

    public MyDialog(Activity context, View view, int gravityMode) {
        super(context);
        this.context = context;
        this.view = view;
        this.gravityMode = gravityMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since a window feature cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.browse_footprint_divider);
        setContentView(view);
        initDialogSize();
    }

    private void initDialogSize() {
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (gravityMode == 1) {
            // Heights are truncated to int, e.g. a 1920 px display gives 480 px in mode 1 and 768
            // px in mode 2.
            lp.height = (int) (display.getHeight() * 0.25);
            lp.width =   display.getWidth() * 1;
        } else if (gravityMode == 2) {
            lp.height = (int) (display.getHeight() * 0.4);
            lp.width =   display.getWidth() * 1;
        }
        getWindow().setAttributes(lp);
    }

}
