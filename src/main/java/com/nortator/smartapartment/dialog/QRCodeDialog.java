/*
 * Plain Dialog subclass that only passes a context, and optionally a theme resource id, to Dialog.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;

public class QRCodeDialog extends Dialog {

    public QRCodeDialog(Context context) {
        super(context);
    }

    public QRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
