/*
 * Callbacks for when scrolling on a wheel starts and when it finishes.
 */
package com.nortator.smartapartment.custom.date;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
