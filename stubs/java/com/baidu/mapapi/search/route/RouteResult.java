// Part of the Baidu route search stand-in: a route result and its route lines (none here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

class RouteResult extends SearchResult {

    private List<RouteLine> mRouteLines;

    public List<RouteLine> getRouteLines() {
        return mRouteLines;
    }
}
