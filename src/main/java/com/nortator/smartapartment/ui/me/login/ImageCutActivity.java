/*
 * Lets the user move, pinch-zoom and rotate a picture, then saves a square region of the screen as
 * an image file. The picture comes from the file path of the intent's data Uri and is shown in an
 * ImageView through a Matrix that is first scaled and centered. Drag, pinch and rotate change that
 * matrix, and CheckView keeps its scale within bounds. The OK button screenshots the window, cuts
 * a square from it, writes it under the DCIM directory and returns the file path as the "path"
 * extra. matrix, savedMatrix, mode and rotation are shared between the touch handler, the rotate
 * button and the centering code.
 */
package com.nortator.smartapartment.ui.me.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.PhotoStorage;

import java.lang.reflect.Field;

public class ImageCutActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener
{
    private Bitmap bitmap;
    private Button cancel_btn;
    private Button rotate_btn;
    private Button ok_btn;
    private int statusBarHeight = 0;
    private int titleBarHeight = 0;
    private String path;
    private ImageView screenshot_imageView;
    private AnimationSet mAnimationSet;
    private static final String TAG = "11";
    private int width;
    private int height;
    private Rect rectIV;
    /**
     * Counts rotate presses without wrapping; rotation holds this count modulo 4.
     */
    private int angleInt = 0;
    // number of quarter turns the image has been rotated (0-3)
    private int rotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_image);
        initUI();
    }

    protected void initUI()
    {

        setUpViews();

        setUpListeners();

        Intent intent = getIntent();
        Uri fileUri = intent.getData();
        // The target file name is chosen here, but the file is written only when OK is pressed.
        path = PhotoStorage.getDcimDirectory() + "/" + ImageUtils.createImageFileName();
        // Without a data Uri nothing is loaded, mAnimationSet stays null, and onTouch ignores
        // every touch.
        if (fileUri != null)
        {
            bitmap = ImageUtils.decodeSampledBitmap(fileUri.getPath(), 500, 500);
            if (bitmap != null)
            {

                screenshot_imageView.setImageBitmap(bitmap);
                // Used by isOnCP as the image's unscaled width and height.
                rectIV = screenshot_imageView.getDrawable().getBounds();

                // The order matters: center uses statusBarHeight, and minZoom must apply the
                // starting scale before center measures the scaled image.
                getStatusBarHeight();
                minZoom();
                center();
                screenshot_imageView.setImageMatrix(matrix);
                mAnimationSet = new AnimationSet(true);
                // Scales from 1.0 to 1.0, so the image keeps its size; a non-null mAnimationSet is
                // what lets onTouch handle touches.
                ScaleAnimation mScaleAnim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                        1.0f);
                mScaleAnim.setDuration(1000);
                mAnimationSet.setFillAfter(true);
                mAnimationSet.addAnimation(mScaleAnim);
                screenshot_imageView.startAnimation(mAnimationSet);
            } else
            {
                Toast.makeText(ImageCutActivity.this, "载入图像失败，请重试!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    private void getStatusBarHeight()
    {
        try
        {
            // Reads the platform's internal status bar height resource through reflection; any
            // failure only prints the stack trace and leaves statusBarHeight at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    private void setUpViews()
    {
        screenshot_imageView = (ImageView) findViewById(R.id.img_cut_picture);
        cancel_btn = (Button) findViewById(R.id.btn_picture_cancel);
        ok_btn = (Button) findViewById(R.id.btn_picture_ok);
        rotate_btn = (Button) findViewById(R.id.btn_picture_rotate);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        screenshot_imageView.setImageMatrix(matrix);
    }

    private void setUpListeners()
    {
        cancel_btn.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        rotate_btn.setOnClickListener(this);
        screenshot_imageView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_picture_cancel:
                this.finish();
                break;
            case R.id.btn_picture_ok:
                // Must run before finish, because it screenshots the window as it is shown now.
                getBitmap();
                Intent intent = getIntent();
                intent.putExtra("path", path);
                setResult(Activity.RESULT_OK, intent);
                this.finish();

                break;
            case R.id.btn_picture_rotate:
                // Each press turns the image a further 90 degrees counterclockwise around the
                // view's center (integer halves of its size). For example, the fifth press gives
                // rotation 5 % 4 = 1.
                rotation = ++angleInt % 4;
                matrix.postRotate(-90f, screenshot_imageView.getWidth() / 2, screenshot_imageView.getHeight() / 2);
                savedMatrix.postRotate(-90f);
                screenshot_imageView.setImageMatrix(matrix);
                break;
        }
    }

    /**
     * mode is set on finger down, read on move and by CheckView, and reset to NONE when any finger
     * lifts.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Upper limit on the absolute matrix scale, checked only during a pinch.
     */
    static final float MAX_SCALE = 10f;
    int mode = NONE;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    DisplayMetrics displayMetrics;

    /**
     * prev is where the first finger went down, mid is the center between the two fingers at pinch
     * start, and oldDist is their distance then.
     */
    PointF prev = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;

    /**
     * Set by minZoom; it becomes 1 when the starting fit needs no extra shrinking.
     */
    float minScaleR;//最小缩放比例

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        ImageView view = (ImageView) v;
        if (mAnimationSet == null)
        {
            return false;
        }
        // Cleared on every touch, so the animation's end state is no longer kept.
        mAnimationSet.setFillAfter(false);
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                // Moves are applied to this snapshot each time, so the translation is the total
                // offset from the down point rather than a sum of steps.
                savedMatrix.set(matrix);

                prev.set(event.getX(), event.getY());
                // A drag starts only if the finger lands inside the picture's current on-screen
                // rectangle.
                if (isOnCP(event.getX(), event.getY()))
                {
                    mode = DRAG;
                } else
                {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // event.getX and getY give the first pointer, so zoom needs the first finger on
                // the picture and the two fingers more than 10 px apart.
                boolean canZoomer = isOnCP(event.getX(), event.getY());
                if (oldDist > 10f && canZoomer)
                {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG)
                {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - prev.x, event.getY() - prev.y);
                } else if (mode == ZOOM)
                {
                    float newDist = spacing(event);
                    if (newDist > 10f)
                    {
                        matrix.set(savedMatrix);
                        // The scale is relative to the pinch start: fingers moving from 100 px to
                        // 150 px apart give 1.5, applied to the saved matrix around the midpoint.
                        float tScale = (newDist / oldDist);
                        matrix.postScale(tScale, tScale, mid.x, mid.y);
                    }
                }

                break;
        }
        view.setImageMatrix(matrix);
        CheckView();
        // Returning true consumes the down event, so the later move and up events of the gesture
        // are delivered here.
        return true;
    }

    /**
     * Needs two pointers, which holds at pointer down and during ZOOM. For example, fingers at
     * (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event)
    {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Builds the picture's screen rectangle from the matrix translation (values 2 and 5) and its
     * scale. The scale is taken as the larger of entries 0 and 1, because after a quarter turn it
     * sits in the skew entry. Each quarter turn puts the translated origin at a different corner
     * and swaps width and height. For example, rotation 0, translation (10,20), scale 2 and a
     * 100x50 image give (10,20,210,120).
     */
    private boolean isOnCP(float x, float y)
    {
        RectF r = null;
        float[] values = new float[9];
        matrix.getValues(values);

        float scale = Math.max(Math.abs(values[0]), Math.abs(values[1]));
        switch (rotation)
        {
            case 0:
                r = new RectF(values[2], values[5], values[2] + rectIV.width() * scale, values[5] + rectIV.height() * scale);
                break;
            case 1:
                r = new RectF(values[2], values[5] - rectIV.width() * scale, values[2] + rectIV.height() * scale, values[5]);
                break;
            case 2:
                r = new RectF(values[2] - rectIV.width() * scale, values[5] - rectIV.height() * scale, values[2], values[5]);
                break;
            case 3:
                r = new RectF(values[2] - rectIV.height() * scale, values[5], values[2], values[5] + rectIV.width() * scale);
                break;
        }
        return r != null && r.contains(x, y);//判断点击的点是否在（图片）矩阵里
    }

    /**
     * Both ratios use the screen width. With a 1080 px width and a 3000x2000 bitmap, the halves
     * are 0.18 and 0.27, so minScaleR becomes 0.18. Because that is below 0.5, the larger full
     * ratio 0.54 is applied. For a 500x400 bitmap the halves are 1.08 and 1.35, so minScaleR
     * becomes 1 and the bitmap is not scaled.
     */
    private void minZoom()
    {
        minScaleR = Math.min(
                (float) displayMetrics.widthPixels / (float) bitmap.getWidth() / 2,
                (float) displayMetrics.widthPixels / (float) bitmap.getHeight() / 2);
        if (minScaleR < 0.5)
        {
            float f = Math.max(
                    (float) displayMetrics.widthPixels / (float) bitmap.getWidth(),
                    (float) displayMetrics.widthPixels / (float) bitmap.getHeight());
            matrix.postScale(f, f);

        } else
        {
            minScaleR = 1f;
        }
    }

    /**
     * Acts only during a pinch. Below minScaleR, the matrix is reset to a plain scale, which drops
     * translation and rotation, and center adds both back. Above MAX_SCALE, the pinch-start matrix
     * is restored.
     */
    private void CheckView()
    {
        float[] p = new float[9];
        matrix.getValues(p);
        float mScale = Math.max(Math.abs(p[0]), Math.abs(p[1]));
        if (mode == ZOOM)
        {
            if (mScale < minScaleR)
            {
                matrix.setScale(minScaleR, minScaleR);
                center();
            }
            if (mScale > MAX_SCALE)
            {
                matrix.set(savedMatrix);
            }
        }
    }

    private void center()
    {
        center(true, true);
    }

    /**
     * Measures the bitmap's bounds through a copy of the matrix. Vertically, a shorter image is
     * centered in the height left after the status bar: for example, screen 1920, image 540,
     * status bar 60 and top 0 give deltaY 660. A taller one is moved up to close a gap above or
     * down to close a gap below. Horizontally, a narrower image is centered, a left gap is closed,
     * and an image past the right edge is moved so it is centered. The quarter turns are then
     * applied again around the view center.
     */
    protected void center(boolean horizontal, boolean vertical)
    {

        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        if (vertical)
        {
            // 图片小于屏幕大小，则居中显示。大于屏幕，上方留空则往上移，下方留空则往下移
            int screenHeight = displayMetrics.heightPixels;
            if (height < screenHeight)
            {
                deltaY = (screenHeight - height - statusBarHeight) / 2 - rect.top;
            } else if (rect.top > 0)
            {
                deltaY = -rect.top;
            } else if (rect.bottom < screenHeight)
            {
                deltaY = screenshot_imageView.getHeight() - rect.bottom;
            }
        }

        if (horizontal)
        {
            int screenWidth = displayMetrics.widthPixels;
            if (width < screenWidth)
            {
                deltaX = (screenWidth - width) / 2 - rect.left;
            } else if (rect.left > 0)
            {
                deltaX = -rect.left;
            } else if (rect.right > screenWidth)
            {
                deltaX = (screenWidth - width) / 2 - rect.left;
            }
        }

        matrix.postTranslate(deltaX, deltaY);
        if (rotation % 4 != 0)
        {
            int degrees = -90 * (rotation % 4);
            matrix.postRotate(degrees, screenshot_imageView.getWidth() / 2, screenshot_imageView.getHeight() / 2);
        }
    }

    /**
     * Cuts a square whose side is the screen width minus 11, starting 6 px from the left and
     * centered vertically. For example, at 1080x1920 with a 60 px status bar, y is
     * (1920-1080+60)/2+1 = 451 and the side is 1069. Bitmap.createBitmap throws if that square
     * runs past the screenshot's edges.
     */
    private void getBitmap()
    {

        getBarHeight();

        int x = 5 + 1;
        int y = (height - width + statusBarHeight) / 2 + 1;
        int width1 = width - 5 - x;
        int height1 = width - 5 - x;
        final Bitmap screenShot = takeScreenShot();
        final Bitmap finalBitmap = Bitmap.createBitmap(screenShot, x, y, width1, height1);

        PhotoStorage.saveBitmapToFile(finalBitmap, path);
    }

    /**
     * Replaces the status bar height read through reflection with the top of the window's visible
     * frame. The title bar height is the content view's top minus that value.
     */
    private void getBarHeight()
    {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        int contentTop = this.getWindow().findViewById(android.R.id.content).getTop();
        titleBarHeight = contentTop - statusBarHeight;
    }

    /**
     * Returns the decor view's drawing cache, meaning the whole window including the buttons. The
     * bitmap belongs to the view's cache.
     */
    private Bitmap takeScreenShot()
    {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
