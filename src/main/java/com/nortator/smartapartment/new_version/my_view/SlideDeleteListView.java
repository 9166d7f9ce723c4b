package com.nortator.smartapartment.new_version.my_view;

import android.content.Context;
import android.util.AttributeSet;

import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;

/**
 * The new screens' name for a list whose rows slide left to uncover a delete menu.
 */
public class SlideDeleteListView extends SwipeMenuListView {

    public SlideDeleteListView(Context context) {
        super(context);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
