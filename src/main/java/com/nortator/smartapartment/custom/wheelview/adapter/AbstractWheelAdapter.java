package com.nortator.smartapartment.custom.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortator.smartapartment.adapter.date.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * A wheel text adapter over an item layout whose first picked item is shown in the large text
 * size and the others in the small one.
 */
public abstract class AbstractWheelAdapter extends AbstractWheelTextAdapter {
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    private final ArrayList<View> itemViews = new ArrayList<View>();

    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource,
                                   int currentIndex, int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource);
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        TextView text = view == null ? null : getTextView(view, itemTextResourceId);
        if (text != null) {
            text.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
            if (!itemViews.contains(text)) {
                itemViews.add(text);
            }
        }
        return view;
    }

    /** The text views of the items made so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
