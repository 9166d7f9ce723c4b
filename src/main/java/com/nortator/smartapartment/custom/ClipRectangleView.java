package com.nortator.smartapartment.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nortator.smartapartment.R;

/**
 * The frame over a picture being cut to a strip: everything but a full-width band, one third down
 * the view and R.dimen.value_40_80 high, is shaded. ImageRectangleCutActivity cuts that band.
 */
public class ClipRectangleView extends View {
    private final Paint shade = new Paint();
    private final Paint border = new Paint();

    public ClipRectangleView(Context context) {
        this(context, null);
    }

    public ClipRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.parseColor("#AA000000"));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getHeight() / 3 - 20;
        int bottom = top + getResources().getDimensionPixelSize(R.dimen.value_40_80);
        canvas.drawRect(0, 0, getWidth(), top, shade);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, top, getWidth(), bottom, border);
    }
}
