// Stand-in for the Baidu map SDK's UiSettings: which gestures the map takes.
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean mScroll = true;
    private boolean mZoom = true;
    private boolean mOverlooking = true;

    UiSettings() {
    }

    /**
     * These flags are only stored; no gesture reaches the undrawn map.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        mScroll = enabled;
        mZoom = enabled;
        mOverlooking = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoom = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlooking = enabled;
    }
}
