// Stand-in for the Baidu search SDK's GeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Both getters always give null here because nothing sets the fields, while the SDK fills them
 * from the geocoding service's answer.
 */
public class GeoCodeResult extends SearchResult {

    private String mAddress;
    private LatLng mLocation;

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
