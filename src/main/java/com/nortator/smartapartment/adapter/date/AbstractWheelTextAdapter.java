/*
 * Builds wheel item views from either a plain TextView or an inflated layout with a text child,
 * and fills them with the text from the subclass's getItemText. getItem creates a view only when
 * none is passed in for reuse, finds its TextView through getTextView, and applies the default
 * styling only to plain TextViews. Observers are kept in a list made on first use, and
 * notifyDataChangedEvent calls each one.
 */
package com.nortator.smartapartment.adapter.date;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters that show text: each item is a TextView (or a layout holding one)
 * filled with getItemText.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /** Item layout id that means: make a plain TextView. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * Means "no id": no layout for inflateView, and no child text view for getTextView, which then
     * uses the item view itself.
     */
    protected static final int NO_RESOURCE = 0;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Nothing in this class sets it, so unless a subclass does, it stays NO_RESOURCE and empty
     * items are plain TextViews.
     */
    protected int emptyItemResourceId;
    /**
     * Passed to TextView.setTextSize(float), which reads it as sp.
     */
    private int textSize = 18;
    /**
     * Created on the first registration, so it can be null until then.
     */
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indices outside 0 to getItemsCount() - 1 give null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflateView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            // Only the default plain TextView gets the standard styling; an inflated layout keeps
            // the style from its own resource.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Falls back to a plain TextView when no empty-item layout is set; its text is then
            // cleared and styled like a normal item.
            convertView = inflateView(emptyItemResourceId == NO_RESOURCE ? TEXT_VIEW_ITEM_RESOURCE : emptyItemResourceId, parent);
        }
        if (convertView instanceof TextView) {
            ((TextView) convertView).setText("");
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        // The padding is in raw pixels, not dp.
        view.setPadding(0, 12, 0, 12);
    }

    protected TextView getTextView(View view, int textResource) {
        // With no text id, the view is used only when it is a TextView itself; any other view
        // gives null, and getItem then leaves the text unset.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        return textResource != NO_RESOURCE ? (TextView) view.findViewById(textResource) : null;
    }

    protected View inflateView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        // NO_RESOURCE inflates nothing and returns null.
        return resource == NO_RESOURCE ? null : inflater.inflate(resource, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    protected void notifyDataChangedEvent() {
        if (observers != null) {
            // Calls every registered observer in the order it registered.
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
