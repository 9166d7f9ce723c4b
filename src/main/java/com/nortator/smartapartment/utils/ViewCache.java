/*
 * Memoizes findViewById per parent in a SparseArray held in the parent's tag, so that tag must
 * hold nothing else or the cast fails. Ids not found cache null and are searched again on the next
 * call.
 */
package com.nortator.smartapartment.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    @SuppressWarnings("unchecked")
    public static <T extends View> T  findCachedView(View parent, int childId) {
        SparseArray<View> cachedView = (SparseArray<View>) parent.getTag();

        if (cachedView == null) {
            cachedView = new SparseArray<>();
            parent.setTag(cachedView);
        }

        View child = cachedView.get(childId);
        if (child == null) {
            child = parent.findViewById(childId);
            cachedView.put(childId, child);
        }

        return (T) child;
    }
}
