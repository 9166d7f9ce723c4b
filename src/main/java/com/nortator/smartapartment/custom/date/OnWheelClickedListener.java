/*
 * Callback told which item index on a wheel was clicked.
 */
package com.nortator.smartapartment.custom.date;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
