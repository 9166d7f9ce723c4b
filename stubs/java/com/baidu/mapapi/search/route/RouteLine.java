// Stand-in for the Baidu search SDK's route lines: one route of a route result.
package com.baidu.mapapi.search.route;

public class RouteLine {
}
