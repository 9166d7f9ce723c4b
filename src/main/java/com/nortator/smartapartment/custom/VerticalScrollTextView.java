/*
 * A TextSwitcher that creates its own single-line TextViews and swaps text with a vertical slide:
 * the new view moves in while the old one moves out. init creates both ScrollAnimation instances
 * once and sets them as the switcher's in and out animations. next puts them back if other
 * animations have replaced them. ScrollAnimation moves the view along the y axis with a Camera, by
 * a distance of half the view's height.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nortator.smartapartment.R;

/**
 * Acts as its own ViewFactory, so the switcher calls makeView to create each child TextView.
 */
public class VerticalScrollTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {
    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;
    private Context context;

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 通过TypeArray来获取自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{R.anim.a3});
        ta.recycle();
        // context must be assigned before init, because setFactory in init makes the switcher call
        // makeView (once for each of its two children), and makeView uses this field.
        this.context = context;
        init();

    }

    private void init() {
        setFactory(this);
        // The incoming animation gets turnIn true and the outgoing gets false. Both pass turnUp
        // true, so both views slide the same way.
        inAnimation = createAnim(-180, 0, true, true);
        outAnimation = createAnim(0, 180, false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);

    }

    private ScrollAnimation createAnim(float start, float end,
                                       boolean turnIn, boolean turnUp) {
        ScrollAnimation rotation = new ScrollAnimation(start, end, turnIn,
                turnUp);
        // Each switch lasts 200 ms and speeds up toward its end.
        rotation.setDuration(200);
        rotation.setFillAfter(false); // 动画执行完后是否停留在执行完的状态
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    @Override
    public View makeView() {
        // 自定义内容区域
        TextView tv = new TextView(context);
        // Each child fills the whole switcher, so the animation's centre is the switcher's centre.
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        tv.setTextSize(11);
        tv.setTextColor(getResources().getColor(R.color.checidian_car_prepare));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

        return tv;

    }

    /**
     * Changes no text and only restores the stored animations if they were replaced. The slide
     * itself runs when setText shows the next child.
     */
    public void next() {
        if (inAnimation == null || outAnimation == null)
            return;

        if (getInAnimation() != inAnimation)
            setInAnimation(inAnimation);
        if (getOutAnimation() != outAnimation)
            setOutAnimation(outAnimation);
    }

    class ScrollAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private float centerX;
        private float centerY;
        private final boolean isIn;
        private Camera camera;
        private final boolean scrollUp;

        public ScrollAnimation(float fromDegrees, float toDegrees,
                               boolean isIn, boolean scrollUp) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.isIn = isIn;
            this.scrollUp = scrollUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth,
                    parentHeight);
            camera = new Camera();
            // Integer division of the animated view's size: a height of 40 or 41 gives centerY 20,
            // which is how far each view travels.
            centerY = getHeight() / 2;
            centerX = getWidth() / 2;

        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            float centerX = this.centerX;
            float centerY = this.centerY;
            Camera camera = this.camera;

            Matrix matrix = t.getMatrix();
            // Only flips the slide direction: 1 when scrollUp, -1 otherwise.
            int rotateYAxisMax = 1;
            if (!scrollUp)
                rotateYAxisMax = -1;
            // The same Camera is reused every frame, so save and restore keep each frame's
            // translation from adding onto the last.
            camera.save();

            if (isIn) {
                // With centerY 20, the incoming offset goes from -20 at time 0 to 0 at time 1,
                // ending at rest. The outgoing branch goes from 0 to 20 instead.
                camera.translate(0,
                        rotateYAxisMax * centerY * (interpolatedTime - 1.0f),
                        0);
            } else {// out
                camera.translate(0, rotateYAxisMax * centerY * interpolatedTime,
                        0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting by the centre before and after applies the camera transform about the
            // view's centre rather than its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

    }

}
