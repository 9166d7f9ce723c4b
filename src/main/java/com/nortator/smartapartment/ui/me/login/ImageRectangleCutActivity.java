/*
 * Shows a picked photo behind a ClipRectangleView frame, lets the user drag, pinch-zoom and rotate
 * it, then saves a horizontal strip of the screen to a file and returns that file's path. The
 * image arrives as the intent's data URI; initUI decodes it, then scales and centres it through
 * the shared matrix. Touch handling edits that same matrix, and savedMatrix is the snapshot each
 * gesture starts from. rotationCount is read by isOnCP and center to work out where the rotated
 * image lies on screen. On OK, getBitmap crops a screenshot of the whole window rather than the
 * decoded bitmap, so the saved strip holds exactly what is drawn at that spot.
 */
package com.nortator.smartapartment.ui.me.login;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.ClipRectangleView;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.PhotoStorage;

import java.lang.reflect.Field;

/**
 * 描述:矩形图片裁剪界面
 */
public class ImageRectangleCutActivity extends BaseActivity implements OnClickListener, OnTouchListener {

    private final static String TAG = "11";
    /**
     * 按钮：取消、确定、旋转
     */
    private Button cancel_btn, ok_btn, rotate_btn;
    /**
     * 屏幕高宽
     */
    private int height, width;
    /**
     * 屏幕尺寸信息
     */
    DisplayMetrics dm;
    /**
     * 截屏使用
     */
    private ImageView screenshot_imageView;
    /**
     * Frame drawn over the image; its width and height set the width and vertical offset of the
     * saved strip, and its centre is the pivot center uses when it reapplies rotation.
     */
    private ClipRectangleView mClipRectangleView;
    /**
     * 手机状态栏高度和标题栏高度
     */
    private int statusBarHeight = 0, titleBarHeight = 0;
    /**
     * 标记 旋转按钮点击的次数
     */
    private int angleInt = 0;
    /**
     * 旋转次数对4取余，旋转四次，原图回到初始状态
     */
    private int rotationCount = 0;
    /**
     * 载入的原图位图
     */
    private Bitmap bitmap;
    /**
     * 裁剪后的图片位置
     */
    private String path;
    /**
     * 缩放动画
     */
    private AnimationSet mAnimationSet;

    // These matrices will be used to scale points of the image
    Matrix matrix = new Matrix();//图片变换矩阵
    /**
     * Copy of matrix taken at ACTION_DOWN or when a second finger lands; each move rebuilds matrix
     * from it, so a drag or zoom is measured from the gesture's start instead of adding up event
     * by event. CheckView also falls back to it when zoom passes MAX_SCALE.
     */
    Matrix savedMatrix = new Matrix();//单位矩阵形式

    /**
     * Bounds of the drawable in its own unscaled units, set once after a successful decode; isOnCP
     * multiplies its size by the matrix scale to find the image on screen. Touches are ignored
     * while it is null.
     */
    private Rect rectIV;
    // We can be in one of these 3 states
    static final int NONE = 0;

    static final int DRAG = 1;//拖动

    static final int ZOOM = 2;
    /**
     * Set on ACTION_DOWN or ACTION_POINTER_DOWN, reset when any finger lifts, and read by
     * ACTION_MOVE and CheckView.
     */
    int mode = NONE;

    // Remember some things for zooming
    PointF prev = new PointF();
    PointF mid = new PointF();
    /**
     * Finger distance when a zoom starts; each move scales by newDist / oldDist, so fingers going
     * from 100 px to 200 px apart give a 2x zoom.
     */
    float oldDist = 1f;
    /**
     * Lower zoom bound that CheckView enforces, set by minZoom.
     */
    float minScaleR;
    /**
     * If a zoom pushes the scale above 10, CheckView undoes it back to the gesture's start.
     */
    static final float MAX_SCALE = 10f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_rectangle_image);

        initUI();

    }

    protected void initUI() {
        setUpViews();

        setUpListeners();
        Uri uri = this.getIntent().getData();
        // The output path is chosen before any decoding; getBitmap writes to it and the OK branch
        // returns it as the "path" extra.
        path = PhotoStorage.getDcimDirectory() + "/" + ImageUtils.createImageFileName();
        if (uri != null) {
            bitmap = ImageUtils.decodeSampledBitmap(uri.getPath(), 500, 500);//加载手机缓存中的bitmap图片
            if (bitmap != null) {
                screenshot_imageView.setImageBitmap(bitmap);
                // Taken right after the bitmap is set, so it is the new drawable's size.
                rectIV = screenshot_imageView.getDrawable().getBounds();

                // Order matters: center reads statusBarHeight for its vertical math, and minZoom
                // must scale the matrix first so center measures the scaled size.
                getStatusBarHeight();
                minZoom();
                center();
                screenshot_imageView.setImageMatrix(matrix);

                mAnimationSet = new AnimationSet(true);
                // The scale goes from 1.0 to 1.0 on both axes, so the view keeps its size over the
                // 1000 ms; onTouch also needs mAnimationSet to be non-null before it handles any
                // touch.
                ScaleAnimation mScaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 1f,
                        Animation.RELATIVE_TO_PARENT, 1f);
                mScaleAnimation.setDuration(1000);
                mAnimationSet.setFillAfter(true);
                mAnimationSet.addAnimation(mScaleAnimation);
                screenshot_imageView.startAnimation(mAnimationSet);

            } else {
                // Decoding failed, so the screen closes without calling setResult and the caller
                // gets the default cancelled result.
                Toast.makeText(this, "载入图像失败，请重试!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Looks up the status_bar_height resource id in the platform's internal dimen class by
     * reflection and converts it to pixels. On any failure it only prints the trace and
     * statusBarHeight keeps its old value, 0 at first.
     */
    private void getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            //此处真实获得状态栏高度
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void setUpViews() {
        screenshot_imageView = (ImageView) findViewById(R.id.img_cut_picture);
        mClipRectangleView = (ClipRectangleView) findViewById(R.id.cutfilepicture);
        cancel_btn = (Button) findViewById(R.id.btn_picture_cancel);
        ok_btn = (Button) findViewById(R.id.btn_picture_ok);
        rotate_btn = (Button) findViewById(R.id.btn_picture_rotate);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size from the default display; minZoom and center read dm directly for their
        // limits.
        width = dm.widthPixels;
        height = dm.heightPixels;
        screenshot_imageView.setImageMatrix(matrix);
    }

    private void setUpListeners() {
        cancel_btn.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        rotate_btn.setOnClickListener(this);
        screenshot_imageView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_picture_cancel:
                finish();
                break;
            case R.id.btn_picture_ok: {
                // The strip is written before the result is set, so the caller receives the path
                // of a file that was just saved.
                getBitmap();
                Intent intent = getIntent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            // Each press turns the image 90° counter-clockwise about the view's centre;
            // rotationCount is presses mod 4, so 5 presses give 1, which picks the turned-bounds
            // case in isOnCP.
            case R.id.btn_picture_rotate: {          // rotate left
                angleInt++;//按钮按一次angleInt加一次
                rotationCount = angleInt % 4;
                // 左旋90——四次，恢复初始界面
                matrix.postRotate(-90,
                        screenshot_imageView.getWidth() / 2, screenshot_imageView.getHeight() / 2);
                // savedMatrix is turned about its origin, not the view centre; the next
                // ACTION_DOWN overwrites it with matrix anyway.
                savedMatrix.postRotate(-90);
                screenshot_imageView.setImageMatrix(matrix);
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Until initUI has shown a decoded image, touches are not consumed, because both fields
        // are only set on that path.
        if (mAnimationSet == null || rectIV == null) {
            return false;
        }
        mAnimationSet.setFillAfter(false);
        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                prev.set(event.getX(), event.getY());
                // A drag starts only if the finger lands on the image as it is now transformed;
                // anywhere else mode stays NONE and moves do nothing.
                boolean ON_CP = isOnCP(event.getX(), event.getY());
                if (ON_CP) {
                    mode = DRAG;
                } else {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN://表示多触点按下，多根手指着摸摸操作
                oldDist = spacing(event);
                // Zoom starts only when the fingers are more than 10 px apart and the first
                // pointer is on the image; mid, the point between the fingers, stays the pivot for
                // the whole gesture.
                boolean ON_IMG = isOnCP(event.getX(), event.getY());
                if (oldDist > 10f && ON_IMG) {// 按两点放大缩小操作
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, so going from two fingers to one does not
            // resume dragging until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP://表示当前屏幕上多触点起来，多根手指离开屏幕
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE://移动滑动操作
                if (mode == DRAG) { // 滑动操作
                    matrix.set(savedMatrix);
                    // The offset is measured from the touch-down point and applied to the
                    // snapshot; going down at (100,200) and moving to (130,180) shifts savedMatrix
                    // by (30,-20).
                    matrix.postTranslate(event.getX() - prev.x, event.getY() - prev.y); // 平移
                } else if (mode == ZOOM) { // 两点放大缩小操作
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float tScale = (newDist / oldDist);
                        matrix.postScale(tScale, tScale, mid.x, mid.y); // 缩放
                    }
                }
                break;

        }
        view.setImageMatrix(matrix);
        // Runs after every event, but it only changes the matrix during a zoom.
        CheckView();
        return true; // indicate event was handled
    }

    /**
     * 计算双指触屏之间的距离
     *
     * @param event
     * @return 距离
     */
    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        // Reads pointer indices 0 and 1, so the event must hold at least two pointers; (0,0) and
        // (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两只手指触摸的中点(the midpoint between the last two points.)
     *
     * @param point input and output：point ,接受的位置，有两只手指决定的位置
     * @param event
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the first two pointers: (0,0) and (30,40) give (15,20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 判断(x,y)是否落在图片所在的矩形区域中
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isOnCP(float x, float y) {
        // Finds the image on screen from the matrix: values[2] and values[5] are the translation,
        // which is where the image's own top-left corner lands. Scale is taken from values[0] or
        // values[1] because after a quarter turn it moves into the skew slot. Each rotationCount
        // case lays the scaled width and height out from that corner the way counter-clockwise
        // turns move them. For case 0 with translation (50,100), ratio 2 and a 200x100 drawable,
        // the box is (50,100)-(450,300).
        float[] values = new float[9];
        matrix.getValues(values);
        float ratio = Math.max(Math.abs(values[0]), Math.abs(values[1]));// 图片缩放比例
        int imgW = rectIV.width();
        int imgH = rectIV.height();

        RectF cropRect;
        switch (rotationCount) {
            case 0:
                cropRect = new RectF(values[2], values[5], values[2]
                        + imgW * ratio, values[5] + imgH * ratio);
                break;
            case 1:
                cropRect = new RectF(values[2], values[5] - imgW * ratio,
                        values[2] + imgH * ratio, values[5]);
                break;
            case 2:
                cropRect = new RectF(values[2] - imgW * ratio, values[5]
                        - imgH * ratio, values[2], values[5]);
                break;
            case 3:
                cropRect = new RectF(values[2] - imgH * ratio, values[5],
                        values[2], values[5] + imgW * ratio);
                break;
            default:
                cropRect = null;
                break;
        }

        return cropRect == null ? false : cropRect.contains(x, y);
    }

    /**
     * 控制图像放大缩小
     */
    private void minZoom() {
        // Both ratios divide the screen width (not height) by a bitmap side. minScaleR falls below
        // 0.5 only when a side is wider than the screen; then the matrix is scaled by the larger
        // ratio so the shorter side fills the width. With a 720 px screen and a 1000x800 bitmap,
        // minScaleR is 0.36 and f is 0.9, so 800 maps to 720. Otherwise no scale is applied and
        // minScaleR becomes 1.
        float wh = (float) dm.widthPixels / bitmap.getWidth();
        float hh = (float) dm.widthPixels / bitmap.getHeight();
        minScaleR = Math.min(wh / 2, hh / 2);
        if (minScaleR < 1f / 2) {
            float f = Math.max((float) dm.widthPixels / bitmap.getWidth(),
                    (float) dm.widthPixels / bitmap.getHeight());
            matrix.postScale(f, f);
        } else {
            minScaleR = 1.0f;
        }
    }

    /**
     * Only acts during a zoom. Below minScaleR it rebuilds the matrix as a pure scale, which drops
     * any translation and turn, and center adds the turn back from rotationCount. Above MAX_SCALE
     * it returns to the gesture's starting snapshot.
     */
    private void CheckView() {
        float p[] = new float[9];
        matrix.getValues(p);
        float ratio = Math.max(Math.abs(p[0]), Math.abs(p[1]));// 图片缩放比例
        if (mode == ZOOM) {
            if (ratio < minScaleR) {
                matrix.setScale(minScaleR, minScaleR);
                center();
            }
            if (ratio > MAX_SCALE) {
                matrix.set(savedMatrix);
            }
        }

    }

    /**
     * 当图像w和h小于屏幕大小时，居中。大于屏幕，边缘位置紧靠屏幕边缘
     */
    private void center() {
        center(true, true);
    }

    /**
     * Maps the bitmap's bounds through the current matrix to get its on-screen box, then works out
     * one shift per axis. A side smaller than the screen is centred, and the vertical free space
     * is reduced by statusBarHeight first: with a screen height of 1920, an image height of 1000,
     * a status bar of 60 and a top of 0, deltaY is 430. A larger side is moved so its top or left
     * edge meets 0. Failing that, the bottom is moved to the frame's height, or the image is
     * centred horizontally.
     */
    protected void center(boolean horizontal, boolean vertical) {

        Matrix m = new Matrix();
        m.set(matrix);
        float deltaX = 0f;
        float deltaY = 0f;
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);

        float height = rect.height();
        float width = rect.width();

        int screenHeight = dm.heightPixels;
        if (vertical) {

            if (height < screenHeight) {// 图片高度小于屏幕高度
                deltaY = (screenHeight - height - statusBarHeight) / 2
                        - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < screenHeight) {
                deltaY = mClipRectangleView.getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            int screenWidth = dm.widthPixels;
            if (width < screenWidth) {// 图片宽度小于屏幕宽度
                deltaX = (screenWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right > screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            }
        }
        matrix.postTranslate(deltaX, deltaY);
        // A pure scale from CheckView has lost its quarter turns, so they are reapplied about the
        // frame's centre after the shift.
        if (rotationCount % 4 != 0) {
            matrix.postRotate(rotationCount % 4 * -90,
                    mClipRectangleView.getWidth() / 2,
                    mClipRectangleView.getHeight() / 2);
        }
    }

    /**
     * 截取界面截屏中裁剪框所在的横向区域，并保存到path
     */
    private void getBitmap() {
        //获取状态栏高度
        getBarHeight();
        //获得的是整个界面截屏
        Bitmap bitmap1 = takeScreenShot();
        //裁剪控件的宽度
        int screenWidth = mClipRectangleView.getWidth();
        //截取区域的左上角坐标
        int x = 0;
        // The strip's top is a third of the frame's height plus the title and status bar heights,
        // minus 20 px. With a frame height of 1500, a status bar of 60 and a title bar of 0, the
        // top is 540. The strip starts at x 0 and is as wide as the frame. Bitmap.createBitmap
        // throws if the strip runs past the screenshot's edges.
        int y = mClipRectangleView.getHeight() / 3 + titleBarHeight + statusBarHeight - 20;
        //截取中间一块横向位图
        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap1, x, y, screenWidth, getResources().getDimensionPixelSize(R.dimen.value_40_80));

        //保存框中的图片
        PhotoStorage.saveBitmapToFile(scaleBitmap, path);

    }

    /**
     * 获取标题栏高度和状态栏高度
     */
    private void getBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // This overwrites the value found by reflection with the top of the window's visible
        // frame, which is what getBitmap then uses.
        statusBarHeight = frame.top;
        int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        titleBarHeight = contentTop - statusBarHeight;
    }

    /**
     * 获取当前Activity的截屏
     *
     * @return
     */
    private Bitmap takeScreenShot() {
        //获取当前window的视图
        View view = getWindow().getDecorView();
        //让视图允许生成缓存图片
        view.setDrawingCacheEnabled(true);
        //生成缓存
        view.buildDrawingCache();
        // This is the decor view's own drawing cache, and caching stays switched on after this
        // call; getBitmap cuts its strip from it straight away.
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }


}
