/*
 * Supplies the base image view with a bitmap the size of the view, filled with a black
 * anti-aliased oval. The oval is a circle when the view is square.
 */
package com.nortator.smartapartment.custom.circleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws the oval inscribed in the full bitmap, on transparent ARGB_8888 pixels. For 100 by 50
     * it is an ellipse touching all four edges.
     */
    public static Bitmap getBitmap(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width,
                height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        RectF rect = new RectF(0, 0,
                width, height);
        canvas.drawOval(rect, paint);
        return bmp;
    }
    /**
     * 获取圆形的图片
     */
    @Override
    public Bitmap getBitmap() {
        return getBitmap(getWidth(),getHeight());
    }
}
