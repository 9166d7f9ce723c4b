/*
 * Collects the possible result points the decoder reports. addPossibleResultPoint adds a point
 * under the list's lock and asks for a redraw with postInvalidate, which may be called off the UI
 * thread; each onDraw empties the list under the same lock, so a point lasts until the next draw.
 */
package com.nortator.smartapartment.custom.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's viewfinder: keeps the possible result points that the decoder reports.
 */
public final class ViewfinderView extends View {
    /**
     * Guarded by its own lock, since adding and clearing can happen on different threads.
     */
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (possibleResultPoints) {
            possibleResultPoints.clear();
        }
    }
}
