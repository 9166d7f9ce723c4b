/*
 * Shows a popup list of text options that drops below an anchor view, inside a DropPopLayout. The
 * ListView sits in the layout's container, and its OptionAdapter reads mOptions. The text colour
 * and option list setters notify the adapter so the rows redraw. A tap dismisses the popup first,
 * then passes the tapped position and PopMenuOption to the listener.
 */
package com.nortator.smartapartment.popmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that drops from a view (a title bar button) with one line per PopMenuOption; a tap on a
 * line closes it and hands the position and option to OnItemClickListener.
 */
public class DropPopMenu {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, PopMenuOption popMenuOption);
    }

    private final Context mContext;
    private final DropPopLayout mLayout;
    private final ListView mListView;
    private final PopupWindow mPopupWindow;
    private final List<PopMenuOption> mOptions = new ArrayList<>();
    private final OptionAdapter mAdapter = new OptionAdapter();
    private OnItemClickListener mListener;
    /**
     * 0 means no colour has been chosen, and rows then keep the TextView's default colour. Because
     * of this, fully transparent text cannot be set.
     */
    private int mTextColor;

    public DropPopMenu(Context context) {
        mContext = context;
        mLayout = new DropPopLayout(context);
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mLayout.getContainerLayout().addView(mListView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mPopupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch input ahead of the screen below it.
        mPopupWindow.setFocusable(true);
        // Transparent, so only the container's own background shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling the listener, so the menu is already closed when the
                // listener runs.
                mPopupWindow.dismiss();
                if (mListener != null) {
                    // The option is looked up in mOptions at tap time, so it matches the tapped
                    // row as long as setMenuList has notified the adapter.
                    mListener.onItemClick(parent, view, position, id, mOptions.get(position));
                }
            }
        });
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setBackgroundResource(int resId) {
        mLayout.getContainerLayout().setBackgroundResource(resId);
    }

    public void setDividerColor(int color) {
        mListView.setDivider(new ColorDrawable(color));
        // The divider is one pixel tall, not one dp.
        mListView.setDividerHeight(1);
    }

    /** Width of the menu in pixels. */
    public void setWidth(int width) {
        mPopupWindow.setWidth(width);
    }

    /** Height of the menu in pixels. */
    public void setHeight(int height) {
        mPopupWindow.setHeight(height);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the options, so later edits to the caller's list do not reach the menu until this is
     * called again.
     */
    public void setMenuList(List<PopMenuOption> options) {
        mOptions.clear();
        mOptions.addAll(options);
        mAdapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        // Uses showAsDropDown. The triangle side of mLayout is not changed here, so the upward
        // triangle set by DropPopLayout's constructor stays shown.
        mPopupWindow.showAsDropDown(anchor);
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mOptions.size();
        }

        @Override
        public PopMenuOption getItem(int position) {
            return mOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when it is a TextView, which every row made here is. The
            // padding is 12 dp, truncated to whole pixels. The colour is set only when mTextColor
            // is non-zero, so a recycled row keeps the colour it already had.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setText(getItem(position).getLabel());
            if (mTextColor != 0) {
                text.setTextColor(mTextColor);
            }
            return text;
        }
    }
}
