// Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener.
package com.baidu.mapapi.search.route;

/**
 * RoutePlanSearch here only ever calls the transit callback, so the other three are never reached.
 */
public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
