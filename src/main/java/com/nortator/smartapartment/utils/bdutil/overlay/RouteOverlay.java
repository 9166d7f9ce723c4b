package com.nortator.smartapartment.utils.bdutil.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.RouteLine;

/**
 * 路线图层：一条规划好的路线在地图上。Written from MapPointActivity's calls; the map stand-in's
 * route lines carry no points, so there is nothing to place or zoom to beyond the line itself.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

	protected final BaiduMap mBaiduMap;
	protected RouteLine mRouteLine;

	public RouteOverlay(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public void setRouteLine(RouteLine routeLine) {
		mRouteLine = routeLine;
	}

	/** 路线加到地图上 */
	public void addToMap() {
	}

	/** 地图缩放到整条路线 */
	public void zoomToFit() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
