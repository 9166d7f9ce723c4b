/*
 * Draws NODES circles spaced evenly across the width on one horizontal line, each joined to the
 * one before it by a segment. setCurentNode stores the index and the colour choice and
 * invalidates, so onDraw repaints nodes and segments up to the current index in the lit colour and
 * the rest in light grey.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of progress nodes joined by a line: the nodes up to the current one are lit. An order's
 * progress is lit in orange, a refund's in red; a node below 0 lights none.
 */
public class NodeProgressView extends View {
    private static final int NODES = 3;
    /**
     * Starts at -1 so nothing is lit until setCurentNode; any index of NODES - 1 or more lights
     * all three.
     */
    private int current = -1;
    private boolean refund = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NodeProgressView(Context context) {
        this(context, null);
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurentNode(int node, boolean refund) {
        this.current = node;
        this.refund = refund;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp of height; resolveSize lets an exact or smaller at-most spec win.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lit = refund ? Color.parseColor("#C70C1E") : Color.parseColor("#FE991B");
        // The radius is a quarter of the height, so circles fill half of it; for example a 48 px
        // height gives radius 12 and centre y 24.
        float radius = getHeight() / 4f, y = getHeight() / 2f;
        // Centres run from radius to width minus radius. For example width 300 and radius 12 give
        // step 138 and centres at 12, 150 and 288.
        float step = (getWidth() - 2 * radius) / (NODES - 1);
        paint.setStrokeWidth(radius / 2);
        for (int i = 0; i < NODES; i++) {
            float x = radius + step * i;
            paint.setColor(i <= current ? lit : Color.LTGRAY);
            if (i > 0) {
                // The segment into node i takes node i's colour, so the line is lit up to the
                // current node.
                canvas.drawLine(x - step, y, x, y, paint);
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
