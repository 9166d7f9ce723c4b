/*
 * Shows one draggable marker on a Baidu map at coordinates taken from the intent, and returns the
 * marker's latitude and longitude as the activity result. markerExecute centres the map on the
 * starting point at zoom 12 and adds the marker. Its drag listener updates lat and lon when a drag
 * ends. Both the confirm text and the back image set RESULT_OK with the current lat and lon, so
 * leaving either way returns the position, whether or not it was dragged. onDestroy passes the
 * destroy call on to the map view.
 */
package com.nortator.smartapartment.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

public class MapDetailAddressActivity extends BaseActivity {
	private TextureMapView mapView;
	private BaiduMap map;
	private Marker marker;
	private Intent intent;
	private ImageView imgback;
	private TextView rtContent;
	private double lat;
	private double lon;
	/**
	 * The icon descriptor is built once, when the activity is constructed, and reused for each
	 * marker.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_detail_address);
		intent = getIntent();
		initView();
		// Missing lat or lon extras default to 0, which places the marker at latitude 0, longitude
		// 0.
		markerExecute(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lon", 0));
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before super.onDestroy runs.
		mapView.onDestroy();
		super.onDestroy();
	}

	//初始化
	private void initView() {

		mapView = (TextureMapView) findViewById(R.id.map_detai);
		imgback = (ImageView) findViewById(R.id.imgback);
		rtContent = (TextView) findViewById(R.id.rtContent);
		TextView textView = (TextView) findViewById(R.id.title);
		// The title is set to empty text on this screen.
		textView.setText("");
		rtContent.setText("确定");
		rtContent.setVisibility(View.VISIBLE);

		//返回
		rtContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent data=new Intent();
				data.putExtra("lat",lat);
				data.putExtra("lon",lon);
				setResult(RESULT_OK,data);
				finish();
			}
		});

		//返回
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Back returns RESULT_OK with the coordinates just as confirm does, so the caller
				// cannot tell the two exits apart.
				Intent data=new Intent();
				data.putExtra("lat",lat);
				data.putExtra("lon",lon);
				setResult(RESULT_OK,data);
				finish();
			}
		});
	}


	/**
	 * 在地图上添加自定义图标（标记），并让地图显示在上面
	 */

	private void markerExecute(double latitude, double longitude) {

		// Any earlier marker is removed so that repeated calls keep a single marker; on the first
		// call marker is still null.
		if (marker != null) {
			Log.e("abc", "不为空");
			marker.remove();
		}
		// lat and lon hold the starting point until a drag ends and replaces them.
		lat = latitude;
		lon = longitude;
		Log.e("abc", "dou==" + lat + "2==" + lon);
		LatLng sydneyKey = new LatLng(lat, lon);
		//设置地图缩放比例
		MapStatus ms = new MapStatus.Builder()
				.target(sydneyKey).zoom(12)
				.build();
		MapStatusUpdate msU = MapStatusUpdateFactory.newMapStatus(ms);

		MarkerOptions optionSydney = new MarkerOptions()
				.position(sydneyKey)
				.icon(markerIcon)
				.zIndex(9)
				.draggable(true);
		map = mapView.getMap();

		//设置标记拖拽监听
		map.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			public void onMarkerDrag(Marker marker) {
			}

			public void onMarkerDragEnd(Marker marker) {
				LatLng endPos = marker.getPosition();
				// Only the end of a drag updates lat and lon; the drag and drag-start callbacks do
				// nothing.
				lat = endPos.latitude;
				lon = endPos.longitude;
				Log.e("abc", "拖拽后的经纬度为：" + endPos.latitude + "and" + endPos.longitude);
			}

			public void onMarkerDragStart(Marker marker) {
			}
		});

		map.setMapStatus(msU);
		// addOverlay returns a general Overlay, and the cast to Marker relies on the options being
		// MarkerOptions.
		marker = (Marker) (map.addOverlay(optionSydney));
	}
}
