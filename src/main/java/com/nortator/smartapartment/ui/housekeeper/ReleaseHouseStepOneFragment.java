/*
 * Collects the form shown before step two: a region and street address, a map point, six community
 * fields and certificate pictures, which it hands to the host ReleaseHouseActivity as a Bundle. A
 * first location fix places a draggable marker. Geocoded addresses, drag ends and results from the
 * map-detail screen move the point later, and each move rewrites LatitudeString and
 * LongitudeString. Pressing next runs NextStep, which validates on the main thread, encodes the
 * chosen pictures to Base64 on a pool thread and reports back through mHandler. Message 3 leads to
 * getInfoJump, which checks the remaining fields and calls JumpStepTwo.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.nortator.smartapartment.adapter.housekeeper.ModelPicAdapter;
import com.nortator.smartapartment.adapter.housekeeper.PropertyPicAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.entity.rental.RentDetailObject;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.ui.me.MapDetailAddressActivity;
import com.nortator.smartapartment.utils.SoftKeyBoardListener;
import com.nortator.smartapartment.utils.ThreadPoolUtils;
import com.nortator.smartapartment.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleaseHouseStepOneFragment extends BaseFragment {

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
    @Bind(R.id.floor)
    EditText mFloor;
    @Bind(R.id.building)
    EditText mBuilding;
    @Bind(R.id.room)
    EditText mRoom;
    @Bind(R.id.owner)
    EditText mOwner;
    @Bind(R.id.pic_choose)
    RadioGroup mPicChoose;
    @Bind(R.id.contract)

    RadioButton mContract;
    @Bind(R.id.property)
    RadioButton mProperty;
    @Bind(R.id.contract_list)
    YfListRecyclerView mContractList;
    @Bind(R.id.property_list)
    YfListRecyclerView mPropertyList;
    @Bind(R.id.model_list)
    YfListRecyclerView mModelList;
    ContractPicAdapter mContractPicAdapter;
    PropertyPicAdapter mPropertyPicAdapter;
    ModelPicAdapter mModelPicAdapter;
    /**
     * Set only while the sample radio button is checked; NextStep refuses to continue while it is
     * true, because the sample list is not a certificate choice.
     */
    private boolean isModel = false;

    //地址参数
    private String ProvinceString, AddressDetailString, LongitudeString, LatitudeString;
    //小区参数
    private String ExtensionString, RecordString, FloorString, BuildingString, RoomString, OwnerString;

    //拍照赋值
    ReleaseHouseActivity mReleaseHouseActivity;
    /**
     * Assigned only for house type 0, when initControl prefills the form from the activity's
     * stored listing.
     */
    RentDetailObject mRentDetailObject;

    /**
     * Built on a pool thread in NextStep as Base64 strings, each followed by a comma. mHandler
     * case 3 reads and trims it on the main thread, and it is then sent to step two. It is reset
     * to empty at the start of each encoding run.
     */
    String StringContractData = "";//合同照片
    String StringPropertyData = "";//物权照片

    @Bind(R.id.pull_house_map)
    MapView pull_house_map;
    @Bind(R.id.my_scrollview)
    MyScrollView TextureMapView;

    private GeoCoder mSearch = null;
    /**
     * Last location from a geocode result, written only by the GeoCoder listener callbacks in
     * changeAddressToL.
     */
    LatLng latLng;
    //定位
    private String myCity = "东莞";
    /**
     * Picture list taken from the adapter once NextStep's checks pass; the pool thread iterates
     * it.
     */
    List<String> mContractData = new ArrayList<>();
    List<String> mPropertyData = new ArrayList<>();
    BaiduMap map;
    public LocationClient mLocationClient = null;
    private LocationReceiver myListener = new LocationReceiver();
    BitmapDescriptor addressMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);
    /**
     * The single marker on the map. markerExecute removes it before adding a new one, and
     * LocationReceiver checks it for null so that a point already placed is kept.
     */
    Marker marker;
    /**
     * Created on the main thread, so messages sent from the pool threads in NextStep are
     * dispatched on the main looper and may touch views and dialogs. what 1 shows the loading
     * dialog, 2 dismisses it (with an optional error text in obj), and 3 signals that the
     * certificate pictures have been encoded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLoadingDialog.show(getActivity(), false);
                    break;
                case 2:
                    mLoadingDialog.dismiss();
                    // A picture that could not be read names the list to add it to again.
                    if (msg.obj != null)
                        SmartApplication.showDialog(getActivity(), (String) msg.obj);
                    break;
                case 3:
                    // Case 3 example: two contract pictures give "A,B,". String.split drops the
                    // trailing empty piece, so the length 2 equals the item count 2. The last
                    // comma is cut to give "A,B", and getInfoJump then checks the remaining fields
                    // and moves on.
                    if (mReleaseHouseActivity.getCertificates() == 1) {
                        if (mContractPicAdapter.getItemCount() == StringContractData.split(",").length) {
                            StringContractData = StringContractData.substring(0, (StringContractData.length() - 1));
                            getInfoJump();
                        }
                    } else {
                        if (mPropertyPicAdapter.getItemCount() == StringPropertyData.split(",").length) {
                            StringPropertyData = StringPropertyData.substring(0, (StringPropertyData.length() - 1));
                            getInfoJump();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * @param city   城市
     * @param street 地址
     */
    private LatLng changeAddressToL(String city, String street) {
        // Each call releases the previous GeoCoder and builds a new one in mSearch. onDestroy
        // releases the instance held at that point.
        if (mSearch != null) {
            mSearch.destroy();
        }
        // The listener set below handles both result kinds. Only the forward geocode result moves
        // the marker, through markerExecute, which also rewrites the submitted coordinate strings.
        mSearch = GeoCoder.newInstance();

        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //在此处理反地理编码的结果
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Log.e("abc", "反向为空1");
                    return;
                }
                latLng = result.getLocation();
                Log.e("abc", "反向进度为q：" + latLng.latitude + "反向维度为q：" + latLng.longitude);
            }


            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

                // A failed or empty search leaves latLng, the marker and the coordinate strings as
                // they were, so the previous point stays the one submitted.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到相关结果

                    Log.e("abc", "反向为空");
                    return;
                }
                latLng = result.getLocation();
                //获取经纬度
                markerExecute(latLng.latitude, latLng.longitude);
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);

        // city narrows the search and street is the full text to locate. Callers pass myCity with
        // the region plus the detail text, or the picked city with the picked region.
        mSearch.geocode(new GeoCodeOption().city(city).address(street));
        // Returns latLng as it stands when geocode returns; the point for this request reaches the
        // listener above, and both callers ignore the return value.
        return latLng;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_house_step_one, container, false);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout; it is set on the host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding comes before initControl, which reads the bound fields and the map view. It also
        // comes before the location client starts, whose callback uses mProvince and
        // pull_house_map.
        ButterKnife.bind(this, view);
        initControl();
        mLocationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 0;
        // With a span of 0 and LocationReceiver stopping the client on its first callback, only
        // one fix is used per view creation.
        option.setScanSpan(span);//设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集Crash信息
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        // Fixes arrive in LocationReceiver; onDestroy unregisters the listener and stops the
        // client.
        mLocationClient.start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets the fragment's resume, pause and destroy calls forwarded, as the map
        // SDK's MapView needs.
        pull_house_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pull_house_map.onPause();
    }
    /**
     * 定位SDK监听函数
     */


    public class LocationReceiver implements BDLocationListener {

        /**
         * The first fix overwrites myCity and the region text (kept for house type 0), places the
         * marker there unless one is placed already, and stops the client.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            final double lat;
            final double lon;
            // The fix comes in the bd09ll coordinate type requested in onCreateView and goes to
            // markerExecute without conversion.
            lat = location.getLatitude();//纬度
            lon = location.getLongitude();//经度
            float radius = location.getRadius();    //获取定位精度
            String coorType = location.getCoorType();
            // myCity is replaced with the located city. The focus listener on mAddressDetail later
            // passes it to changeAddressToL, and a choice in the region popup replaces it again.
            myCity = location.getCity();
            // mProvince is null once the views have been unbound. House type 0 keeps the stored
            // region that initControl filled in.
            if (mProvince != null && mReleaseHouseActivity.getHouseType() != 0 && location.getProvince() != null
                    && location.getCity() != null && location.getDistrict() != null) {
                mProvince.setText(location.getProvince() + location.getCity() + location.getDistrict());
            }
            mLocationClient.stop();
            // markerExecute assigns map, so the drag listener must be registered after it. Before
            // the first markerExecute, map is null. A marker at the stored point of house type 0
            // is kept.
            if (marker == null) {
                markerExecute(lat, lon);
            }
            //marker拖动地址
            map.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                public void onMarkerDrag(Marker marker) {
                    //拖动中
                }

                // Dragging moves the submitted point without a geocode. For example, a drop at
                // 10.5, 20.25 sets LatitudeString to "10.5" and LongitudeString to "20.25", which
                // getInfoJump and the map click listener read later.
                public void onMarkerDragEnd(Marker marker) {
                    //拖动结束
                    LatLng position = marker.getPosition();//当前maker位置
                    LatitudeString = position.latitude + "";
                    LongitudeString = position.longitude + "";
                    Log.e("abc", "拖拽后的经纬度为：" + position.latitude + "and" + position.longitude);
                }

                public void onMarkerDragStart(Marker marker) {
                    //开始拖动
                }
            });
        }

    }

    /**
     * Needs ButterKnife.bind to have run and the host to be a ReleaseHouseActivity; the cast below
     * throws ClassCastException for any other host. The prefill for house type 0 checks the radio
     * buttons before the checked-change listener is set, so those checks do not fire it, which is
     * why that branch calls setCertificates itself.
     */
    public void initControl() {
        // While a finger is down or moving on the map, the surrounding MyScrollView is told not to
        // intercept, so drags pan the map rather than scroll the form; ACTION_UP hands control
        // back. Returning false lets the map still handle every event.
        pull_house_map.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    TextureMapView.requestDisallowInterceptTouchEvent(false);
                } else {
                    TextureMapView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        mReleaseHouseActivity = (ReleaseHouseActivity) getActivity();
        // House type 0 fills the form from the activity's stored RentDetailObject. Other types
        // start empty apart from the region LocationReceiver writes.
        if (mReleaseHouseActivity.getHouseType() == 0) {
            mRentDetailObject = mReleaseHouseActivity.getRentDetailObject();
            mProvince.setText(mRentDetailObject.region);
            mAddressDetail.setText(mRentDetailObject.location);
            mExtension.setText(mRentDetailObject.villagename);
            mRecord.setText(mRentDetailObject.promotionof);
            mFloor.setText(mRentDetailObject.buildingname);
            mBuilding.setText(mRentDetailObject.buildingnumber);
            mRoom.setText(mRentDetailObject.roomid);
            mOwner.setText(mRentDetailObject.ownername);
            // The marker and the submitted point start at the stored point.
            if (mRentDetailObject.latitude != null && mRentDetailObject.longitude != null) {
                // Double.valueOf parses the stored strings, so a non-numeric value throws
                // NumberFormatException here.
                markerExecute(Double.valueOf(mRentDetailObject.latitude), Double.valueOf(mRentDetailObject.longitude));
            }

            // apartmentcertificate 1 selects the contract list. Any other value selects the
            // property list with certificate type 2. The stored certificatepic list seeds the
            // chosen adapter, so deleting a picture there removes it from that list.
            if (mRentDetailObject.apartmentcertificate == 1) {
                mReleaseHouseActivity.setCertificates(1);
                mContract.setChecked(true);
                mContractList.setVisibility(View.VISIBLE);
                mPropertyList.setVisibility(View.GONE);
                setContractPic(mRentDetailObject.certificatepic);
            } else {
                mProperty.setChecked(true);
                mReleaseHouseActivity.setCertificates(2);
                mContractList.setVisibility(View.GONE);
                mPropertyList.setVisibility(View.VISIBLE);
                setPropertyPic(mRentDetailObject.certificatepic);
            }

        }
        // The chosen certificate type is stored on the activity, where NextStep, mHandler case 3
        // and getInfoJump read it: 1 for contract, 2 for property.
        mPicChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.contract:
                        isModel = false;
                        mReleaseHouseActivity.setCertificates(1);
                        mContractList.setVisibility(View.VISIBLE);
                        mPropertyList.setVisibility(View.GONE);
                        mModelList.setVisibility(View.GONE);
                        mExplain.setText("需上传购销合同前、后各3页");
                        break;
                    case R.id.property:
                        isModel = false;
                        mReleaseHouseActivity.setCertificates(2);
                        mContractList.setVisibility(View.GONE);
                        mPropertyList.setVisibility(View.VISIBLE);
                        mModelList.setVisibility(View.GONE);
                        mExplain.setText("需上传不动产权证照片");
                        break;
                    // The sample list leaves the activity's certificate type unchanged, so it
                    // still holds the last real choice; only isModel blocks NextStep.
                    case R.id.model:
                        isModel = true;
                        mContractList.setVisibility(View.GONE);
                        mPropertyList.setVisibility(View.GONE);
                        mModelList.setVisibility(View.VISIBLE);
                        mExplain.setText("范本仅供参考，不作上传使用");
                        break;
                }
            }
        });
        //监听键盘关闭事件
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //这里我监听到了键盘弹起事件
            }

            // Hiding the keyboard clears focus from mAddressDetail, which fires the focus listener
            // below and so can start a geocode of the typed address.
            @Override
            public void keyBoardHide(int height) {
                //这里我监听到了键盘收起事件,开始获取定位数据
                mAddressDetail.clearFocus();

            }
        });
        mAddressDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("abc", "获取到焦点");
                } else {
                    Log.e("abc", "失去了焦点");
                    // On focus loss, a non-empty detail with a non-empty region geocodes myCity
                    // with the region and detail joined into one string. A non-empty detail with
                    // an empty region only fills a fixed default region, and the geocode waits for
                    // the next focus loss.
                    if (mAddressDetail != null && !TextUtils.isEmpty(mAddressDetail.getText().toString()) && mProvince != null) {
                        if (!TextUtils.isEmpty(mProvince.getText())) {
                            Log.e("abc", "掉用1");
                            changeAddressToL(myCity, mProvince.getText() + mAddressDetail.getText().toString());
                        } else {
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
        // The watcher only logs, so typing, or setAddressInfo setting the text, does not move the
        // marker; geocoding happens only on focus loss or a popup choice.
        mAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("abc", "change");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The sample list gets a horizontal layout like the certificate lists.
        LinearLayoutManager modelLayoutManager = new LinearLayoutManager(getActivity());
        modelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mModelList.setLayoutManager(modelLayoutManager);
        mModelList.setAdapter(mModelPicAdapter);
    }

    /**
     * 设置合同
     */
    public void setContractPic(final List<String> mImageList) {
        // The first call builds the adapter around mImageList and attaches it with a horizontal
        // layout; later calls add their pictures through addAll. Deletion removes the picture from
        // the list given on the first call and redraws, so that list must accept remove.
        if (mContractPicAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mContractList.setLayoutManager(linearLayoutManager);
            mContractPicAdapter = new ContractPicAdapter(getActivity(), mImageList) {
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
     * 设置物权
     */
    public void setPropertyPic(final List<String> mImageList) {
        // Same pattern as setContractPic, for the property certificate list.
        if (mPropertyPicAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mPropertyList.setLayoutManager(linearLayoutManager);
            mPropertyPicAdapter = new PropertyPicAdapter(getActivity(), mImageList) {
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
     * 执行marker
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void markerExecute(double latitude, double longitude) {
        // Keeps one marker: the old one is removed and the coordinates are stored as the strings
        // getInfoJump submits (latitude 10.5 becomes "10.5"). The map is then centred on the point
        // at zoom 12 and a draggable marker is added. The first fix, the prefill, a geocode result
        // and the map-detail result all move the point through here.
        if (marker != null) {
            Log.e("abc", "不为空");
            marker.remove();
        }
        LatitudeString = latitude + "";
        LongitudeString = longitude + "";
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(point).zoom(12).build());
        //定义MarkerOptions,用于生成Marker
        MarkerOptions storeOptions = new MarkerOptions()
                .position(point)
                .icon(addressMarkerIcon)
                .zIndex(9)
                .draggable(true);
        map = pull_house_map.getMap();
        // The click listener is set after LatitudeString and LongitudeString, so they hold numbers
        // when a tap arrives. The tap point itself is not used; the current marker point is sent
        // as the starting position, with request code 100.
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                Log.e("abc", "点击了地图");
                //跳出框获取地址
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", Double.valueOf(LatitudeString));
                bundle.putDouble("lon", Double.valueOf(LongitudeString));
                openActivityForResult(MapDetailAddressActivity.class, bundle, 100);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi mapPoi) {

                return false;
            }
        });
        map.setMapStatus(status);
        // addOverlay returns an Overlay; the cast to Marker holds because MarkerOptions were
        // passed in.
        marker = (Marker) (map.addOverlay(storeOptions));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent leaves the marker unchanged. For request 100, missing extras default to 0,
        // so a result without lat and lon places the marker at 0, 0.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    final double lat;
                    final double lon;
                    lat = data.getDoubleExtra("lat", 0);//纬度
                    lon = data.getDoubleExtra("lon", 0);//经度
                    markerExecute(lat, lon);
                    break;

            }
        }
    }

    /**
     * 页面跳转
     */
    @OnClick({R.id.next, R.id.add_pic, R.id.location, R.id.province})
    public void LayoutClick(View v) {
        // Reached for the four ids the view binder wires. Each id chooses one action: the region
        // popup, the POI address screen, the host's ShowPhoto, or NextStep.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.province:
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(getActivity());
                // The popup opens preset to a fixed region. A choice sets myCity and the region
                // text, then geocodes that region, which moves the marker to it.
                mChangeAddressPopwindow.setAddress("广东", "东莞市", "茶山镇");
                mChangeAddressPopwindow.showAtLocation(mNext, Gravity.BOTTOM, 0, 0);
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String district) {
                        myCity = city;
                        String finalAddress = province + city + district;
                        mProvince.setText(finalAddress);
                        Log.e("abc", "进来了");
                        changeAddressToL(city, finalAddress);

                    }
                });
                break;
            case R.id.location:
                String pro = mProvince.getText().toString().trim();
                if (!TextUtil.isEmpty(pro)) {
                    // The trimmed region is passed only when non-empty. This screen is opened with
                    // openActivity, not with openActivityForResult as the map-detail screen is.
                    bundle.putString("Province", pro);
                }
                openActivity(MapPoiAddressActivity.class, bundle);
                break;
            case R.id.add_pic:
                mReleaseHouseActivity.ShowPhoto();
                break;
            case R.id.next:
                NextStep();
                break;
        }
    }

    /**
     * Second half of the next flow, reached from mHandler case 3 after encoding; it relies on
     * NextStep having set ProvinceString and AddressDetailString. Each empty community field shows
     * its own dialog and sends what 2, which closes the loading dialog without a second dialog
     * since obj is null. With all six filled, it dismisses the loading dialog and then needs both
     * coordinate strings before moving the activity to page 2 with the bundle.
     */
    public void getInfoJump() {
        ExtensionString = mExtension.getText().toString().trim();
        RecordString = mRecord.getText().toString().trim();
        FloorString = mFloor.getText().toString().trim();
        BuildingString = mBuilding.getText().toString().trim();
        RoomString = mRoom.getText().toString().trim();
        OwnerString = mOwner.getText().toString().trim();
        if (ExtensionString.equals("")) {
            SmartApplication.showDialog(getActivity(), "小区名不能为空");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return;
        }
        if (RecordString.equals("")) {
            SmartApplication.showDialog(getActivity(), "核准名不能为空");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return;
        }
        if (FloorString.equals("")) {
            SmartApplication.showDialog(getActivity(), "楼名不能为空");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return;
        }
        if (BuildingString.equals("")) {
            SmartApplication.showDialog(getActivity(), "栋号不能为空");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return;
        }
        if (RoomString.equals("")) {
            SmartApplication.showDialog(getActivity(), "房号不能为空");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return;
        }
        if (OwnerString.equals("")) {
            SmartApplication.showDialog(getActivity(), "业主名不能为空");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return;
        }
        Log.e("abc", LatitudeString + "and1" + LongitudeString);
        Bundle bundle = new Bundle();
        bundle.putString("Province", ProvinceString);
        bundle.putString("AddressDetail", AddressDetailString);
        bundle.putString("Longitude", LongitudeString);
        bundle.putString("Latitude", LatitudeString);
        bundle.putString("Extension", ExtensionString);
        bundle.putString("Record", RecordString);
        bundle.putString("Floor", FloorString);
        bundle.putString("Building", BuildingString);
        bundle.putString("Room", RoomString);
        bundle.putString("Owner", OwnerString);
        bundle.putInt("Certificates", mReleaseHouseActivity.getCertificates());
        bundle.putString("ContractList", StringContractData);
        bundle.putString("PropertyList", StringPropertyData);
        Message msg6 = new Message();
        msg6.what = 2;
        mHandler.sendMessage(msg6);
        // The coordinate strings are empty or null only when no point was ever set, since
        // markerExecute, drag end and setAddressInfo all write non-empty text. In that case the
        // form stays on this page and shows a toast.
        if (TextUtils.isEmpty(LongitudeString) || TextUtils.isEmpty(LatitudeString)) {
            mOtherUtils.showToast("房屋经纬度异常，请重新输入房屋详细地址");
            return;
        }
        mReleaseHouseActivity.setCurrentPage(2);
        mReleaseHouseActivity.JumpStepTwo(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client and releases the GeoCoder and the map. The null checks guard
        // fields that are set only once the view or a geocode has been created.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        // 执行mMapView.onDestroy()，实现地图生命周期管理
        if (pull_house_map != null) {
            pull_house_map.onDestroy();
        }
    }

    //根据返回的数据设置经纬度和详细地址
    public void setAddressInfo(Intent data) {
        // Sets the submitted coordinates and the detail text from the Intent's longitude, latitude
        // and address extras, with missing numbers defaulting to 0. The marker is not moved and,
        // since the TextWatcher only logs, no geocode starts.
        if (data != null) {
            LongitudeString = data.getDoubleExtra("longitude", 0) + "";
            LatitudeString = data.getDoubleExtra("latitude", 0) + "";
            mAddressDetail.setText(data.getStringExtra("address"));
        }
    }

    /**
     * 第一步判断跳转
     */
    public void NextStep() {
        // The loading dialog shows first, so every check that stops here sends what 2 to close it.
        // The checks run in order: region, detail text, sample list selected, then an adapter with
        // at least one picture for the chosen certificate type. Once they pass, the picture list
        // is taken and encoded on a pool thread, and the rest of the checks wait for mHandler case
        // 3.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
        ProvinceString = mProvince.getText().toString().trim();
        AddressDetailString = mAddressDetail.getText().toString().trim();
        if (ProvinceString.equals("")) {
            SmartApplication.showDialog(getActivity(), "省市区不能为空");
            Message msg2 = new Message();
            msg2.what = 2;
            mHandler.sendMessage(msg2);
            return;
        }
        if (AddressDetailString.equals("")) {
            SmartApplication.showDialog(getActivity(), "详细地址不能为空");
            Message msg3 = new Message();
            msg3.what = 2;
            mHandler.sendMessage(msg3);
            return;
        }
        if (isModel) {
            Message msg6 = new Message();
            msg6.what = 2;
            mHandler.sendMessage(msg6);
            SmartApplication.showDialog(getActivity(), "请勿选择范本上传");
            return;
        }
        if (mReleaseHouseActivity.getCertificates() == 1) {
            if (mContractPicAdapter == null) {
                SmartApplication.showDialog(getActivity(), "请添加购销合同照片");
                Message msg7 = new Message();
                msg7.what = 2;
                mHandler.sendMessage(msg7);
                return;
            }
            // A null adapter means setContractPic was never called, so no contract picture was
            // ever added.
            if (mContractPicAdapter.getPicList().size() <= 0) {
                SmartApplication.showDialog(getActivity(), "请添加购销合同照片");
                Message msg8 = new Message();
                msg8.what = 2;
                mHandler.sendMessage(msg8);
                return;
            }
            mContractData = mContractPicAdapter.getPicList();
        } else {
            if (mPropertyPicAdapter == null) {
                SmartApplication.showDialog(getActivity(), "请添加不动产权证照片");
                Message msg7 = new Message();
                msg7.what = 2;
                mHandler.sendMessage(msg7);
                return;
            }
            if (mPropertyPicAdapter.getPicList().size() <= 0) {
                SmartApplication.showDialog(getActivity(), "请添加不动产权证照片");
                Message msg9 = new Message();
                msg9.what = 2;
                mHandler.sendMessage(msg9);
                return;
            }
            mPropertyData = mPropertyPicAdapter.getPicList();
        }
        if (mReleaseHouseActivity.getCertificates() == 1) {
            // The string is emptied before encoding so pictures from an earlier press are not sent
            // twice.
            if (!StringContractData.equals("")) {
                StringContractData = "";
            }
            // The pool thread appends to the StringContractData field, which mHandler reads on the
            // main thread after message 3.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < mContractData.size(); i++) {
                            if (mContractData.get(i).indexOf("http://") != -1 || mContractData.get(i).indexOf("https://") != -1) {
                                String pic = ImageUtils.fetchAsBase64(mContractData.get(i));
                                // A failed fetch gives "", which is handled as a failed decode.
                                if (pic.equals(""))
                                    throw new IllegalStateException("fetch failed: " + mContractData.get(i));
                                StringContractData = StringContractData + pic + ",";
                            } else {
                                // decodeSampledBitmap is given 1000 by 1000 as the size to sample
                                // the local file to before Base64 encoding.
                                StringContractData = StringContractData + ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(mContractData.get(i), 1000, 1000)) + ",";
                            }
                        }
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        // Any failure, including the thrown fetch failure, ends the loop and sends
                        // what 2 with a text naming the contract list, which the handler shows
                        // after dismissing the loading dialog; the partly built string is reset on
                        // the next press.
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "请添加购销合同照片";
                        mHandler.sendMessage(msg);
                    }
                }
            });
        } else {
            if (!StringPropertyData.equals("")) {
                StringPropertyData = "";
            }
            // Same encoding as the contract branch, for the property pictures.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < mPropertyData.size(); i++) {
                            if (mPropertyData.get(i).indexOf("http://") != -1 || mPropertyData.get(i).indexOf("https://") != -1) {
                                String pic = ImageUtils.fetchAsBase64(mPropertyData.get(i));
                                // A failed fetch gives "", which is handled as a failed decode.
                                if (pic.equals(""))
                                    throw new IllegalStateException("fetch failed: " + mPropertyData.get(i));
                                StringPropertyData = StringPropertyData + pic + ",";

                            } else {
                                StringPropertyData = StringPropertyData + ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(mPropertyData.get(i), 1000, 1000)) + ",";
                            }

                        }
                        Message msg = new Message();
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "请添加不动产权证照片";
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Fills all eight text fields with fixed sample values. It leaves the coordinates and pictures
     * unset, so NextStep still needs a point and certificate pictures.
     */
    public void setValue() {
        mProvince.setText("广东省 广州市 黄埔区");
        mAddressDetail.setText("示例大道1号");
        mExtension.setText("岭南学院");
        mRecord.setText("HS889932");
        mFloor.setText("岭南学院");
        mBuilding.setText("19栋");
        mRoom.setText("114");
        mOwner.setText("岭南");

    }
}
