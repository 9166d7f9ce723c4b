/*
 * Generic row click callback, given the clicked view, its typed item data and position.
 */
package com.nortator.smartapartment.listener;

import android.view.View;

public interface OnRecyclerItemClickListener<T> {
    void onItemClick(View view, T itemData,int position);
}
