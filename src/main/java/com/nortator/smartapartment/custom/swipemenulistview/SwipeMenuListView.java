/*
 * Adds a sliding menu behind each row of a ListView. setAdapter wraps the caller's adapter in
 * MenuAdapter, whose getView puts every content view inside a RowLayout that builds its own
 * SwipeMenu through the creator. dispatchTouchEvent sees every touch before the list does: a
 * mostly horizontal move past the touch slop on a row with a menu becomes a swipe, the list gets a
 * cancel, and the row's content view is translated; on release the row snaps open or shut.
 * mOpenRow names the one open row, so a touch elsewhere, a button click or recycling in getView
 * closes or forgets it.
 */
package com.nortator.smartapartment.custom.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows slide left to uncover a menu of buttons that the SwipeMenuCreator makes.
 * A swipe past half the menu's width leaves it open; a tap on a button calls
 * OnMenuItemClickListener with the row position, the menu and the button's index, and the menu
 * closes unless the listener returns true. Touching another row closes an open menu.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Returning true keeps the menu open after the click; false, or no listener at all, closes it.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Movement in pixels a finger must pass before a move can count as a swipe.
     */
    private final int mTouchSlop;
    /**
     * mStartOffset is the row's translation at touch down, so dragging an already open row
     * continues from minus the menu width instead of jumping back to 0.
     */
    private float mDownX, mDownY, mStartOffset;
    private boolean mSwiping;
    /**
     * mTouchRow is the row under the current gesture, or null; mOpenRow is the row left open, or
     * null.
     */
    private RowLayout mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * RowLayout calls the creator only in its constructor, so set this before rows are built; rows
     * made earlier, including recycled ones, keep the menu they got then.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through so the list can be cleared; otherwise every row goes through
        // MenuAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                // Off the rows pointToPosition gives -1, so the child index falls out of range,
                // getChildAt returns null and mTouchRow becomes null.
                int position = pointToPosition((int) mDownX, (int) mDownY);
                View child = getChildAt(position - getFirstVisiblePosition());
                // Views that are not RowLayout, such as headers or footers, never swipe.
                mTouchRow = child instanceof RowLayout ? (RowLayout) child : null;
                // Touching any other row, or empty space, closes the open menu at once; touching
                // the open row itself leaves it to be dragged or closed by the swipe.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.setOpen(false);
                    mOpenRow = null;
                }
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.getContentView().getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Checked only until a swipe starts: the row needs a menu, and the horizontal
                // distance must pass the slop and exceed the vertical one. With slop 16, dx -20
                // and dy 5 start a swipe; dx -20 and dy 30 leave the list to scroll.
                if (!mSwiping && mTouchRow != null && mTouchRow.getMenuWidth() > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // A copy of the event sent as ACTION_CANCEL makes the list drop its pressed
                    // state, pending click or scroll; obtain takes the copy from a pool, so it is
                    // recycled right after.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // setOffset clamps the value: with a 160 px menu and start 0, dx -50 gives -50
                    // and dx -300 gives -160.
                    mTouchRow.setOffset(mStartOffset + dx);
                    // Consuming the event keeps the rest of the swipe from the list.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // The menu stays open when more than half of it is uncovered: with 160 px, a
                    // translation of -90 gives 90 > 80 and opens, -70 closes.
                    boolean open = -mTouchRow.getContentView().getTranslationX() > mTouchRow.getMenuWidth() / 2f;
                    mTouchRow.setOpen(open);
                    mOpenRow = open ? mTouchRow : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Converts dp to pixels, truncated; 80dp at density 2 gives 160.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A row: the adapter's view over a menu of buttons at its right end. */
    private class RowLayout extends FrameLayout {

        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        private View mContentView;
        private int mPosition;
        private int mMenuWidth;

        /**
         * The menu view is added before the content view, so it lies underneath at the right end
         * and is hidden until the content slides left.
         */
        RowLayout(Context context, View contentView) {
            super(context);
            mMenu = new SwipeMenu(context);
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = mMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                mMenuView.addView(createButton(items.get(i), i));
                // The same 80dp default as createButton keeps the clamp range equal to the
                // buttons' total width; widths 0 and 120 at density 2 sum to 280.
                mMenuWidth += items.get(i).getWidth() > 0 ? items.get(i).getWidth() : dp(80);
            }
            mMenuView.setVisibility(GONE);
            addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            setContentView(contentView);
        }

        private TextView createButton(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            // setTextSize with no unit reads the value as sp.
            if (item.getTitleSize() > 0) {
                button.setTextSize(item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                // The icon is drawn above the title.
                button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            }
            button.setLayoutParams(new LinearLayout.LayoutParams(
                    item.getWidth() > 0 ? item.getWidth() : dp(80), LinearLayout.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is the one set by the latest getView, so the listener gets the
                    // position this recycled row shows now.
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                    if (!keepOpen) {
                        // setOpen acts on this row; mOpenRow belongs to the list and is cleared so
                        // the next touch does not try to close it again.
                        setOpen(false);
                        mOpenRow = null;
                    }
                }
            });
            return button;
        }

        View getContentView() {
            return mContentView;
        }

        /**
         * The content is swapped only when the adapter returned a different view, but the row is
         * closed in either case, so a recycled row never comes back with its menu out.
         */
        void setContentView(View contentView) {
            if (mContentView != contentView) {
                if (mContentView != null) {
                    removeView(mContentView);
                }
                mContentView = contentView;
                // Added after the menu view, so it is drawn on top of it.
                addView(contentView);
            }
            setOpen(false);
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        void setOffset(float offset) {
            // Keeps the translation in [-mMenuWidth, 0]: content only slides left, at most by the
            // menu's width; with no items the width is 0 and the row never moves.
            float clamped = Math.max(-mMenuWidth, Math.min(0, offset));
            // The menu is shown only while the content is shifted.
            mMenuView.setVisibility(clamped < 0 ? VISIBLE : GONE);
            mContentView.setTranslationX(clamped);
        }

        void setOpen(boolean open) {
            setOffset(open ? -mMenuWidth : 0);
        }
    }

    /** Wraps each view of the caller's adapter in a RowLayout with its own menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a RowLayout can be reused as a row; the caller's adapter gets the row's old
            // content view as its convert view, so its own recycling still works.
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.getContentView(), parent);
            if (row == null) {
                row = new RowLayout(getContext(), content);
            } else {
                row.setContentView(content);
            }
            // A recycled row now shows another position and was closed by setContentView, so it no
            // longer counts as the open row.
            if (row == mOpenRow) {
                mOpenRow = null;
            }
            // Set on every bind so button clicks report the position the row shows now.
            row.mPosition = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so the list only hands back a row whose content
            // matches the type the caller's adapter expects.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
