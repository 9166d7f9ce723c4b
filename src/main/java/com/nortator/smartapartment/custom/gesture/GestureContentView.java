/*
 * Holds one GestureDrawline that fills the frame, handing it the verify flag, password and
 * callback unchanged, and forwards clearDrawlineState to it. setParentView then makes the frame
 * fill the container it is given.
 */
package com.nortator.smartapartment.custom.gesture;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The gesture password pad: a square GestureDrawline, put into the screen's container. */
public class GestureContentView extends FrameLayout {
    private final GestureDrawline drawline;

    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        drawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(drawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setParentView(ViewGroup parent) {
        // A view can have only one parent, so calling this again without first removing the frame
        // fails.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearDrawlineState(long delayTime) {
        drawline.clearDrawlineState(delayTime);
    }
}
