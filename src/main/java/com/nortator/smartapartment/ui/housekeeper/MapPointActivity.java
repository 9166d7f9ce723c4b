/*
 * Shows a store's location on a Baidu map and hands off to the Baidu Map app to navigate there
 * from the user's position. onCreate binds the views, then initControl reads the store's
 * coordinates and address from the intent extras and starts an asynchronous location request. On
 * success the callback records the user's position and address, centers the map on the user, then
 * recenters on the store and adds its marker. The navigation button opens Baidu Map navigation
 * only once a user address has arrived. A shared route-plan listener draws the first returned
 * route for whichever search type reports back, and the pause, resume and destroy hooks forward to
 * the MapView and the route search.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.utils.LocationHelper;
import com.nortator.smartapartment.utils.bdutil.overlay.BikingRouteOverlay;
import com.nortator.smartapartment.utils.bdutil.overlay.DrivingRouteOverlay;
import com.nortator.smartapartment.utils.bdutil.overlay.TransitRouteOverlay;
import com.nortator.smartapartment.utils.bdutil.overlay.WalkingRouteOverlay;

public class MapPointActivity extends BaseActivity {

	@Bind(R.id.bmapView)
	MapView mMapView;
	/**
	 * Taken from the MapView in initControl; every drawing method below uses it, so it must be set
	 * before the location callback fires.
	 */
	BaiduMap mBaiduMap;
	double mLatitude;//本地地址纬度
	double mLongitude;//本地地址经度
	/**
	 * Store coordinates come from the intent extras; without extras they stay 0.0.
	 */
	double mStoreLatitude;//门店地址纬度
	double mStoreLongitude;//门店地址经度
	String StoreAddress;
	/**
	 * Filled only by a successful location callback; while null or empty, the navigation button
	 * shows an error dialog instead of navigating.
	 */
	String UserAddress;
	String mCity;
	/**
	 * Created only by drivingSearch; the lifecycle hooks destroy it when it is non-null.
	 */
	RoutePlanSearch routePlanSearch;
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.title)
	TextView Title;
	@Bind(R.id.rtContent)
	TextView mNavigation;

	/**
	 * Order matters: the layout must be set before ButterKnife binds, and binding must finish
	 * before initControl touches the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_service);
		ButterKnife.bind(this);
		initControl();
	}

	/**
	 * Returns at once; the fields below are only set when the callback runs, so anything that
	 * reads them earlier sees defaults.
	 */
	public void initBaiduMap() {
		LocationHelper.getInstance(this).startLocation(new LocationHelper.LocationCallback() {
			@Override
			public void onLocationSuccess(BDLocation location) throws Exception {
				mCity = location.getCity();
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				UserAddress = location.getAddress().address;
				// The user view is applied first and the store view second, so the map ends up
				// centered on the store at zoom 18 with the user's location dot still shown.
				GetUserLocation(location.getRadius(), location.getLatitude(),
						location.getLongitude());
				// A freshly built LatLng is never null, so this call always takes the marker
				// branch of StoreAddress.
				StoreAddress(new LatLng(mStoreLatitude, mStoreLongitude));
			}

			@Override
			public void onLocationFailed(String message) {
				mOtherUtils.showToast(message);
			}
		});
	}

	/**
	 * 获取当前定位
	 */
	private void GetUserLocation(Float radius, Double latitude, Double longitude) {
		// A latitude or longitude of exactly 0 is treated as no fix and closes the screen; the
		// boxed values unbox for the comparison.
		if (latitude != 0 && longitude != 0) {
			//缩放级别，值越大视角越小
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
			mBaiduMap.setMapStatus(msu);
			mBaiduMap.setMyLocationEnabled(true);
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(radius)
					.latitude(latitude)
					.longitude(longitude)
					.build();
			MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(14).build();
			mBaiduMap.setMyLocationData(locData);
		} else {
			finish();
		}
	}

	/**
	 * 门店定位
	 *
	 * @param mLatLng
	 */
	public void StoreAddress(LatLng mLatLng) {
		// Centers on the given point at zoom 18 and places the store icon as an overlay; a null
		// point closes the screen.
		if (mLatLng != null) {
			//缩放级别，值越大视角越小
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(mLatLng, 18);
			mBaiduMap.setMapStatus(msu);
			mBaiduMap.setMyLocationEnabled(true);
			//门店地址图标展示
			BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);
			MarkerOptions startMarkerOption = new MarkerOptions().position(mLatLng).icon(descriptor);
			mBaiduMap.addOverlay(startMarkerOption);
		} else {
			finish();
		}
	}

	/**
	 * 发起搜索
	 */
	public void drivingSearch() {
		// Each call makes a new search instance and replaces the field, so only the latest one is
		// destroyed by the lifecycle hooks.
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(routePlanResultListener);
		TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
		PlanNode planNodeStart = PlanNode.withLocation(new LatLng(mLatitude, mLongitude));
		PlanNode planNodeEnd = PlanNode.withLocation(new LatLng(mStoreLatitude, mStoreLongitude));
		// This is a transit search, so its result arrives in onGetTransitRouteResult.
		routePlanSearch.transitSearch(transitRoutePlanOption.from(planNodeStart).to(planNodeEnd));

	}

	@OnClick({R.id.imgback, R.id.rtContent})
	public void LayoutClick(View view) {
		switch (view.getId()) {
			case R.id.imgback:
				finish();
				break;
			case R.id.rtContent:
				// Blocks navigation when the location callback has not yet succeeded or returned
				// no address.
				if (UserAddress == null || UserAddress.equals("")) {
					SingleDialog singleDialog = new SingleDialog(MapPointActivity.this, "定位失败，请检查你的定位功能是否有开启") {
						@Override
						public void EnsureEvent() {
							this.dismiss();
						}
					};
					singleDialog.show();
					return;
				}
				// Start is the user's located point and name; end is the store's coordinates and
				// the address passed in the extras.
				NaviParaOption para = new NaviParaOption();
				//起始坐标点
				para.startPoint(new LatLng(mLatitude, mLongitude));
				//起始点名称
				para.startName(UserAddress);
				//终点点坐标
				para.endPoint(new LatLng(mStoreLatitude, mStoreLongitude));
				//终点点名称
				para.endName(StoreAddress);
				// Launching navigation throws BaiduMapAppNotSupportNaviException when the Baidu
				// Map app cannot navigate, which is turned into a dialog.
				try {
					BaiduMapNavigation.openBaiduMapNavi(para, this);
				} catch (BaiduMapAppNotSupportNaviException e) {
					e.printStackTrace();
					SingleDialog singleDialog = new SingleDialog(MapPointActivity.this, "您尚未安装百度地图App") {
						@Override
						public void EnsureEvent() {
							this.dismiss();
						}
					};
					singleDialog.show();
				}
				break;
		}
	}

	/**
	 * Picks which driving route line to draw; nothing here changes it from 0, so the first line is
	 * used.
	 */
	private int drivintResultIndex = 0;
	/**
	 * 路线规划结果监听
	 */
	OnGetRoutePlanResultListener routePlanResultListener = new OnGetRoutePlanResultListener() {
		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult result) {
			// 获取步行线路规划结果
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				mOtherUtils.showToast("抱歉，未找到结果");
				return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				//起终点或途经点地址有岐义
				return;
			}
			// Clearing removes every earlier overlay, including the store marker, before the route
			// is drawn.
			mBaiduMap.clear();
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
				mBaiduMap.setOnMarkerClickListener(overlay);
				// Takes the first route line, so a successful result is expected to hold at least
				// one.
				overlay.setRouteLine(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToFit();
			}
		}

		@Override
		public void onGetTransitRouteResult(TransitRouteResult result) {
			// 获取公交换乘路径规划结果
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				mOtherUtils.showToast("抱歉，未找到结果");
				return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				//起终点或途经点地址有岐义
				return;
			}
			mBaiduMap.clear();
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.setRouteLine(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToFit();
			}
		}

		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult result) {
			// 获取驾车线路规划结果
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				mOtherUtils.showToast("抱歉，未找到结果");
				return;
			}

			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				//起终点或途经点地址有岐义
				return;
			}
			mBaiduMap.clear();
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
				// Unlike the other modes, the driving line is picked by drivintResultIndex.
				overlay.setRouteLine(result.getRouteLines().get(drivintResultIndex));
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.addToMap();
				overlay.zoomToFit();
			}

		}

		@Override
		public void onGetBikingRouteResult(BikingRouteResult result) {
			// 获取自行车路径规划结果
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				mOtherUtils.showToast("抱歉，未找到结果");
				return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				//起终点或途经点地址有岐义
				return;
			}
			mBaiduMap.clear();
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				BikingRouteOverlay overlay = new BikingRouteOverlay(mBaiduMap);
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.setRouteLine(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToFit();
			}
		}
	};


	/**
	 * mBaiduMap is set before initBaiduMap starts, because the location callback draws on it.
	 */
	private void initControl() {
		mBaiduMap = mMapView.getMap();
		Bundle bundle = this.getIntent().getExtras();
		imgMessage.setVisibility(View.GONE);
		Title.setText("门店地址");
		mNavigation.setVisibility(View.VISIBLE);
		mNavigation.setText("发起导航");
		mNavigation.setTextSize(12);
		// Styles the title-bar text as an orange "start navigation" button with 30 px side and 18
		// px top and bottom padding.
		mNavigation.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_retangle_orange));
		mNavigation.setTextColor(getResources().getColor(R.color.shop_list_goods_detail_hover));
		mNavigation.setPadding(30,18,30,18);
		// Without extras the store point stays at 0.0, 0.0 and StoreAddress stays null.
		if (bundle != null) {
			mStoreLatitude = bundle.getDouble("Latitude");
			mStoreLongitude = bundle.getDouble("Longitude");
			StoreAddress = bundle.getString("StoreAddress");
		}
		initBaiduMap();

	}

	/**
	 * Releases the map view and any route search still held.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	/**
	 * Pauses the map view and destroys any existing route search.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause() ，实现地图生命周期管理
		if (mMapView != null) {
			mMapView.onPause();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	/**
	 * Resumes the map view and destroys any existing route search.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume() ，实现地图生命周期管理
		if (mMapView != null) {
			mMapView.onResume();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}


}
