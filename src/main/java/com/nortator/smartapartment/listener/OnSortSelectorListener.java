/*
 * Click callback for a sort choice, given the view, position and chosen name.
 */
package com.nortator.smartapartment.listener;

import android.view.View;

public interface OnSortSelectorListener {
     void onItemClick(View view,int position,String name);
}
