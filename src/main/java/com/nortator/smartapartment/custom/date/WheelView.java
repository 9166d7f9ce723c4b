/*
 * Item views come from the adapter and live in a vertical LinearLayout that is never attached to
 * the window. This view builds, measures, lays out and draws that column by hand in both onMeasure
 * and onDraw. ViewRecycler keeps views that scroll out of range for reuse. A drag only changes
 * scrollingOffset, which onDraw adds to the column's position; settle turns the offset into whole
 * rows and calls setCurrentItem. The adapter's data changes come back through dataObserver into
 * invalidateWheel, which drops cached views when the data is invalidated.
 */
package com.nortator.smartapartment.custom.date;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortator.smartapartment.adapter.date.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items from a WheelViewAdapter. Dragging scrolls it; on release it settles on the
 * nearest item, which becomes the current item and is reported to the changing listeners.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Height of the column's first child, at least 1 once measured. While it is 0, touches are
     * ignored and onMeasure falls back to 40 dp per row.
     */
    private int itemHeight;
    /**
     * Pixels dragged since the last settle. It is positive when dragged down, which brings earlier
     * items to the centre, so settle subtracts its row count from currentItem.
     */
    private int scrollingOffset;
    private float lastY;
    private boolean scrolling;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the column's top child. It can be negative or past the end, where empty
     * items fill the slots.
     */
    private int firstItem;
    private final ViewRecycler recycle = new ViewRecycler(this);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    /**
     * onChanged keeps the cached item views for reuse, while onInvalidated discards them and
     * resets the scroll.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering keeps the old adapter from invalidating this wheel after it has been
        // replaced.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps the index into range, for example -1 with 10 items gives ((-1 % 10) + 10) % 10
            // = 9, and 12 gives 2.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only of real changes, and the reset offset centres the new item.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearCache();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycle.recycleItems(itemsLayout, firstItem, new IndexRange());
        }
        // Keeps currentItem valid after the item count shrinks; with no items it becomes 0.
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Fills the item column with the items around the current one. */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // The range takes half rows on each side of the current item, plus the current row. With 5
        // visible items half is 3 and the range is 7 long. A drag of 130 px over 50 px rows gives
        // shift 2 by integer division, so the range starts at currentItem - 5.
        int half = visibleItems / 2 + 1;
        int shift = itemHeight > 0 ? scrollingOffset / itemHeight : 0;
        IndexRange range = new IndexRange(currentItem - shift - half, half * 2 + 1);
        firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
        // When every child has been recycled, the column restarts at the range's start.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getStart();
        }
        // Inserting at position 0 and moving firstItem up each step keeps firstItem naming the top
        // child.
        for (int i = firstItem - 1; i >= range.getStart(); i--) {
            itemsLayout.addView(itemView(i), 0);
            firstItem = i;
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getEnd(); i++) {
            itemsLayout.addView(itemView(i));
        }
    }

    private View itemView(int index) {
        int count = itemsCount();
        // Out-of-range slots still get a view, an empty item or a blank View, so the column keeps
        // one child per index and the position arithmetic in onDraw holds.
        if (count > 0 && cyclic) {
            index = ((index % count) + count) % count;
        }
        if (index < 0 || index >= count) {
            View empty = viewAdapter.getEmptyItem(recycle.getOutOfRangeView(), itemsLayout);
            return empty != null ? empty : new View(getContext());
        }
        return viewAdapter.getItem(index, recycle.getItemView(), itemsLayout);
    }

    private void layoutItems(int width) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is fixed and height unspecified, so the column takes its full natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // All rows are taken to be as tall as the first one. The floor of 1 keeps the
            // divisions in buildItems, onTouchEvent and settle away from zero.
            itemHeight = Math.max(1, itemsLayout.getChildAt(0).getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (viewAdapter != null) {
            buildItems();
            layoutItems(width);
        }
        // For example, 5 rows of 50 px ask for 250 px.
        int height = itemHeight > 0 ? itemHeight * visibleItems : (int) (40 * getResources().getDisplayMetrics().density) * visibleItems;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemsCount() == 0) {
            return;
        }
        // The column is rebuilt here because dragging changes which items are needed without any
        // layout pass.
        buildItems();
        layoutItems(getWidth());
        int center = getHeight() / 2;
        // the current item sits in the middle; firstItem is the top child
        int top = center - itemHeight / 2 - (currentItem - firstItem) * itemHeight + scrollingOffset;
        // With height 250, itemHeight 50, currentItem 10, firstItem 7 and no offset, top = 125 -
        // 25 - 150 = -50, so item 10 spans 100 to 150, centred on 125.
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two lines frame the middle row.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is consumed even when ignored, so the gesture does not fall through to other
        // views.
        if (!isEnabled() || viewAdapter == null || itemHeight == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Any move event marks a drag, so a release after even a small move settles
                // instead of reporting a click.
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                scrollingOffset += (int) (event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    settle();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap's distance from the centre is counted in rows. With height 250 and
                    // 50 px rows, a tap at y 30 gives round(-1.9) = -2, so currentItem - 2 is
                    // reported without wrapping or clamping.
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    for (OnWheelClickedListener l : clickingListeners) {
                        l.onItemClicked(this, currentItem + offset);
                    }
                }
                break;
        }
        return true;
    }

    /** Moves to the item nearest to where the drag stopped. */
    private void settle() {
        scrolling = false;
        // For example, an 80 px drag over 50 px rows gives round(1.6) = 2 steps, so the target is
        // currentItem - 2.
        int steps = Math.round(scrollingOffset / (float) itemHeight);
        // Clearing the offset here matters when the target equals currentItem: setCurrentItem then
        // does nothing, and the wheel must still snap back.
        scrollingOffset = 0;
        int target = currentItem - steps;
        if (!cyclic) {
            // Without cyclic mode the target is clamped to the ends. In cyclic mode setCurrentItem
            // wraps it.
            target = Math.max(0, Math.min(itemsCount() - 1, target));
        }
        setCurrentItem(target);
        invalidate();
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }
}
