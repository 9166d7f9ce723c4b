/*
 * Popup item click callback, given the clicked view, position and a type code.
 */
package com.nortator.smartapartment.listener;

import android.view.View;

public interface OnPopItemListener {
    void onItemClick(View view,int position,int type);
}
