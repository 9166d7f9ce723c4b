/*
 * Caches item views that a WheelView drops from its LinearLayout so they can be reused.
 * recycleItems removes children whose indices fall outside the given range and files each in one
 * of two lists, created on first use. getItemView and getOutOfRangeView return them in the order
 * they were cached, or null when the list is empty.
 */
package com.nortator.smartapartment.custom.date;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {

	private List<View> itemCache;

	private List<View> outOfRangeCache;


	private WheelView wheel;

	public ViewRecycler(WheelView wheel) {
		this.wheel = wheel;
	}


    /**
     * Returns the index of the new first child; e.g. firstItem 3, range 5–8 and children 3–6
     * removes 3 and 4 and returns 5.
     */
    public int recycleItems(LinearLayout linearLayout, int firstItem, IndexRange range) {
		int index = firstItem;
		for (int i = 0; i < linearLayout.getChildCount();) {
			if (!range.contains(index)) {
				recycleView(linearLayout.getChildAt(i), index);
				linearLayout.removeViewAt(i);
				if (i == 0) { // first item
					firstItem++;
				}
			} else {
				i++; // go to next item
			}
			index++;
		}
		return firstItem;
	}

    public View getItemView() {
        return pollView(itemCache);
    }


    public View getOutOfRangeView() {
        return pollView(outOfRangeCache);
    }


    public void clearCache() {
        if (itemCache != null) {
            itemCache.clear();
        }
        if (outOfRangeCache != null) {
            outOfRangeCache.clear();
        }
    }



	/**
	 * Callers must keep the returned list, because a new one is created when cache is null.
	 */
	private List<View> addToCache(View view, List<View> cache) {
		if (cache == null) {
			cache = new LinkedList<View>();
		}
		cache.add(view);
		return cache;
	}


	private void recycleView(View view, int index) {
		int count = wheel.getViewAdapter().getItemsCount();
		if ((index < 0 || index >= count) && !wheel.isCyclic()) {
			// cache the view of an index outside the adapter's range
			outOfRangeCache = addToCache(view, outOfRangeCache);
		} else {
			// normalize the index for cyclic wheels and cache the item view
			while (index < 0) {
				index = count + index;
			}
			index %= count;
			itemCache = addToCache(view, itemCache);
		}
	}

	private View pollView(List<View> cache) {
        if(cache != null && cache.size()>0) {
            View view = cache.get(0);
            cache.remove(0);
            return view;
        }
        return null;
	}
}
