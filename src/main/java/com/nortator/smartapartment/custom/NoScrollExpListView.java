package com.nortator.smartapartment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * A ExpandableListView that shows all its rows at full height, for use inside a scrolling parent.
 */
public class NoScrollExpListView extends ExpandableListView {

    public NoScrollExpListView(Context context) {
        super(context);
    }

    public NoScrollExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
