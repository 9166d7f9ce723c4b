/*
 * Draws a filled triangle 14 dp wide and 7 dp tall, pointing up or down as chosen in the
 * constructor. Its colour starts as white and can be changed through setColor, which redraws the
 * view. Its size is fixed in pixels when it is constructed.
 */
package com.nortator.smartapartment.popmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The small triangle of a drop menu that points up at, or down to, the view it opened from.
 */
public class TriangleIndicatorView extends View {

    private final boolean mPointUp;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mWidth;
    private final int mHeight;

    public TriangleIndicatorView(Context context, boolean pointUp) {
        super(context);
        mPointUp = pointUp;
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 1.5, 14 dp becomes 21 and 7 dp becomes 10.5 +
        // 0.5 = 11.
        mWidth = (int) (14 * density + 0.5f);
        mHeight = (int) (7 * density + 0.5f);
        mPaint.setColor(Color.WHITE);
    }

    public int getRealWidth() {
        return mWidth;
    }

    public int getRealHeight() {
        return mHeight;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so layout params such as WRAP_CONTENT or MATCH_PARENT never
        // change the size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        if (mPointUp) {
            // Puts the apex at the top middle and the base along the bottom edge. The else branch
            // mirrors this, with the base on top and the apex at the bottom middle.
            mPath.moveTo(mWidth / 2f, 0);
            mPath.lineTo(mWidth, mHeight);
            mPath.lineTo(0, mHeight);
        } else {
            mPath.moveTo(0, 0);
            mPath.lineTo(mWidth, 0);
            mPath.lineTo(mWidth / 2f, mHeight);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
