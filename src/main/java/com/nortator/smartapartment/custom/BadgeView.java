/*
 * Draws a small white-on-red rounded count label. On show(), it wraps its target in a new
 * FrameLayout that takes the target's old index and layout params, so the badge sits over a corner
 * of the target chosen by the position constants. The colour, margin and position setters only
 * store values. Margin and position are read once, inside show(), so they must be set before it is
 * called.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of another view (the shopping cart icon). show() puts the
 * target and the badge into one frame in the target's place. Positions: 1 top left, 2 top right,
 * 3 bottom left, 4 bottom right, 5 centre.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private final View target;
    private final GradientDrawable background = new GradientDrawable();
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin = 0;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Four density-independent pixels, e.g. 8 px at density 2. It is used as the side padding
        // and, doubled, as the corner radius, so a one-digit badge looks like a pill.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        background.setCornerRadius(pad * 2);
        background.setColor(Color.RED);
        setBackground(background);
    }

    /**
     * The drawable changed here is the one already set as the background, so the new colour
     * applies without setting the background again.
     */
    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setBadgeMargin(int badgeMargin) {
        this.badgeMargin = badgeMargin;
    }

    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
    }

    /** Puts the badge over its target (once); its visibility stays as set. */
    public void show() {
        // Runs only when the badge is not yet attached and the target sits in a ViewGroup. A
        // second call, or a target not yet added to a layout, does nothing.
        if (getParent() == null && target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // The target must leave its parent before it can join the frame. The frame takes the
            // target's index and params, so siblings keep their order and the slot keeps its size.
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            parent.addView(frame, index, lp);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravityOf(badgePosition));
            // The same margin is applied on all four sides; only the sides touching the chosen
            // gravity move the badge visibly.
            badgeLp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
            frame.addView(this, badgeLp);
        }
    }

    /**
     * Any value other than 1, 3, 4 or 5 falls to top right, the same as POSITION_TOP_RIGHT.
     */
    private static int gravityOf(int position) {
        switch (position) {
            case POSITION_TOP_LEFT:
                return Gravity.TOP | Gravity.LEFT;
            case POSITION_BOTTOM_LEFT:
                return Gravity.BOTTOM | Gravity.LEFT;
            case POSITION_BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case POSITION_CENTER:
                return Gravity.CENTER;
            default:
                return Gravity.TOP | Gravity.RIGHT;
        }
    }
}
