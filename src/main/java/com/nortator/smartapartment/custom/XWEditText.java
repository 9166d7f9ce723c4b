/*
 * An EditText that, on each press and drag, asks its ancestors not to intercept touch events, so a
 * scrolling parent does not take over the gesture. All other behaviour is inherited.
 */
package com.nortator.smartapartment.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class XWEditText extends EditText {

    private XWEditText mthis = this;

    public XWEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Asked again on each move because ViewGroup clears the request when a gesture starts
            // or ends. The touch itself is still handled by EditText below.
            getParent().requestDisallowInterceptTouchEvent(true);  //禁止父类控件对改控件的拦截
        }
        return super.onTouchEvent(event);
    }
}
