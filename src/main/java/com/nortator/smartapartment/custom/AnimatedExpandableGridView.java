package com.nortator.smartapartment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list used as is by its screen. The shop's category groups, each child row a grid of categories drawn by the adapter.
 */
public class AnimatedExpandableGridView extends ExpandableListView {

    public AnimatedExpandableGridView(Context context) {
        super(context);
    }

    public AnimatedExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
