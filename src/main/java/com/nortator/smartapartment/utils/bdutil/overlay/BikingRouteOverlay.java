package com.nortator.smartapartment.utils.bdutil.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Biking route on the map.
 */
public class BikingRouteOverlay extends RouteOverlay {

	public BikingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
