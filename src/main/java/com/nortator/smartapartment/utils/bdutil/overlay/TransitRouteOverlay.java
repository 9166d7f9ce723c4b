package com.nortator.smartapartment.utils.bdutil.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Transit route on the map.
 */
public class TransitRouteOverlay extends RouteOverlay {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
