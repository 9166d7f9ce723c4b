/*
 * Pages are children laid side by side and the view scrolls horizontally to show one. resetViews
 * rebuilds the window of loaded pages from current minus sideBuffer to current plus sideBuffer,
 * with mLoadedViews and mLoadedPositions kept in parallel so index i in both is the same page,
 * laid at x = i * width. A drag scrolls directly; on release the next, previous or same page is
 * chosen, snapToPosition animates the Scroller there, and computeScroll drives the animation and,
 * once it ends, reloads the window around the new page. The auto-flow Runnable reschedules itself
 * on the main looper while mAutoFlow is set.
 */
package com.nortator.smartapartment.custom.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal paging AdapterView: one page (view of the adapter) fills it, a swipe turns to the
 * next or previous page, and startAutoFlowTimer() turns a page every time span. It keeps only the
 * page shown and sideBuffer pages on each side, so an adapter may count Integer.MAX_VALUE pages
 * to loop.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Speed in pixels per second that turns a page however short the drag.
     */
    private static final int SNAP_VELOCITY = 600;

    private Adapter mAdapter;
    private int mCurrentPosition;
    /**
     * Pages kept loaded on each side of the current one; setSideBuffer keeps it at least 1.
     */
    private int mSideBuffer = 2;
    /**
     * Milliseconds between automatic turns.
     */
    private long mTimeSpan = 3000;
    private boolean mAutoFlow;
    /**
     * Views and their adapter positions, in parallel and in left-to-right order.
     */
    private final List<View> mLoadedViews = new ArrayList<>();
    private final List<Integer> mLoadedPositions = new ArrayList<>();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mLastX, mDownX, mDownY;
    private boolean mDragging;
    private long mDownTime;

    /**
     * Any data change makes the adapter bind every loaded page again.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetViews(true);
        }

        @Override
        public void onInvalidated() {
            resetViews(true);
        }
    };

    private final Runnable mFlow = new Runnable() {
        @Override
        public void run() {
            // At the last page nothing turns, but the timer keeps rescheduling while auto flow is
            // on, so pages added later resume the turning.
            if (mAutoFlow && mAdapter != null && mCurrentPosition + 1 < mAdapter.getCount()) {
                snapToPosition(mCurrentPosition + 1);
            }
            if (mAutoFlow) {
                mHandler.postDelayed(this, mTimeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void setSideBuffer(int sideBuffer) {
        mSideBuffer = Math.max(1, sideBuffer);
        resetViews(false);
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing first leaves only one pending callback when this is called again.
        mHandler.removeCallbacks(mFlow);
        mHandler.postDelayed(mFlow, mTimeSpan);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        mHandler.removeCallbacks(mFlow);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        resetViews(true);
    }

    @Override
    public View getSelectedView() {
        int index = mLoadedPositions.indexOf(mCurrentPosition);
        return index < 0 ? null : mLoadedViews.get(index);
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentPosition;
    }

    @Override
    public void setSelection(int position) {
        // Negatives become 0; resetViews clamps the upper end to the last page and reuses loaded
        // views without asking the adapter.
        mCurrentPosition = Math.max(0, position);
        resetViews(false);
    }

    /** Loads the pages around the current one, reusing views of pages that stay loaded. */
    private void resetViews(boolean refill) {
        // Copies keep the old views so those whose positions stay in the window can be reused.
        List<View> oldViews = new ArrayList<>(mLoadedViews);
        List<Integer> oldPositions = new ArrayList<>(mLoadedPositions);
        mLoadedViews.clear();
        mLoadedPositions.clear();
        // The InLayout variants skip a layout request per child; one requestLayout follows at the
        // end.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count == 0) {
            requestLayout();
            return;
        }
        mCurrentPosition = Math.min(mCurrentPosition, count - 1);
        int first = Math.max(0, mCurrentPosition - mSideBuffer);
        // Long arithmetic keeps current plus sideBuffer from overflowing when the count is
        // Integer.MAX_VALUE: current MAX-1 with buffer 2 gives min(MAX-1, MAX+1) = MAX-1.
        int last = (int) Math.min(count - 1L, (long) mCurrentPosition + mSideBuffer);
        for (int position = first; position <= last; position++) {
            int old = oldPositions.indexOf(position);
            View convert = old >= 0 ? oldViews.get(old) : null;
            // Without refill an already loaded view is kept as is; with refill it goes to the
            // adapter as the convert view to be bound again; a newly entering position gets a view
            // from the adapter with no convert view.
            View view = convert != null && !refill ? convert : mAdapter.getView(position, convert, this);
            LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Index -1 appends, so child order matches the lists; true skips a layout request for
            // this add.
            addViewInLayout(view, -1, params, true);
            mLoadedViews.add(view);
            mLoadedPositions.add(position);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children get the full height exactly, unless the parent left the height unspecified.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Every page is exactly as wide as this view.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // With an exact height super already set the size; otherwise the height is that of the
        // tallest page.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int currentIndex = mLoadedPositions.indexOf(mCurrentPosition);
        for (int i = 0; i < mLoadedViews.size(); i++) {
            View child = mLoadedViews.get(i);
            // Page i spans [i * width, (i + 1) * width): at width 1080 three pages start at 0,
            // 1080 and 2160.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // The jump to the current page waits while an animation runs, so a layout during a snap
        // does not cut it short.
        if (mScroller.isFinished() && currentIndex >= 0) {
            scrollTo(currentIndex * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDownTime = ev.getEventTime();
                // A touch during a running snap is taken over at once, so the finger can catch the
                // moving page.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop
                        && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    // Keeps an enclosing scrolling parent from taking the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent and the page under the finger
        // gets a cancel.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || getWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownTime = ev.getEventTime();
                // The snap stops where it is and the drag continues from that scroll position.
                mScroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolls against the finger: a 30 px move left adds 30 to the scroll and reveals
                // more of the page to the right.
                scrollBy((int) (mLastX - ev.getX()), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                float dx = ev.getX() - mDownX;
                // At least 1 ms, so the speed below never divides by zero.
                long time = Math.max(1, ev.getEventTime() - mDownTime);
                float velocity = dx * 1000 / time;
                int target = mCurrentPosition;
                // A third of the width or a fast enough fling turns the page: at width 900, dx
                // -200 in 250 ms is -800 px/s and turns forward; dx -200 in 500 ms is -400 px/s,
                // under a third of the width, and stays.
                if (dx < -getWidth() / 3f || velocity < -SNAP_VELOCITY) {
                    target++;
                } else if (dx > getWidth() / 3f || velocity > SNAP_VELOCITY) {
                    target--;
                }
                // The target is clamped to existing pages, so no turn goes before the first or
                // past the last.
                snapToPosition(Math.max(0, Math.min(mAdapter.getCount() - 1, target)));
                return true;
            default:
                return true;
        }
    }

    private void snapToPosition(int position) {
        int index = mLoadedPositions.indexOf(position);
        // A page outside the loaded window is shown at once, without animation.
        if (index < 0) {
            setSelection(position);
            return;
        }
        int dx = index * getWidth() - getScrollX();
        // Duration is the distance plus 100, at most 500 ms: 300 px takes 400 ms, 1080 px takes
        // 500 ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) + 100, 500));
        // The current position changes now; the loaded window moves only in computeScroll after
        // the animation ends.
        mCurrentPosition = position;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each frame scrolls and asks for the next.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        } else if (!mDragging && !mLoadedPositions.isEmpty()
                && mLoadedPositions.get(0) != Math.max(0, mCurrentPosition - mSideBuffer)) {
            // a turn has ended: load the pages around the new one
            resetViews(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending turns on a detached view; mAutoFlow stays set so reattaching restarts the
        // timer.
        mHandler.removeCallbacks(mFlow);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarting waits a full time span before the next turn.
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }
}
