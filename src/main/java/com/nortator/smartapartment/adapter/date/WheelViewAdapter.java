/*
 * Declares what a wheel widget needs from its data source: item views by index, an empty
 * placeholder view, the item count, and observer registration for data changes.
 */
package com.nortator.smartapartment.adapter.date;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapters interface
 * Contains methods for wheel data management
 */
public interface WheelViewAdapter {

	public View getItem(int index, View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);

	public int getItemsCount();

}
