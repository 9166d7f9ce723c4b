package com.nortator.smartapartment.popmenu;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The content of a drop menu: a panel between an upward triangle (menu below its anchor) and a
 * downward one (menu above it); only the triangle of the current side shows.
 */
public class DropPopLayout extends LinearLayout {

    private final TriangleIndicatorView mTriangleUp;
    private final TriangleIndicatorView mTriangleDown;
    private final LinearLayout mContainer;

    public DropPopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTriangleUp = new TriangleIndicatorView(context, true);
        mTriangleDown = new TriangleIndicatorView(context, false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(VERTICAL);
        addView(mTriangleUp, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTriangleDown, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOrientation(false);
    }

    public TriangleIndicatorView getTriangleUpIndicatorView() {
        return mTriangleUp;
    }

    public TriangleIndicatorView getTriangleDownIndicatorView() {
        return mTriangleDown;
    }

    public LinearLayout getContainerLayout() {
        return mContainer;
    }

    public void setTriangleIndicatorViewColor(int color) {
        mTriangleUp.setColor(color);
        mTriangleDown.setColor(color);
    }

    /** Shows the downward triangle when the menu sits above its anchor, the upward one otherwise. */
    public void setOrientation(boolean showAbove) {
        mTriangleUp.setVisibility(showAbove ? GONE : VISIBLE);
        mTriangleDown.setVisibility(showAbove ? VISIBLE : GONE);
    }
}
