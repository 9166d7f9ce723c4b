/*
 * The grid's geometry is worked out from the view's current size on every use, so nothing needs
 * recomputing on resize. Touches add points to path until the finger lifts with at least one
 * point. The finished flag then blocks input until clearDrawlineState's delayed task empties the
 * path. The wrong flag only changes the colour that onDraw uses for the path.
 */
package com.nortator.smartapartment.custom.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 points of a gesture password, and the line the finger draws through them. The
 * points are numbered 1 to 9 row by row; a drawn pattern is the string of the numbers it passed
 * ("1235"). When the finger lifts, the pattern goes to the callback, or, when a password is
 * given to check against, checkedSuccess/checkedFail.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();
    }

    private static final int NORMAL = Color.parseColor("#CCCCCC");
    private static final int SELECTED = Color.parseColor("#FE991B");
    private static final int WRONG = Color.parseColor("#C70C1E");

    /**
     * When false, the drawn code goes to onGestureCodeInput; when true, it is compared with
     * passWord.
     */
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final List<Integer> path = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 marks no finger down, so no trailing segment is drawn.
     */
    private float fingerX = -1, fingerY = -1;
    private boolean finished = false;
    private boolean wrong = false;

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
    }

    /** Centre of point i (0..8) and the touch radius, for this view's size. */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /**
     * For a 900 x 1200 view, cell is 300 and the grid is centred from y 150 to 1050, so point 4 is
     * at (450, 600).
     */
    private float centerX(int i) {
        return (getWidth() - cell() * 3) / 2 + cell() * (i % 3 + 0.5f);
    }

    private float centerY(int i) {
        return (getHeight() - cell() * 3) / 2 + cell() * (i / 3 + 0.5f);
    }

    private int pointAt(float x, float y) {
        // The touch radius is cell / 3, 100 px when cell is 300. That is twice the drawn dot
        // radius and under half a cell, so touch areas never overlap.
        float radius = cell() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        int point = pointAt(fingerX, fingerY);
        // A point joins only when a touch event lands inside its radius, and only once.
        if (point >= 0 && !path.contains(point)) {
            path.add(point);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fingerX = fingerY = -1;
            // A release that touched no point leaves finished false, so the user can draw again at
            // once.
            if (!path.isEmpty()) {
                finished = true;
                String code = getCode();
                if (!isVerify) {
                    callBack.onGestureCodeInput(code);
                } else if (code.equals(passWord)) {
                    callBack.checkedSuccess();
                } else {
                    callBack.checkedFail();
                }
            }
        }
        invalidate();
        return true;
    }

    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (int i : path) {
            // Indexes 0 to 8 become digits 1 to 9; path [0, 1, 2, 4] gives "1235".
            code.append(i + 1);
        }
        return code.toString();
    }

    /** Clears the drawn pattern after delayTime ms; a pattern kept on screen shows as wrong. */
    public void clearDrawlineState(long delayTime) {
        // A delay of 0 clears at once without showing the wrong colour.
        if (delayTime > 0) {
            wrong = true;
            invalidate();
        }
        // The reset runs on the UI thread, the same thread as onTouchEvent and onDraw, which read
        // path.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                path.clear();
                finished = false;
                wrong = false;
                invalidate();
            }
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = wrong ? WRONG : SELECTED;
        paint.setStrokeWidth(cell() / 20);
        paint.setColor(lineColor);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // While the finger is down, a segment follows it from the last point reached.
        if (!path.isEmpty() && fingerX >= 0) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        for (int i = 0; i < 9; i++) {
            // Dots are drawn after the lines so they sit on top.
            paint.setColor(path.contains(i) ? lineColor : NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), cell() / 6, paint);
        }
    }
}
