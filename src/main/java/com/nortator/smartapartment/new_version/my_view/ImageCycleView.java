/*
 * Shows a list of picture URLs as swipeable pages in a ViewPager, with a row of dots laid over its
 * bottom edge, and turns to the next page every CYCLE_DELAY milliseconds. setImageResources stores
 * the URLs, rebuilds the dots, installs a fresh CycleAdapter and starts the timer. The page-change
 * listener recolours the dots whenever the shown page changes. The mCycle runnable queues itself
 * again through schedule, which first removes any pending post and posts only while the view is
 * attached and holds more than one picture. Subclasses may replace createIndicator and
 * showIndicator, which share mIndicatorLayout and mUrls.
 */
package com.nortator.smartapartment.new_version.my_view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through pictures by itself every few seconds, with a dot for each picture
 * under it. The caller's ImageCycleViewListener loads each picture and hears taps on it.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    protected final ViewPager mViewPager;
    protected final LinearLayout mIndicatorLayout;
    protected final List<String> mUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;

    /**
     * Advances one page and wraps from the last page back to the first: with 5 URLs, page 4 goes
     * to (4 + 1) % 5 = 0. It then calls schedule, so the cycle keeps going until schedule finds
     * the view detached or the list too short.
     */
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size());
            }
            schedule();
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is added first, so the indicator row added after it draws on top of the
        // pictures.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.bottomMargin = dp(8);
        addView(mIndicatorLayout, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Copies urls into mUrls, so later changes to the caller's list do not reach the banner until
     * this is called again. A null urls throws in addAll. Each call replaces the listener and the
     * adapter.
     */
    public void setImageResources(List<String> urls, ImageCycleViewListener listener) {
        mListener = listener;
        mUrls.clear();
        mUrls.addAll(urls);
        createIndicator();
        mViewPager.setAdapter(new CycleAdapter());
        // Marks the first dot straight away, since a new adapter starts the pager at page 0.
        showIndicator(0);
        schedule();
    }

    protected int dp(int value) {
        // Converts dp to pixels and rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.0, which is cast to 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Makes one dot for each picture. */
    protected void createIndicator() {
        // Clears the old dots, so a second setImageResources call does not add to them. Dots get
        // no colour here; showIndicator paints them.
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = params.rightMargin = dp(4);
            mIndicatorLayout.addView(dot, params);
        }
    }

    /** Marks the dot of the shown picture white, the others grey. */
    protected void showIndicator(int position) {
        // Gives every dot a new oval drawable on each call, white only where the index equals
        // position. A position past the last dot leaves all of them grey.
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80808080);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void schedule() {
        // Removing first keeps at most one turn pending, so calls from setImageResources,
        // onAttachedToWindow and mCycle itself do not stack up into faster cycling.
        removeCallbacks(mCycle);
        // A banner that is not attached queues nothing. onAttachedToWindow calls schedule again,
        // which starts the cycle once the view is shown.
        if (mUrls.size() > 1 && isAttachedToWindow()) {
            postDelayed(mCycle, CYCLE_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle, so the posted runnable does not keep turning pages of a view that is
        // gone.
        removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds each page's ImageView when the pager asks for it and passes it to the listener to
         * fill. The listener is read both at load time and at tap time, so with a null listener a
         * page stays blank and ignores taps.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, imageView);
                    }
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mListener != null) {
                mListener.displayImage(mUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
