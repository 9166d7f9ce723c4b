/*
 * ItemTouchHelper callback over two parallel lists that it keeps index-aligned, mImages and
 * mOriginImages, with the last entry fixed in place. Long-press drag is off, so the caller must
 * start drags itself with ItemTouchHelper.startDrag. onMove shifts the tile through both lists,
 * and onChildDraw checks each frame whether the tile's bottom edge has entered the bottom strip of
 * the root view. Once the finger is up over that strip the tile is removed. clearView then resets
 * the state and rebinds the whole adapter.
 */
package com.nortator.smartapartment.utils;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Drag handling of the picture tiles of a post: a dragged tile swaps places with the ones it
 * passes (in both lists; the last tile, the "+", stays put), and a tile let go over the bottom
 * strip of the screen (the delete area the screen shows while dragging) is removed from both
 * lists. DragListener hears the drag start and end and whether the tile is over the delete area.
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    public interface DragListener {
        void deleteState(boolean delete);

        void dragState(boolean start);

        void clearView();
    }

    /**
     * Strip height in dp, converted to px in onChildDraw; for example 50 dp at density 3 is 150
     * px.
     */
    private static final int DELETE_AREA_DP = 50;

    private final RecyclerView.Adapter mAdapter;
    private final List<String> mImages;
    private final List<String> mOriginImages;
    private DragListener mDragListener;
    /**
     * Last state sent to deleteState, so the listener hears only changes.
     */
    private boolean mOverDelete;
    /**
     * True from finger-up until the tile is removed or clearView runs.
     */
    private boolean mUp;

    public MyCallBack(RecyclerView.Adapter adapter, List<String> images, List<String> originImages) {
        mAdapter = adapter;
        mImages = images;
        mOriginImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four drag directions and no swipe directions (0), so tiles cannot be swiped away.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Rejects position -1 (holder no longer bound) and any move from or onto the last tile,
        // which keeps it at the end.
        if (from < 0 || to < 0 || to == mImages.size() - 1 || from == mImages.size() - 1) {
            return false;
        }
        // Swapping neighbours one step at a time shifts the tiles in between by one. For example,
        // from 0 to 2 on [A,B,C,+] gives [B,A,C,+] and then [B,C,A,+], the order
        // notifyItemMoved(0, 2) shows.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mImages, i, i + 1);
                // The same swaps on the originals keep both lists aligned index for index.
                Collections.swap(mOriginImages, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mImages, i, i - 1);
                Collections.swap(mOriginImages, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only drag starts are reported here; a null listener is allowed.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && mDragListener != null) {
            mDragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // the finger is up: a tile over the delete area goes at once
        mUp = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        int[] location = new int[2];
        itemView.getLocationInWindow(location);
        // Top of the delete strip in root-view px; for example a root height of 1920 minus 150
        // gives 1770.
        int deleteTop = recyclerView.getRootView().getHeight()
                - (int) (DELETE_AREA_DP * recyclerView.getResources().getDisplayMetrics().density);
        // getLocationInWindow already includes the current translation, so it is taken off and
        // this frame's dY added, which gives where the tile's bottom lands this frame.
        boolean over = location[1] + itemView.getHeight() + (int) dY - itemView.getTranslationY() > deleteTop;
        if (over != mOverDelete && mDragListener != null) {
            mDragListener.deleteState(over);
        }
        mOverDelete = over;
        if (over && mUp) {
            int position = viewHolder.getAdapterPosition();
            // Hidden so the tile does not show while the drag finishes; clearView makes it visible
            // again.
            itemView.setVisibility(View.INVISIBLE);
            // Guards against -1 and the fixed last tile, so both lists lose the same index or
            // neither does.
            if (position >= 0 && position < mImages.size() - 1) {
                mImages.remove(position);
                mOriginImages.remove(position);
                mAdapter.notifyItemRemoved(position);
            }
            // Cleared so the removal happens once per release; returning early also skips drawing
            // the tile at dX, dY.
            mUp = false;
            return;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // Rebinds every tile so the views match both lists after the moves and removals of this
        // drag.
        mAdapter.notifyDataSetChanged();
        // Reset for the next drag, and the listener is told that the delete state is off and the
        // drag has ended.
        mUp = false;
        mOverDelete = false;
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
            mDragListener.clearView();
        }
    }
}
