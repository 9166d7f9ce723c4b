/*
 * Asks for a 36 dp square by default and draws nine circles in the largest centred square. For
 * each digit 1 to 9 it checks whether the path contains it. Order and repeats in the path make no
 * difference, and other characters are ignored.
 */
package com.nortator.smartapartment.custom.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A small 3 x 3 picture of a gesture pattern: the points in the path ("1235") are filled. */
public class LockIndicator extends View {
    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = 36 * context.getResources().getDisplayMetrics().density;
    }

    public void setPath(String path) {
        // Null becomes empty, which draws all nine points as outlines.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) size, widthMeasureSpec), resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2, top = (getHeight() - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            // For i = 4 the digit is '5', the centre point.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.parseColor("#FE991B") : Color.GRAY);
            // At density 2 the default square is 72 px, so cell is 24 and each radius is 6.
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell / 4, paint);
        }
    }
}
