/*
 * Draws a flat bar whose percentage label sits just past the filled part, with a gray line for the
 * rest. setProgress and setMax store their values and invalidate, and onDraw turns them into an
 * orange line, the text and a gray line.
 */
package com.nortator.smartapartment.new_version.lock_up;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A flat progress bar with its percentage written at the end of the filled part. */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..max, so 150 with max 100 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 1.6 times the text size so the label fits with room above and below it.
        int height = (int) (paint.getTextSize() * 1.6f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division, so progress 1 of max 3 shows 33%.
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float y = getHeight() / 2f;
        // The text's width is taken off first so the label still fits at 100%: width 300, text 30
        // and progress 50 of 100 give 135, so the label spans 135 to 165 and the gray line runs
        // from 165 to 300.
        float reached = (getWidth() - textWidth) * progress / max;
        paint.setStrokeWidth(getHeight() / 6f);
        paint.setColor(Color.parseColor("#FE991B"));
        canvas.drawLine(0, y, reached, y, paint);
        // Subtracting half of descent plus ascent centres the text's height on the line rather
        // than sitting its baseline there.
        canvas.drawText(text, reached, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(reached + textWidth, y, getWidth(), y, paint);
    }
}
