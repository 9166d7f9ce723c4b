package com.nortator.smartapartment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The screens' ScrollView; a map inside it calls requestDisallowInterceptTouchEvent so that
 * dragging the map does not scroll the page.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
