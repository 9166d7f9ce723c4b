package com.nortator.smartapartment.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The steps of a lock order (or of its refund) as a row of nodes: the nodes up to the current
 * one are lit, each with its step's name under it.
 */
public class NodeProgressView extends View {

    private static final String[] ORDER_NODES = {"已付款", "已发货", "已完成"};
    private static final String[] REFUND_NODES = {"申请退款", "退款中", "已退款"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentNode;
    private boolean refund;

    public NodeProgressView(Context context) {
        this(context, null);
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** node: 0 is the first step; below 0 lights none. */
    public void setCurentNode(int node, boolean refund) {
        this.currentNode = node;
        this.refund = refund;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] nodes = refund ? REFUND_NODES : ORDER_NODES;
        float step = getWidth() / (float) nodes.length;
        float radius = getHeight() / 8f;
        float y = getHeight() / 3f;
        for (int i = 0; i < nodes.length; i++) {
            float x = step * i + step / 2;
            paint.setColor(i <= currentNode ? Color.parseColor("#FE991B") : Color.parseColor("#CCCCCC"));
            if (i > 0) {
                canvas.drawRect(x - step, y - radius / 4, x, y + radius / 4, paint);
            }
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(nodes[i], x - paint.measureText(nodes[i]) / 2, getHeight() - paint.descent(), paint);
        }
    }
}
