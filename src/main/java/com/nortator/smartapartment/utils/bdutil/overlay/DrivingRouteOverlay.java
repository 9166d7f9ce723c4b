package com.nortator.smartapartment.utils.bdutil.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Driving route on the map.
 */
public class DrivingRouteOverlay extends RouteOverlay {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
