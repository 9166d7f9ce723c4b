// Stand-in for the Baidu map SDK's BitmapDescriptor: the marker image, as a drawable resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public void recycle() {
        mResourceId = 0;
    }
}
