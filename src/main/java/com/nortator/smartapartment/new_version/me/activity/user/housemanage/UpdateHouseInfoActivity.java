/*
 * Edits an existing housing record that arrives as a JSON string in the intent extra "json". That
 * record fills the form, the map marker and the certificate picture list, and the edited form is
 * posted back to the edit endpoint under the record's id. markerExecute keeps the map marker and
 * the LatitudeString/LongitudeString pair in step, whether the change comes from a drag, geocoding
 * of the typed address or the detail picker's result. Submitting runs NextStep, then a worker
 * thread that base64-encodes the chosen certificate's pictures, then mHandler message 3 on the
 * main thread, then getInfoJump, which validates and sends. Certificates (1 or 2) decides which
 * adapter, list and encoded string take part at each step.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.freedom.yefeng.yfrecyclerview.YfListRecyclerView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.ContractPicAdapter;
import com.nortator.smartapartment.adapter.housekeeper.PropertyPicAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.ui.housekeeper.MapPoiAddressActivity;
import com.nortator.smartapartment.ui.me.MapDetailAddressActivity;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.SoftKeyBoardListener;
import com.nortator.smartapartment.utils.ThreadPoolUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 修改房源信息
 */
public class UpdateHouseInfoActivity extends BaseActivity {

    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.explain)
    TextView mExplain;
    @Bind(R.id.province)
    EditText mProvince;
    @Bind(R.id.address_detail)
    EditText mAddressDetail;
    @Bind(R.id.extension)
    EditText mExtension;
    @Bind(R.id.record)
    EditText mRecord;
    @Bind(R.id.building)
    EditText mBuilding;
    @Bind(R.id.room)
    EditText mRoom;
    @Bind(R.id.owner)
    EditText mOwner;
    /**
     * Checking a button in this group sets Certificates and shows the matching picture list.
     * initData checks one button, so the listener runs once during onCreate.
     */
    @Bind(R.id.pic_choose)
    RadioGroup mPicChoose;
    @Bind(R.id.contract)
    RadioButton mContract;
    @Bind(R.id.property)
    RadioButton mProperty;
    /**
     * Only one of the two certificate lists is visible at a time. mModelList is hidden whichever
     * button is checked.
     */
    @Bind(R.id.contract_list)
    YfListRecyclerView mContractList;
    @Bind(R.id.property_list)
    YfListRecyclerView mPropertyList;
    @Bind(R.id.model_list)
    YfListRecyclerView mModelList;

    /**
     * MapView needs its host's lifecycle. onResume, onPause and onDestroy each forward to it.
     */
    @Bind(R.id.pull_house_map)
    MapView pull_house_map;

    /**
     * Passed as the picture list to the image pager when the model view is clicked.
     */
    ArrayList<String> ImageArray = new ArrayList<>();
    ContractPicAdapter mContractPicAdapter;
    PropertyPicAdapter mPropertyPicAdapter;
    /**
     * Created anew on each add_pic click. onActivityResult hands it every result that is not the
     * map picker's.
     */
    ChoosePicDialog choosePicDialog;

    /**
     * Created and started by initLocation. The listener stops it after the first fix, and
     * onDestroy unregisters it.
     */
    public LocationClient mLocationClient = null;//定位SDK的核心类
    private LocationListener myListener = new LocationListener();
    /**
     * The scroll view around the form. executeScorllAndMap blocks its touch interception while a
     * finger is on the map, so map gestures are not taken over by scrolling.
     */
    @Bind(R.id.my_scrollview)
    MyScrollView TextureMapView;
    @Bind(R.id.yanmin)
    EditText yanmin;
    @Bind(R.id.unit_num)
    EditText unit_num;

    /**
     * 定位监听并标志点
     */
    public class LocationListener implements BDLocationListener {
        /**
         * The client is stopped on the first fix, so one fix is expected. It fills the region
         * field and places the marker only where the stored record left them empty.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位类
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            float radius = location.getRadius();
            String coorType = location.getCoorType();
            // The city from the fix replaces the default myCity. That city is passed to the
            // geocoder when the address field loses focus.
            myCity = location.getCity();
            String addr = location.getAddrStr();
            // The three parts are joined with no separator, and only when each is non-null.
            if (mProvince != null && TextUtils.isEmpty(mProvince.getText()) && location.getProvince() != null
                    && location.getCity() != null && location.getDistrict() != null)
                mProvince.setText(location.getProvince() + location.getCity() + location.getDistrict());
            int errorCode = location.getLocType();
            mLocationClient.stop();
            if (TextUtils.isEmpty(LatitudeString))
                markerExecute(latitude, longitude);
            // map was set by markerExecute during initData, so it exists by the time a fix
            // arrives. The drag listener is registered again on every fix.
            map.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                //                当拖拽开始时调用
                @Override
                public void onMarkerDragStart(Marker arg0) {
                }

                //                    当拖拽时调用
                @Override
                public void onMarkerDrag(Marker arg0) {
                }

                //                    当拖拽结束时调用
                @Override
                public void onMarkerDragEnd(Marker arg0) {
                    // A drag only updates the coordinate strings that getInfoJump sends. No
                    // geocoding runs, and the address text stays as it is.
                    LatLng point = arg0.getPosition();
                    LatitudeString = point.latitude + "";
                    LongitudeString = point.longitude + "";
                }
            });
        }
    }

    /**
     * Filled by the worker thread in NextStep as "b64,b64,...," with a trailing comma. Message 3
     * cuts that comma off before getInfoJump sends it as certificatepic.
     */
    String StringContractData = "";
    String StringPropertyData = "";
    /**
     * Holds at most one geocoder: changeAddressToL destroys the old one before creating the next.
     */
    private GeoCoder mSearch = null; // 搜索模块
    /**
     * Set in NextStep from the adapter's picture list, then read by the background encoding loop.
     */
    List<String> mContractData = new ArrayList<>();
    List<String> mPropertyData = new ArrayList<>();
    BitmapDescriptor storeMarkerIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.store_address);

    /**
     * The one marker on the map. markerExecute removes it before adding its replacement.
     */
    Marker marker;
    BaiduMap map;

    /**
     * Created with the activity on the main thread, so worker threads can use it to reach the UI.
     * 1 shows the loading dialog, 2 closes it (and shows msg.obj if given), and 3 finishes the
     * encoded string and submits.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 is queued, not run at once. It takes effect after NextStep
                    // returns, and any message 2 that NextStep queued runs right after it.
                    mLoadingDialog.showLoading(getContext(), false);
                    break;
                case 2:
                    mLoadingDialog.closeLoading();
                    // A picture that could not be read names the list to add it to again.
                    if (msg.obj != null)
                        SmartApplication.showDialog(getContext(), (String) msg.obj);
                    break;
                case 3:
                    if (Certificates == 1) {
                        // split drops trailing empty strings. With two pictures, "A,B," splits
                        // into 2 parts, the same as the adapter's count of 2, so the comma is cut
                        // and the result is "A,B". The submit only happens when the counts are
                        // equal.
                        if (mContractPicAdapter.getItemCount() == StringContractData.split(",").length) {
                            StringContractData = StringContractData.substring(0, StringContractData.length() - 1);
                            getInfoJump();
                        }
                    } else {
                        if (mPropertyPicAdapter.getItemCount() == StringPropertyData.split(",").length) {
                            StringPropertyData = StringPropertyData.substring(0, StringPropertyData.length() - 1);
                            getInfoJump();
                        }
                    }
                // Case 3 has no break and continues into default, which does nothing.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house_new);
        ButterKnife.bind(this);
        // Pan mode moves the window so a focused field stays above the keyboard, rather than
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initTitle();
        setTitle("修改房屋");
        // initControl runs before getData so the radio group listener is already set when initData
        // checks a certificate button.
        initControl();
        // Location starts before the stored data is shown, but its fix arrives later through
        // LocationListener and keeps the stored region and marker.
        initLocation();
        getData();
    }

    /**
     * Replaced by the record parsed in getData. Its "id" is later put into the edit URL.
     */
    JSONObject object = new JSONObject();

    private void getData() {
        object = JSON.parseObject(getIntent().getStringExtra("json"));
        initData();
    }

    private void initData() {
        // Fills the form from the record's keys. Each key read here is sent back under the same
        // name by getInfoJump.
        mProvince.setText(object.getString("region"));
        mAddressDetail.setText(object.getString("location"));
        // latitude and longitude must be numeric strings: parseDouble throws on null or on any
        // other text. The stored point is marked before any location fix arrives.
        markerExecute(Double.parseDouble(object.getString("latitude")), Double.parseDouble(object.getString("longitude")));
        // The certificatepic array is turned into JSON text and parsed back, which yields a
        // List<String> of picture paths or URLs.
        List<String> mImageList = JSONObject.parseArray(JSONObject.toJSONString(object.getJSONArray("certificatepic")), String.class);
        // An apartmentcertificate of 1 means contract pictures. Any other value, missing included,
        // goes to the property list.
        if (object.getIntValue("apartmentcertificate") == 1) {
            mContract.setChecked(true);
            setContractPic(mImageList);
        } else {
            mProperty.setChecked(true);
            setPropertyPic(mImageList);
        }
        mExtension.setText(object.getString("villagename"));
        mRecord.setText(object.getString("promotionof"));
        yanmin.setText(object.getString("buildingname"));
        mBuilding.setText(object.getString("buildingnumber"));
        unit_num.setText(object.getString("unitnumber"));
        mRoom.setText(object.getString("roomid"));
        mOwner.setText(object.getString("ownername"));
    }


    //初始化定位
    private void initLocation() {
        //定位初始化
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // The address is needed for getProvince, getCity and getDistrict in LocationListener.
        option.setIsNeedAddress(true);
        //设置返回经纬度坐标类型：百度经纬度坐标
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔
        option.setScanSpan(0);
        //设置使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Starts the request asynchronously. The result is delivered to myListener.
        mLocationClient.start();
    }

    /**
     * Geocoding results go here. A successful forward lookup moves the marker and coordinates to
     * the found point.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        // 地理编码查询结果回调函数
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {

                // A failed lookup leaves the marker and coordinates as they were.
                Log.e("abc", "反向为空");
                return;
            }

            latLng = result.getLocation();
            markerExecute(latLng.latitude, latLng.longitude);

        }
        // 反地理编码查询结果回调函数

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // 详情检索失败
            }
            latLng = result.getLocation();
            Log.e("abc", "反向进度为q：" + latLng.latitude + "反向维度为q：" + latLng.longitude);
        }
    };

    /**
     * Last point found by the geocoder. changeAddressToL returns this field.
     */
    LatLng latLng;

    //文字转latlng
    private LatLng changeAddressToL(String city, String address) {
        // 初始化搜索模块，注册事件监听
        // 地理编码搜索
        if (mSearch != null) {
            // Each search starts with a fresh geocoder, so any result still pending from the
            // previous one is dropped with it.
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance(); // 解析地址
        mSearch.setOnGetGeoCodeResultListener(listener);
        // The lookup is asynchronous, and the marker moves only when listener gets the result.
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
        // The return value is whatever latLng held before this search. Both callers ignore it.
        return latLng;
    }

    /**
     * Decimal strings of the current point. markerExecute and marker drags set them; the map click
     * parses them back, and getInfoJump sends them as strings.
     */
    private String LatitudeString, LongitudeString;


    @Override
    public void onPressBackButton() {
        // Leaves without saving and sets no result.
        finish();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes along with the activity.
        pull_house_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pull_house_map.onPause();
    }

    private void executeScorllAndMap() {
        // Sets the listener on the map's first child view. Returning false lets the map still
        // handle the gesture.
        pull_house_map.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //允许ScrollView截断点击事件，ScrollView可滑动
                    TextureMapView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不允许ScrollView截断点击事件，点击事件由子View处理
                    TextureMapView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Chosen by the radio group: 1 means purchase contract, 2 means property certificate. It
     * selects the adapter, data list and encoded string used in NextStep, mHandler and
     * getInfoJump.
     */
    private int Certificates = 1;//证件类型：1购销合同，2不动产权证

    public void initControl() {
        executeScorllAndMap();
        mPicChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.contract:
                        Certificates = 1;
                        mContractList.setVisibility(View.VISIBLE);
                        mPropertyList.setVisibility(View.GONE);
                        mModelList.setVisibility(View.GONE);
                        // The hint under the group changes with the chosen certificate type.
                        mExplain.setText("需上传购销合同前、后各3页");
                        break;
                    case R.id.property:
                        Certificates = 2;
                        mContractList.setVisibility(View.GONE);
                        mPropertyList.setVisibility(View.VISIBLE);
                        mModelList.setVisibility(View.GONE);
                        mExplain.setText("需上传不动产权证照片");
                        break;
                    default:
                        break;
                }
            }

        });

        // Hiding the keyboard clears focus from the address field, which runs its focus listener
        // below and so geocodes the typed address.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                mAddressDetail.clearFocus();
            }
        });
        //输入框失去焦点的监听 做坐标转换
        mAddressDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when the field loses focus while holding text.
                if (!hasFocus && mAddressDetail != null) {
                    if (!TextUtils.isEmpty(mAddressDetail.getText().toString()) && mProvince != null) {
                        if (!TextUtils.isEmpty(mProvince.getText())) {
                            Log.e("abc", "掉用1");
                            // Geocodes the region text followed by the detail address within
                            // myCity; the marker moves when the result arrives.
                            changeAddressToL(myCity, mProvince.getText() + mAddressDetail.getText().toString());
                        } else {
                            // With no region, a fixed default region is filled in and nothing is
                            // geocoded this time. Leaving the field again geocodes with that
                            // default region.
                            mProvince.setText("广东省东莞市南城街道");
                        }
                    }
                }
            }
        });
        mAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置合同时添加图片适配器
     *
     * @param mImageList
     */
    public void setContractPic(final List<String> mImageList) {
        // The first call creates the adapter over the given list. Later calls append their list
        // with addAll, for example 2 pictures from the record plus 1 that was picked.
        if (mContractPicAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mContractList.setLayoutManager(linearLayoutManager);
            // DeletePic removes from the list given to the first call, then refreshes the whole
            // adapter.
            mContractPicAdapter = new ContractPicAdapter(this, mImageList) {
                @Override
                public void DeletePic(int position) {
                    mImageList.remove(position);
                    mContractPicAdapter.notifyDataSetChanged();
                }
            };
            mContractList.setAdapter(mContractPicAdapter);
        } else {
            mContractPicAdapter.addAll(mImageList);
        }
    }

    /**
     * 设置不动产权时添加图片适配器
     *
     * @param mImageList
     */
    public void setPropertyPic(final List<String> mImageList) {
        // Same as setContractPic, for the property certificate list.
        if (mPropertyPicAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mPropertyList.setLayoutManager(linearLayoutManager);
            mPropertyPicAdapter = new PropertyPicAdapter(this, mImageList) {
                @Override
                public void DeletePic(int position) {
                    mImageList.remove(position);
                    mPropertyPicAdapter.notifyDataSetChanged();
                }
            };
            mPropertyList.setAdapter(mPropertyPicAdapter);
        } else {
            mPropertyPicAdapter.addAll(mImageList);
        }
    }

    /**
     * 标点func
     */
    private void markerExecute(double latitude, double longitude) {
        // Removing the old marker first keeps a single marker on the map.
        if (marker != null) {
            Log.e("abc", "不为空");
            marker.remove();
        }
        // The strings are set before the map is touched, so getInfoJump sees the new point even
        // when no overlay was added.
        LatitudeString = latitude + "";
        LongitudeString = longitude + "";
        // add marker overlay
        LatLng llA = new LatLng(latitude, longitude);
        // Centres the map on the point at zoom 12.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(llA).zoom(12f)
                        .build());

        // draggable(true) allows the drag listener set in LocationListener to move the point.
        MarkerOptions ooA = new MarkerOptions().position(llA)
                .icon(storeMarkerIcon).zIndex(9).draggable(true);

        map = pull_house_map.getMap();
        // Set again on every call, replacing the previous listener. A click opens the detail
        // picker at the current point with request code 100.
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.e("abc", "点击了地图");
                Bundle mBundle = new Bundle();
                //存入数据
                mBundle.putDouble("lat", Double.valueOf(LatitudeString));
                mBundle.putDouble("lon", Double.valueOf(LongitudeString));
                openActivityForResult(MapDetailAddressActivity.class, mBundle, 100);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        map.setMapStatus(u);
        // addOverlay returns the added overlay, which for MarkerOptions is a Marker.
        marker = (Marker) map.addOverlay(ooA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored, whatever its request code.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // Missing extras default to 0, which would place the marker at 0,0.
                    markerExecute(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));
                    break;
                default:
                    // Any other request code is forwarded to choosePicDialog, which add_pic's click
                    // creates. A screen re-created while the picker was open gets the result before
                    // any click, so the click's dialog is made here then, and closed at once.
                    if (choosePicDialog == null) {
                        LayoutClick(findViewById(R.id.add_pic));
                        choosePicDialog.dismiss();
                    }
                    choosePicDialog.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * ProvinceString and AddressDetailString are set by NextStep and read by getInfoJump. The rest
     * are set by getInfoJump.
     */
    private String ProvinceString;//省
    private String AddressDetailString;//地址
    private String ExtensionString;//小区名
    private String RecordString;//核准
    private String BuildingString;//栋号
    private String RoomString;//房号
    private String OwnerString;//业主名

    /**
     * The view binder attaches this method to these five ids, and the switch below tells them
     * apart by id.
     */
    @OnClick({R.id.add_pic, R.id.location, R.id.model, R.id.next, R.id.province})
    public void LayoutClick(View view) {
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.next://下一步
                NextStep();
                break;
            case R.id.add_pic://添加图片
                // The fourth argument is the contract adapter's dataSize, or 0 before that adapter
                // exists, whichever certificate is chosen.
                choosePicDialog = new ChoosePicDialog(getContext(), false, 1, mContractPicAdapter == null ? 0 : mContractPicAdapter.dataSize()) {
                    @Override
                    public void onCallBack(String photoPath) {
                        List<String> photoPathList = new ArrayList<>();
                        // Several picks arrive joined by "#": "a.jpg#b.jpg" becomes two paths, and
                        // "a.jpg" becomes one.
                        if (photoPath.indexOf("#") != -1) {
                            String[] split = photoPath.split("#");
                            for (int i = 0; i < split.length; i++) {
                                photoPathList.add(split[i]);
                            }
                        } else {
                            photoPathList.add(photoPath);
                        }
                        // New pictures go to the adapter of the certificate type checked at
                        // callback time.
                        if (Certificates == 1) {
                            setContractPic(photoPathList);
                        } else {
                            setPropertyPic(photoPathList);
                        }
                    }
                };
                choosePicDialog.show();
                break;
            case R.id.location: //定位
                // This local ProvinceString hides the field of the same name, which stays
                // unchanged here.
                String ProvinceString = mProvince.getText().toString().trim();//省
                if (!TextUtil.isEmpty(ProvinceString)) {
                    mBundle.putString("Province", ProvinceString);
                }
                // Opens the address picker with the current region, if any. It is not started for
                // a result, so nothing comes back here.
                openActivity(MapPoiAddressActivity.class, mBundle);
                break;
            case R.id.model://点击订单图预览样式
                // Sets a static size on ImagePagerActivity before it starts, for every later use
                // of that class as well.
                ImagePagerActivity.imageSize = new ImageSize(200, 200);
                ImagePagerActivity.startImagePagerActivity(mContext, ImageArray, 0);
                break;
            case R.id.province:
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
                //控制数据显示
                mChangeAddressPopwindow.setAddress("广东", "东莞市", "茶山镇");
                mChangeAddressPopwindow.showAtLocation(mNext, Gravity.BOTTOM, 0, 0);
                //点击确认接口
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        // A confirmed pick replaces the region text and myCity, then geocodes the
                        // joined text to move the marker.
                        myCity = city;
                        String address = province + city + area;
                        mProvince.setText(address);
                        Log.e("abc", "进来了");
                        changeAddressToL(city, address);
                    }
                });
        }
    }

    /**
     * Default city for geocoding until a location fix or a region pick replaces it.
     */
    private String myCity = "东莞";

    /**
     * 跳转下一步
     */
    public void getInfoJump() {
        // Runs on the main thread from message 3, after the pictures are encoded. The loading
        // dialog opened by NextStep is still showing.
        ExtensionString = mExtension.getText().toString().trim();
        RecordString = mRecord.getText().toString().trim();
        BuildingString = mBuilding.getText().toString().trim();
        RoomString = mRoom.getText().toString().trim();
        OwnerString = mOwner.getText().toString().trim();

        // Each failed check shows its prompt and sends message 2 with no obj, which only closes
        // the loading dialog.
        if (ExtensionString.equals("")) {
            SmartApplication.showDialog(this, "请输入小区名");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        if (RecordString.equals("")) {
            SmartApplication.showDialog(this, "请输入核准名");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        if (BuildingString.equals("")) {
            SmartApplication.showDialog(this, "请输入栋号");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        if (RoomString.equals("")) {
            SmartApplication.showDialog(this, "请输入房号");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        if (OwnerString.equals("")) {
            SmartApplication.showDialog(this, "请输入业主名");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }

        // For these two fields, whitespace counts as input, since they are not trimmed before the
        // check.
        if (TextUtils.isEmpty(yanmin.getText())) {
            SmartApplication.showDialog(this, "请输入楼/园名");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        if (TextUtils.isEmpty(unit_num.getText())) {
            SmartApplication.showDialog(this, "请输入单元号");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        // The coordinates are empty only if nothing has set them. markerExecute in initData
        // normally sets them.
        if (TextUtils.isEmpty(LongitudeString) || TextUtils.isEmpty(LatitudeString)) {
            SmartApplication.showDialog(this, "房屋经纬度异常，请重新输入房屋详细地址");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        JSONObject param = new JSONObject();
        // Region and location come from NextStep's read of the form, not from the fields' current
        // text.
        param.put("region", ProvinceString);
        param.put("location", AddressDetailString);
        param.put("apartmentcertificate", Certificates);
        param.put("villagename", ExtensionString);
        param.put("promotionof", RecordString);
        param.put("buildingname", yanmin.getText().toString());
        param.put("buildingnumber", BuildingString);
        param.put("unitnumber", unit_num.getText().toString());
        param.put("roomid", RoomString);
        param.put("ownername", OwnerString);
        param.put("latitude", LatitudeString);
        param.put("longitude", LongitudeString);
        // Only the encoded string of the chosen certificate type is sent. The other list's
        // pictures are left out.
        if (Certificates == 1) {
            param.put("certificatepic", StringContractData);
        }
        if (Certificates == 2) {
            param.put("certificatepic", StringPropertyData);
        }
        // Posts to the edit path for the record's id. Both callbacks close the loading dialog.
        HttpClient.post2("newapartment/edit/" + object.getString("id"), param.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                mLoadingDialog.closeLoading();
                // Only after the user confirms the dialog does the screen return RESULT_OK and
                // close.
                new MesDialog(getContext(), "房屋发布成功") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dismiss();
                        setResult(RESULT_OK, new Intent(getContext(), PassHouseDetailActivity.class));
                        finish();
                    }
                }.show();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                // On error the form stays open with its input, so the user can submit again.
                ToastUtils.showToast(getContext(), errorMessage);
                mLoadingDialog.closeLoading();
            }
        });
    }

    /**
     * 界面销毁时释放检索模块和百度地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the geocoder, unregisters and stops the location client, and destroys the map
        // view, skipping any that is null.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }

        if (pull_house_map != null) {
            pull_house_map.onDestroy();
        }
    }

    //判断房屋信息，进入下一步流程
    public void NextStep() {
        /**
         * 进度动画
         */
        Message msg = new Message();
        // Shows the loading dialog first. Every check below that fails sends message 2 to close it
        // again.
        msg.what = 1;
        mHandler.sendMessage(msg);

        ProvinceString = mProvince.getText().toString().trim();//省
        AddressDetailString = mAddressDetail.getText().toString().trim();//地址

        // Trimmed input that is blank fails the check.
        if (ProvinceString.equals("")) {
            SmartApplication.showDialog(this, "省市区不能为空");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }
        if (AddressDetailString.equals("")) {
            SmartApplication.showDialog(this, "详细地址不能为空");
            Message mMessage = new Message();
            mMessage.what = 2;
            mHandler.sendMessage(mMessage);
            return;
        }

        // The chosen certificate type needs an adapter with at least one picture. An adapter only
        // exists after the record loaded pictures or a pick was made.
        if (Certificates == 1) {
            //判断是否添加合同图片
            if (mContractPicAdapter == null) {
                SmartApplication.showDialog(this, "请添加购销合同照片");
                Message mMessage = new Message();
                mMessage.what = 2;
                mHandler.sendMessage(mMessage);
                return;
            } else if (mContractPicAdapter.getPicList().size() <= 0) {
                SmartApplication.showDialog(this, "请添加购销合同照片");
                Message mMessage = new Message();
                mMessage.what = 2;
                mHandler.sendMessage(mMessage);
                return;
            } else {
                // The worker reads this list while the main thread keeps running.
                mContractData = mContractPicAdapter.getPicList();
            }

        } else {
            //判断是否添加不动产权图片
            if (mPropertyPicAdapter == null) {
                SmartApplication.showDialog(this, "请添加不动产权证照片");
                Message mMessage = new Message();
                mMessage.what = 2;
                mHandler.sendMessage(mMessage);
                return;
            } else if (mPropertyPicAdapter.getPicList().size() <= 0) {
                SmartApplication.showDialog(this, "请添加不动产权证照片");
                Message mMessage = new Message();
                mMessage.what = 2;
                mHandler.sendMessage(mMessage);
                return;
            } else {
                mPropertyData = mPropertyPicAdapter.getPicList();
            }

        }


        if (Certificates == 1) {
            // Clears the previous encoded string so a repeated submit starts from empty rather
            // than appending.
            if (!StringContractData.equals("")) {
                StringContractData = "";
            }
            // Encoding runs off the main thread. Only mHandler touches the UI, through messages 3
            // and 2.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < mContractData.size(); i++) {
                            String str = mContractData.get(i);
                            if (str.indexOf("http://") != -1 || str.indexOf("https://") != -1) {
                                String pic = ImageUtils.fetchAsBase64(mContractData.get(i));
                                // A failed fetch gives "", which is handled as a failed decode.
                                if (pic.equals(""))
                                    throw new IllegalStateException("fetch failed: " + str);
                                StringContractData += pic + ",";
                            } else {
                                StringContractData += ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(mContractData.get(i), 1000, 1000)) + ",";
                            }
                        }
                        // Message 3 is sent only after the whole loop. If any entry throws,
                        // nothing is submitted and message 2 closes the loading dialog and asks
                        // for the pictures again.
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 2;
                        // Message 2 with this obj closes the loading dialog and shows this prompt.
                        msg.obj = "请添加购销合同照片";
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } else {
            if (!StringPropertyData.equals("")) {
                StringPropertyData = "";
            }
            //thread
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < mPropertyData.size(); i++) {
                            String str2 = mPropertyData.get(i);
                            if (str2.indexOf("http://") != -1 || str2.indexOf("https://") != -1) {
                                String pic = ImageUtils.fetchAsBase64(mPropertyData.get(i));
                                if (pic.equals(""))
                                    throw new IllegalStateException("fetch failed: " + str2);
                                StringPropertyData += pic + ",";
                            } else {
                                StringPropertyData += ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(mPropertyData.get(i), 1000, 1000)) + ",";
                            }
                        }
                        // Message 3 is sent only after the whole loop. If any entry throws,
                        // nothing is submitted and message 2 closes the loading dialog and asks
                        // for the pictures again.
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 2;
                        // The property branch's failure prompt, shown by message 2.
                        msg.obj = "请添加不动产权证照片";
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }

    }
}
