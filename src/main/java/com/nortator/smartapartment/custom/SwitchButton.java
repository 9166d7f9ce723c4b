/*
 * Draws a pill-shaped track with a round knob and keeps one boolean state. performClick is the
 * only path that both flips the state and calls the listener, while setState only stores the value
 * and redraws. onDraw reads the state to pick the track colour and the end the knob sits at.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap flips it and tells the listener, whatever else listens for its clicks;
 * setState sets it without telling.
 */
public class SwitchButton extends View {

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean state;
    private OnStateChangedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View only turns touches into performClick calls when it is clickable, so without
        // this a tap would never flip the switch.
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        state = on;
        invalidate();
    }

    public boolean getState() {
        return state;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener is called, so the listener sees the new value
        // through getState, and it runs before any OnClickListener that super.performClick calls.
        setState(!state);
        if (listener != null) {
            if (state) {
                listener.toggleToOn();
            } else {
                listener.toggleToOff();
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 x 28 dp request unless the parent's spec fixes the size or caps
        // it lower; at density 2 the request is 100 x 56 px.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(state ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre is half the height in from the left end when off and from the right
        // end when on, and its radius is 3 px under half the height, so a rim of track shows
        // around it.
        canvas.drawCircle(state ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
