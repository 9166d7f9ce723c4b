// Stand-in for the flow layout library's TagFlowLayout: a FlowLayout of the adapter's tags in which
// a tap selects or unselects a tag, tells the adapter, and sets the tag's checked state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelected.clear();
        // Tags are built once; with no notifyDataChanged in this adapter, unlike the library's,
        // only a new setAdapter redraws them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams params = tag.getLayoutParams();
            tagView.setLayoutParams(params != null ? generateLayoutParams(params) : generateDefaultLayoutParams());
            tag.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tagView.addView(tag);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    /**
     * Any number of tags can be selected and no tag-click or select listener is told; the
     * library's TagFlowLayout honours max_select and has both listeners.
     */
    private void toggle(TagView tagView, int position) {
        View tag = tagView.getChildAt(0);
        if (mSelected.remove(position)) {
            tagView.setChecked(false);
            mTagAdapter.unSelected(position, tag);
        } else {
            mSelected.add(position);
            tagView.setChecked(true);
            mTagAdapter.onSelected(position, tag);
        }
    }

    /** Holds one tag; its checked state reaches the tag's drawables and a checkable tag. */
    static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                View tag = getChildAt(0);
                if (tag instanceof Checkable) {
                    ((Checkable) tag).setChecked(checked);
                }
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
