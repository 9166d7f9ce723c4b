/*
 * Lets the user pick an address on a Baidu map and sends it back by broadcast. When the screen
 * starts, LocationHelper finds the device. Its callback centres the map, drops a marker, reverse
 * geocodes the point and fills the list with nearby POIs. Dragging the map moves the marker to the
 * new centre and reverse geocodes again. A keyword from the search box runs a POI search in the
 * current city, and its first hit becomes the new centre. Both kinds of result share one
 * MapResultAdapter. Tapping a row broadcasts "GetMapInfo" with the address and coordinates, then
 * closes the screen.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.MapResultAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.CleanEditText;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.LocationHelper;

import java.util.List;

/**
 * 地图上查找所在地
 */
public class MapPoiAddressActivity extends BaseActivity implements CloudListener {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.map_title_search)
    CleanEditText mEditSearch;

    @Bind(R.id.rtContent)
    TextView rtContent;

    @Bind(R.id.poi_map)
    MapView mMapView;

    @Bind(R.id.lv_search)
    ListView mListSearch;

    /**
     * Taken from mMapView in initControl, and every overlay, status change and location layer goes
     * through it.
     */
    BaiduMap mBaiduMap;

    PoiSearch mPoiSearch;

    /**
     * The latest marker added by LocationPoint. It is removed when the map starts to move or when
     * a keyword search begins.
     */
    Marker marker;

    /**
     * City of the located position, and keyword searches are limited to it. It stays null until
     * the first location fix arrives.
     */
    String mCity;

    /**
     * Set only when the launching intent carries a non-empty Province extra, otherwise it stays
     * null.
     */
    String ProvinceString;

    String mLocation;

    /**
     * Boxed values that stay null until onLocationSuccess fills them.
     */
    Double mLatitude, mLongitude;

    /**
     * Created by whichever result arrives first, reverse geocode or POI search. After that it is
     * only refilled with replaceAll, so the row click listener is attached just once.
     */
    MapResultAdapter mResultAdapter;

    /**
     * Rebuilt for every search as page 1 with 15 results per page.
     */
    PoiCitySearchOption poiCitySearchOption;

    GeoCoder mGeoCoder;

    private String SearchName;

    // Set while a keyword search moves the map, so that move keeps the search hits in the list.
    private boolean mMovedBySearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry, and resizes the window when the keyboard opens so
        // the list stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_map_poi_address);
        // Has to come before initControl, which uses the bound views straight away.
        ButterKnife.bind(this);
        // Registers this activity as the CloudListener before searchRegion calls localSearch.
        // onDestroy destroys it again.
        CloudManager.getInstance().init(this);
        initControl();
    }

    /**
     * Creates the search and geocode clients, turns the title bar into a search box with a confirm
     * label, and registers every listener before starting location. That order means results
     * requested from the location callback already have a listener.
     */
    public void initControl() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("Province"))) {
            ProvinceString = bundle.getString("Province");
        }
        mPoiSearch = PoiSearch.newInstance();
        mGeoCoder = GeoCoder.newInstance();
        mTitle.setVisibility(View.GONE);
        imgMessage.setVisibility(View.GONE);
        mEditSearch.setVisibility(View.VISIBLE);
        rtContent.setVisibility(View.VISIBLE);
        rtContent.setText("确定");
        rtContent.setTextColor(getResources().getColor(R.color.topic_color));
        mBaiduMap = mMapView.getMap();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        mBaiduMap.setOnMapStatusChangeListener(MapStateListener);
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setOnEditorActionListener(SearchEditorListener);
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        //获取当前位置
        LocationHelper.getInstance(this).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation location) throws Exception {
                // Runs on each fix. It stores the city, coordinates and address for later
                // searches, zooms as close as the map allows around the point, and starts both the
                // cloud search and the reverse geocode.
                mCity = location.getCity();
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                mLocation = location.getAddrStr();
                LatLng point = new LatLng(mLatitude, mLongitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, mBaiduMap.getMaxZoomLevel());
                mBaiduMap.setMapStatus(u);
                mBaiduMap.setMyLocationEnabled(true);
                // searchRegion reads mLocation and mCity, so it has to follow their assignment
                // above.
                searchRegion();
                LocationPoint(point);
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                // Feeds the my-location layer, which was enabled just above, using the fix's
                // accuracy radius.
                LocationOtherPoint(location.getRadius(), location.getLatitude(), location.getLongitude());
            }
            @Override
            public void onLocationFailed(String msg) {
                // On failure only a toast is shown. The map keeps its default view and the list
                // stays empty.
                mOtherUtils.showToast(msg);
            }
        });
    }

    //设置我的位置数据
    private void LocationOtherPoint(Float radius, Double latitude, Double longitude) {
        MyLocationData locData = new MyLocationData.Builder().accuracy(radius).latitude(latitude).longitude(longitude).build();
        new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(14).build();
        mBaiduMap.setMyLocationData(locData);
    }

    //使用覆盖物标注位置
    private void LocationPoint(LatLng latLng) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        marker = (Marker) mBaiduMap.addOverlay(option);
    }

    @OnClick({R.id.imgback,R.id.rtContent})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.rtContent:
                SearchName = mEditSearch.getText().toString().trim();
                if (SearchName.equals("")) {
                    mOtherUtils.showToast(R.string.input_please);
                } else {
                    poiCitySearchOption = new PoiCitySearchOption().city(mCity).keyword(SearchName).pageNum(1).pageCapacity(15);
                    mPoiSearch.searchInCity(poiCitySearchOption);
                    LoginHelper.hideKeyboard(this);
                    if (marker != null)
                        marker.remove();
                }
                break;
        }
    }

    /**
     * 云检索，发起检索请求
     */
    private void searchRegion() {
        LocalSearchInfo info = new LocalSearchInfo();
        info.ak = "YOUR_BAIDU_AK";
        info.geoTableId = Integer.parseInt("10371470");
        info.tags = "";
        info.q = mLocation;
        info.region = mCity;
        CloudManager.getInstance().localSearch(info);
    }

    /**
     * 检索结果回调
     */
    @Override
    public void onGetSearchResult(CloudSearchResult result, int error) {
    }

    /**
     * 搜索详情结果回调
     */
    @Override
    public void onGetDetailSearchResult(DetailSearchResult result, int error) {
        if (result != null) {
            if (result.poiInfo != null) {
                Toast.makeText(MapPoiAddressActivity.this, result.poiInfo.title, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MapPoiAddressActivity.this, "status:" + result.status, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The marker is removed when a drag or zoom starts and redrawn at the new centre when it ends,
     * so it tracks the map centre. Reverse geocoding that centre then refreshes the list, except
     * after a keyword search's own move, which marks its first hit itself.
     */
    private BaiduMap.OnMapStatusChangeListener MapStateListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            if (marker != null)
                marker.remove();
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Uses up the flag from onGetPoiResult once. The first move after a keyword search
            // keeps its hit list and marker, and the next drag reverse geocodes as usual.
            if (mMovedBySearch) {
                mMovedBySearch = false;
                return;
            }
            // target is the new map centre, so the marker and the address list follow whatever
            // lies under the centre.
            LatLng target = mapStatus.target;
            LocationPoint(target);
            //逆地理位置编码
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
        }
    };

    private TextView.OnEditorActionListener SearchEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Other editor actions are ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchName = mEditSearch.getText().toString().trim();
                if (SearchName.equals("")) {
                    mOtherUtils.showToast(R.string.input_please);
                } else {
                    poiCitySearchOption = new PoiCitySearchOption().city(mCity).keyword(SearchName).pageNum(1).pageCapacity(15);
                    mPoiSearch.searchInCity(poiCitySearchOption);
                    LoginHelper.hideKeyboard(MapPoiAddressActivity.this);
                    if (marker != null)
                        marker.remove();
                }
            }
            // Returning false lets the editor go on with its default handling of the action.
            return false;
        }
    };

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null) {
                if (geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null result or an error hides the list, and so does an empty POI list. A null POI
            // list leaves the list as it was.
            if (result != null) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result.getPoiList() != null) {
                        List<PoiInfo> list = result.getPoiList();
                        if (list.size() > 0) {
                            mListSearch.setVisibility(View.VISIBLE);
                            // Only the first successful result creates the adapter and its click
                            // listener. Later results from either search only swap the data in.
                            if (mResultAdapter == null) {
                                mResultAdapter = new MapResultAdapter(MapPoiAddressActivity.this, list);
                                mListSearch.setAdapter(mResultAdapter);
                                mListSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Position i indexes the adapter's current data, which
                                        // replaceAll may have changed since this listener was
                                        // attached.
                                        PoiInfo mPoiInfo = mResultAdapter.getItem(i);
                                        // The pick goes back by broadcast rather than by an
                                        // activity result. Receivers of the GetMapInfo action get
                                        // the address plus longitude and latitude as doubles.
                                        Intent intent = new Intent("GetMapInfo");
                                        intent.putExtra("address", mPoiInfo.address);
                                        intent.putExtra("longitude", mPoiInfo.location.longitude);
                                        intent.putExtra("latitude", mPoiInfo.location.latitude);
                                        sendBroadcast(intent);
                                        finish();
                                    }
                                });
                            } else {
                                mResultAdapter.replaceAll(list);
                            }
                        } else {
                            mListSearch.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    mListSearch.setVisibility(View.INVISIBLE);
                }
            } else {
                mListSearch.setVisibility(View.INVISIBLE);
            }
        }
    };

    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            try {
                // If getAllPoi returned null, the size call would throw, and the catch below would
                // show the same no-result toast.
                if (poiResult != null && poiResult.getAllPoi().size() > 0) {
                    List<PoiInfo> list = poiResult.getAllPoi();
                    PoiInfo poiInfo = poiResult.getAllPoi().get(0);
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(poiInfo.location);
                    // Set before setMapStatus, so the finish callback caused by this move sees it
                    // and skips reverse geocoding.
                    mMovedBySearch = true;
                    mBaiduMap.setMapStatus(msu);
                    // The marker was removed when the search was sent, and this puts it back on
                    // the first hit.
                    LocationPoint(list.get(0).location);
                    mListSearch.setVisibility(View.VISIBLE);
                    if (mResultAdapter == null) {
                        mResultAdapter = new MapResultAdapter(MapPoiAddressActivity.this, list);
                        mListSearch.setAdapter(mResultAdapter);
                        mListSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                PoiInfo mPoiInfo = mResultAdapter.getItem(i);
                                Intent intent = new Intent("GetMapInfo");
                                intent.putExtra("address", mPoiInfo.address);
                                intent.putExtra("longitude", mPoiInfo.location.longitude);
                                intent.putExtra("latitude", mPoiInfo.location.latitude);
                                sendBroadcast(intent);
                                finish();
                            }
                        });
                    } else {
                        mResultAdapter.replaceAll(list);
                    }
                } else {
                    mOtherUtils.showToast("暂无此搜索结果，请换个关键词试试");
                }
            } catch (Exception e) {
                mOtherUtils.showToast("暂无此搜索结果，请换个关键词试试");
            }
        }
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Scans the map view's direct children and hides the first ZoomControls it finds.
     */
    private void HideControl() {
        int childCount = mMapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
    }

    /**
     * Releases the POI search, geocoder and cloud manager created at startup, then passes destroy
     * on to the map view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
        mGeoCoder.destroy();
        CloudManager.getInstance().destroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
