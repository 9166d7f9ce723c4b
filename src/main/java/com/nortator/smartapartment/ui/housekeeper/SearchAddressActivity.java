/*
 * Shows a map and, each time the user stops moving it, reverse-geocodes the centre point and shows
 * the resulting address in a toast. onCreate binds the map view, moves the map to a fixed point at
 * zoom 17 and installs the map listeners. onResume, onPause and onDestroy forward the activity's
 * lifecycle to the MapView.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

public class SearchAddressActivity extends BaseActivity {

    @Bind(R.id.bMapView)
    MapView mMap;

    LatLng startLng;
    LatLng finishLng;

    BaiduMap mBaiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

        // mBaiduMap controls the bound view's map, so it can only be read after ButterKnife.bind.
        mBaiduMap=mMap.getMap();


        double latitude = 23.128594;
        double longitude = 113.238879;

        // Builds a single update that sets both the centre and the zoom, so the map moves and
        // zooms in one animation.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {


            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态变化开始时调用。
             *
             * @param mapStatus 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            /**
             * 地图状态变化中 多次调用
             *
             * @param mapStatus 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            /**
             * 地图状态改变结束。
             *
             * @param mapStatus 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //计算屏幕中央位置
                LatLng target = mapStatus.target;


                // A new GeoCoder is created for each finished move and destroyed in its own result
                // callback, so each lookup uses a separate coder.
                final GeoCoder mCoder = GeoCoder.newInstance();
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));

                mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // Destroyed before the checks so the coder is released even when the
                        // method returns early on an empty result.
                        mCoder.destroy();
                        // A null result, or one without address detail, shows no toast.
                        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
                            return;
                        }

                        String locationAddress=reverseGeoCodeResult.getAddress();
                        // Joins district, street and street number with no separator and appends
                        // them to the full address. For example, address "A", district "B", street
                        // "C" and number "1" give "ABC1"; a null part appears as the text "null".
                        String locationDescribe =reverseGeoCodeResult.getAddressDetail().district+reverseGeoCodeResult.getAddressDetail().street+reverseGeoCodeResult.getAddressDetail().streetNumber;

                        String s=locationAddress+locationDescribe;
                        Toast.makeText(SearchAddressActivity.this,s,Toast.LENGTH_LONG).show();

                        if (!TextUtils.isEmpty(s)){
                            reverseGeoCodeResult.getLocation();
                        }
                    }
                });

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView relies on the activity forwarding its lifecycle calls. Here it resumes after
        // super.onResume, while onPause and onDestroy forward before calling super.
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        mMap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMap.onDestroy();
        super.onDestroy();
    }
}
