// Stand-in for the Baidu search SDK's PoiDetailResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * All three getters always give null here because nothing sets the fields, while the SDK fills
 * them from its answer.
 */
public class PoiDetailResult extends SearchResult {

    private String mName;
    private String mAddress;
    private LatLng mLocation;

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
