package com.nortator.smartapartment.utils.bdutil.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Walking route on the map.
 */
public class WalkingRouteOverlay extends RouteOverlay {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
