/*
 * Draws a grey track, then an orange fill whose width is the clamped percentage of the view width,
 * then the percentage centred in black. setProgress clamps the value and redraws.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress bar: a filled bar and the percentage, set with setProgress(0..100).
 */
public class CustomView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..100, so setProgress(130) shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp of height, e.g. 72 px at density 3, unless the parent forces a smaller or
        // exact size.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FE991B"));
        // Dividing by 100f keeps the fill width fractional, so 33% of a 200 px bar gives 66.0 px
        // rather than a truncated integer.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        paint.setColor(Color.BLACK);
        String text = progress + "%";
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // just enough to centre the glyph box vertically.
        canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
