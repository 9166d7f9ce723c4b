// Stand-in for the Baidu search SDK's TransitRouteResult.
package com.baidu.mapapi.search.route;

public class TransitRouteResult extends RouteResult {
}
