/*
 * Shows one rental house's details, a map marker for it and hand-off to external navigation apps.
 * onCreateView inflates and binds the layout, sets up the map, then has the presenter load the
 * house by strId. The presenter answers through getHouseResourceDataSuccess, which stores the JSON
 * in mData, forwards it to callBack and fills the views in initData. initData asks the presenter
 * to turn the rent codes into labels; those come back through the two excute callbacks, which also
 * read mData. setData has to supply strId and callBack before the view is created; only strId
 * survives re-creation through the saved state.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.RentalFacilitiesAdapter;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.circleview.CircleImageView;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.AgrecyHouseListActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.MyHouseListActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseResourceFragmentView;
import com.nortator.smartapartment.new_version.my_view.ImageCycleView;
import com.nortator.smartapartment.new_version.presenter.HouseResourcePresenter;
import com.nortator.smartapartment.new_version.util.HouseReSourceCallBack;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: the presenter reports results and request state through the
 * HouseResourceFragmentView methods implemented below.
 */
public class HouseResourceFragment extends BaseFragment implements HouseResourceFragmentView{
    @Bind(R.id.facilities_grid)
    NoScrollGridView gridFacilitiesGrid;
    @Bind(R.id.img_cover)
    ImageCycleView img_cover;
    @Bind(R.id.txt_money)
    TextView txt_money;
    @Bind(R.id.txt_house_title)
    TextView txt_house_title;
    @Bind(R.id.txt_city)
    TextView txt_city;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.RealName)
    TextView RealName;
    @Bind(R.id.rent_type_name)
    TextView rent_type_name;
    @Bind(R.id.rent_type_detail)
    TextView rent_type_detail;
    @Bind(R.id.house_type_name)
    TextView house_type_name;
    @Bind(R.id.txt_bed_num)
    TextView txt_bed_num;
    @Bind(R.id.rental_detail_bed)
    TextView rental_detail_bed;
    @Bind(R.id.txt_authorize_num)
    TextView txt_authorize_num;
    @Bind(R.id.txt_describe_content)
    TextView txt_describe_content;
    @Bind(R.id.map)
    TextureMapView mMap;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.txt_yajin_count)
    TextView txt_yajin_count;
    @Bind(R.id.message_layout)
    RelativeLayout message_layout;
    @Bind(R.id.rl_agency_layout)
    RelativeLayout rl_agency_layout;
    @Bind(R.id.agency_head)
    CircleImageView agency_head;
    @Bind(R.id.agency_name)
    TextView agency_name;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.rl_authorize)
    RelativeLayout rl_authorize;

    /**
     * Created anew on each onCreateView and attached with setView before loadResource, so results
     * always reach this instance.
     */
    private HouseResourcePresenter presenter;
    private RentalFacilitiesAdapter mFacilitiesAdapter;
    private Integer[] mContents = new Integer[]{R.string.sofa, R.string.tining_table, R.string.room, R.string.gas_cooker,
            R.string.tv, R.string.washing, R.string.refrigerator, R.string.air_conditioner, R.string.bathtub, R.string.bach,
            R.string.wifi, R.string.stall};
    /**
     * Filled by inittag from the response's supportingtype array and handed to the facilities
     * adapter.
     */
    ArrayList<String> mHouseEquipmentInfo = new ArrayList<>();
    private String mSupportingtype = "";
    /**
     * Starts as an empty object and is replaced by the full response on success. Every
     * view-filling method reads from it, so they are only meaningful after
     * getHouseResourceDataSuccess.
     */
    private JSONObject mData = new JSONObject();
    private View mview;
    /**
     * Id of the house to load. It is set by setData, or restored from the saved state on
     * re-creation.
     */
    private String strId;
    /**
     * Receives the raw response on success. On re-creation it is the host activity, so that
     * activity must implement HouseReSourceCallBack.
     */
    private HouseReSourceCallBack callBack;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores only when setData was not called on this instance and there is saved state,
        // that is, when the system re-created the fragment. A fresh fragment with no setData call
        // keeps a null strId.
        if (strId == null && savedInstanceState != null) {
            strId = savedInstanceState.getString("strId");
            callBack = (HouseReSourceCallBack) getActivity();
        }
        // Inflated with no parent, so layout params of the root come from the layout itself rather
        // than from container.
        mview = inflater.inflate(R.layout.fragment_house_resource, null);
        ButterKnife.bind(this, mview);
        // Must run before any data arrives, because it assigns mBaiduMap, which HouseAddress uses
        // when initData places the marker.
        executeMap();
        presenter=new HouseResourcePresenter();
        presenter.setView(this);
        // strId and callBack are set in setData, or taken from the saved state and the host
        // activity when the system re-creates this fragment.
        presenter.loadResource(strId);
        // Runs after binding, because it needs both mMap and scrollView.
        executeScorllConflict();
        return mview;
    }
    private void initData() {
        // fastjson getIntValue yields 0 for a missing key, so an absent type hides the agency row.
        // Any value other than 0 or 1 leaves the row's visibility as the layout defines it.
        switch (mData.getIntValue("type")) {
            case 0:
                rl_agency_layout.setVisibility(View.GONE);
                break;
            case 1:
                rl_agency_layout.setVisibility(View.VISIBLE);
                ImageLoader.displayCircleImage(getContext(), mData.getString("companylogo"), agency_head);
                agency_name.setText("代理商：" + mData.getString("companyname"));
                break;
        }
        Log.e("abc","房屋详情"+mData.toJSONString());
        // Serialises the picurl array and parses it back as a list of strings. The result is kept
        // in imgs because the image click handler rebuilds full-screen paths from it.
        String urls=mData.getJSONArray("picurl").toJSONString();
        imgs = new ArrayList<>(JSONObject.parseArray(urls, String.class));
        img_cover.setImageResources(imgs, imageCycleViewListener);
        // The label for this code comes back through excuteRentTimeTypeCallBack, which writes the
        // price line.
        presenter.dispatchRentTimeType(mData.getIntValue("renttimetype"));
        // The deposit text is shown only for rent time type 1. For other values it keeps its
        // layout visibility and text.
        if (mData.getIntValue("renttimetype")== 1) {
            txt_yajin_count.setVisibility(View.VISIBLE);
            txt_yajin_count.setText(mData.getString("deposittype"));
        }
        // The authorization row and type label are shown only when smartlockstatus is exactly 7,
        // and hidden for every other value, including a missing key read as 0.
        if (mData.getIntValue("smartlockstatus") != 7) {
            rl_authorize.setVisibility(View.GONE);
            type.setVisibility(View.GONE);
        } else {
            rl_authorize.setVisibility(View.VISIBLE);
            type.setVisibility(View.VISIBLE);
        }
        txt_house_title.setText(mData.getString("title"));
        txt_city.setText(mData.getString("region"));
        ImageLoader.displayCircleImage(getContext(), mData.getString("logo"), head);
        name.setText("房东：" + mData.getString("ownername"));
        presenter.dispatchRentType(mData.getIntValue("renttype"));
        // For example, maxrentnum 4 gives "宜住4人" and bednum 2 gives "共2张".
        house_type_name.setText("宜住" + mData.getIntValue("maxrentnum") + "人");
        txt_bed_num.setText("共" + mData.getIntValue("bednum") + "张");
        rental_detail_bed.setText(mData.getString("beddescription"));
        txt_authorize_num.setText("开锁授权" + mData.getIntValue("impower") + "人");
        txt_describe_content.setText(mData.getString("description"));
        inittag(mData.getJSONArray("supportingtype"));
        // Latitude and longitude arrive as strings and are parsed here, and again inside
        // HouseAddress for the marker's extras.
        HouseAddress(new LatLng(Double.valueOf(mData.getString("latitude")),
                Double.valueOf(mData.getString("longitude"))));
        // Opens the owner's house list, passing the owner's name, logo URL and owner id as extras.
        message_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyHouseListActivity.class);
                intent.putExtra("name", mData.getString("ownername"));
                intent.putExtra("url", mData.getString("logo"));
                intent.putExtra("id", mData.getString("apartmentownerid"));
                startActivity(intent);
            }
        });
        // Registered for every type, but the row is only visible, and so only clickable, when type
        // is 1.
        rl_agency_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AgrecyHouseListActivity.class);
                intent.putExtra("name", mData.getString("companyname"));
                intent.putExtra("url", mData.getString("companylogo"));
                intent.putExtra("id", mData.getString("companyid"));
                startActivity(intent);
            }
        });
    }
    /**
     * Lets the map take drags inside the ScrollView. Every touch on the map's first child except
     * ACTION_UP asks the ScrollView not to intercept, and ACTION_UP gives scrolling back.
     * Returning false leaves the event to the map itself.
     */
    private void executeScorllConflict() {
        mMap.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //允许ScrollView截断点击事件，ScrollView可滚动
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 不允许ScrollView截断点击事件，点击事件由子View处理

                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        scrollView.setFocusable(false);
        mMap.setFocusable(false);
    }

    /**
     * Rebuilds the facilities list on each call. A null array leaves it empty, so the grid shows
     * nothing instead of failing.
     */
    private void inittag(JSONArray jsonObject) {
        mHouseEquipmentInfo = new ArrayList<>();
        for (int i = 0; jsonObject != null && i < jsonObject.size(); i++) {
            mHouseEquipmentInfo.add(jsonObject.getString(i));
        }
        gridFacilitiesGrid.clearFocus();
        gridFacilitiesGrid.setFocusable(false);
        mFacilitiesAdapter = new RentalFacilitiesAdapter(getContext(), mHouseEquipmentInfo, 1);
        gridFacilitiesGrid.setAdapter(mFacilitiesAdapter);
    }

    /**
     * Enables all gestures except overlooking and animates the zoom to level 13. It also stores
     * the BaiduMap that later marker and overlay calls use.
     */
    private void executeMap() {
        UiSettings mUiSettings = mMap.getMap().getUiSettings();
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setAllGesturesEnabled(true);
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setZoomGesturesEnabled(true);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.zoomTo(13);//设置地图缩放等级
        mMap.getMap().animateMapStatus(mapstatusupdate);
        mBaiduMap = mMap.getMap();
    }

    /**
     * Null until executeMap runs, so HouseAddress and clearOverlay depend on onCreateView having
     * completed.
     */
    private BaiduMap mBaiduMap;
    /**
     * The icon descriptor is built when the fragment object is constructed, before any view
     * exists.
     */
    BitmapDescriptor storeAddressIcon = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);

    /**
     * Places one draggable marker at address and centres the map on it without animation. The
     * marker's extras carry the isShow flag as the string "false" or "true", and the click
     * listener toggles that flag to decide whether to show or hide the info window.
     */
    public void HouseAddress(LatLng address) {
        Bundle bundle = new Bundle();
        bundle.putString("isShow", "false");
        bundle.putString("rentalId", mData.getString("id"));
        bundle.putDouble("latitude", Double.parseDouble(mData.getString("latitude")));
        bundle.putDouble("longitude", Double.parseDouble(mData.getString("longitude")));
        bundle.putString("location", mData.getString("location"));
        MarkerOptions options = new MarkerOptions().position(address).icon(storeAddressIcon).zIndex(5).draggable(true);
        options.extraInfo(bundle);
        options.animateType(MarkerOptions.MarkerAnimateType.drop);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(address);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.setMyLocationEnabled(true);
        // Marker clicks on the whole map go through this listener. Setting it again on a later
        // call replaces the earlier listener, while addOverlay adds another marker each time.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                final Bundle bundle = marker.getExtraInfo();
                // For a "false" flag, the extras are replaced with a copy marked "true" rather
                // than edited in place. The info window shows the house title, and its navigation
                // text opens the app chooser. A "true" flag takes the other branch, which marks
                // the marker "false" and hides the window.
                if (bundle.getString("isShow").equals("false")) {
                    Bundle extraInfo = new Bundle();
                    extraInfo.putString("isShow", "true");
                    extraInfo.putString("rentalId", bundle.getString("rentalId"));
                    extraInfo.putDouble("latitude", bundle.getDouble("latitude"));
                    extraInfo.putDouble("longitude", bundle.getDouble("longitude"));
                    extraInfo.putString("location", bundle.getString("location"));
                    marker.setExtraInfo(extraInfo);
                    View view = View.inflate(getContext(), R.layout.map_popupwindow_view, null);
                    TextView detail_text = (TextView) view.findViewById(R.id.detail);
                    TextView head_text = (TextView) view.findViewById(R.id.navigation);
                    detail_text.setTag(bundle.getString("rentalId"));
                    detail_text.setText(mData.getString("title"));
                    head_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View menuView = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
                            // Kept in a field so each button handler dismisses the popup shown
                            // most recently.
                            popupWindow = new PopupWindow(getContext());
                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setContentView(menuView);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setFocusable(true);
                            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            menuView.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Intent.getIntent parses the intent: URI, including scheme
                                    // and package, into an Intent. A malformed string is only
                                    // logged. The destination uses the raw latitude and longitude
                                    // from mData, unlike the other two handlers.
                                    if (isAvilible(getActivity(), "com.baidu.BaiduMap")) {
                                        try {
                                            Intent intent = Intent.getIntent("intent://map/direction?" +
                                                    "destination=latlng:" + mData.getString("latitude") + "," + mData.getString("longitude") + "|name:我的目的地" +        //终点
                                                    "&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                            startActivity(intent); //启动调用
                                        } catch (URISyntaxException e) {
                                            Log.e("intent", e.getMessage());
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                        // If the app is absent, the store page is opened only when
                                        // some activity can resolve the market URI; otherwise only
                                        // the toast appears.
                                        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                    // Both branches end here, so the sheet closes whether or not
                                    // anything was launched.
                                    popupWindow.dismiss();
                                }
                            });
                            menuView.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (isAvilible(getContext(), "com.autonavi.minimap")) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addCategory("android.intent.category.DEFAULT");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // 百度地图坐标转换为高德地图使用的坐标
                                        double x = Double.valueOf(mData.getString("longitude")) - 0.0065;
                                        double y = Double.valueOf(mData.getString("latitude")) - 0.006;
                                        // x and y are the shifted longitude and latitude. z is
                                        // their radius reduced by a small sine term of y, and
                                        // theta is their angle reduced by a small cosine term of
                                        // x. lon and lat are then rebuilt from z and theta.
                                        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                                        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                                        double lon = z * Math.cos(theta);
                                        double lat = z * Math.sin(theta);
                                        // Sends the converted point as dlat and dlon. The other
                                        // fixed parameters are passed exactly as they are written.
                                        intent.setData(Uri.parse("androidamap://route?sourceApplication=" + "softname" + "&dlat=" + lat + ""
                                                + "&dlon=" + lon + "" + "&dname=" + "终点" + "&dev=0&m=0&t=2"));
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                                        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                    popupWindow.dismiss();
                                }
                            });
                            // Unlike the other two buttons, there is no installed-package check:
                            // the intent is started only if something resolves it. Otherwise a
                            // toast is shown, with no store fallback.
                            menuView.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    // 百度地图坐标转换为腾讯地图使用的坐标
                                    double x = Double.valueOf(mData.getString("longitude")) - 0.0065;
                                    double y = Double.valueOf(mData.getString("latitude")) - 0.006;
                                    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                                    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                                    double lon = z * Math.cos(theta);
                                    double lat = z * Math.sin(theta);
                                    // tocoord takes the converted point as latitude then
                                    // longitude.
                                    intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + lat + "," + lon));
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();

                                    }
                                    popupWindow.dismiss();
                                }
                            });
                            menuView.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });

                            // bundle is the extras from before this marker click, with isShow
                            // "false". Restoring it, and hiding the window, means the next tap on
                            // the marker opens the info window again.
                            marker.setExtraInfo(bundle);
                            mBaiduMap.hideInfoWindow();
                        }
                    });
                    LatLng ll = marker.getPosition();
                    // The window is anchored at the marker's position with a -150 offset, so it
                    // does not cover the marker icon.
                    InfoWindow mInfoWindow = new InfoWindow(view, ll, -150);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                } else {
                    Bundle extraInfo = new Bundle();
                    extraInfo.putString("isShow", "false");
                    extraInfo.putString("rentalId", bundle.getString("rentalId"));
                    extraInfo.putDouble("latitude", bundle.getDouble("latitude"));
                    extraInfo.putDouble("longitude", bundle.getDouble("longitude"));
                    extraInfo.putString("location", bundle.getString("location"));
                    marker.setExtraInfo(extraInfo);
                    mBaiduMap.hideInfoWindow();
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
        // Added only after the click listener is in place, so the new marker responds on its first
        // tap.
        mBaiduMap.addOverlay(options);
    }

    //判断是否安装目标应用
    private boolean isAvilible(Context context, String pkgName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageinfos中取出包名放入到packagenames中
        if (packageInfos != null) {
            // A null package list leaves packageNames empty, so the method returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有为true，没有为false
        return packageNames.contains(pkgName);
    }
    /**
     * Set by initData, so it is null until the data has loaded.
     */
    ArrayList<String> imgs;
    private List<String> mnewList;
    PopupWindow popupWindow;
    /**
     * Supplies image loading and click handling to the cover carousel.
     */
    ImageCycleView.ImageCycleViewListener imageCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.displayImage(getContext(), imageURL, imageView);
        }

        @Override
        public void onImageClick(int position, View imageView) {
            mnewList = new ArrayList<String>();
            for (int i = 0; i < imgs.size(); i++) {
                if (imgs.get(i).substring(0, 4).equals("http")) {
                    mnewList.add(imgs.get(i));
                } else {
                    mnewList.add("file://" + imgs.get(i));
                }
            }
            // The static image size is set from the tapped view's measured size before the pager
            // starts, so the pager sees this size when it opens.
            ImagePagerActivity.imageSize = new ImageSize(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            ImagePagerActivity.startImagePagerActivity(getContext(), mnewList, position);
        }
    };
    /**
     * Removes every overlay on the map, including the house marker. The view argument is not read.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    @Override
    public void onResume() {
        // mMap is null before onCreateView binds it, so the forward to the map view is guarded.
        if (mMap != null) {
            mMap.onResume();
        }
        super.onResume();
    }

    @Override
    public void getHouseResourceDataSuccess(JSONObject response) {
        Log.e("abc","ddd"+response.toJSONString());
        // mData must be assigned before callBack and initData run, because initData and the
        // presenter callbacks it triggers all read fields from mData.
        mData=response;
        callBack.callBack(response);
        initData();
    }

    @Override
    public void getHOuseResourceDataError(String errorMessage) {

    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void excuteRentTimeTypeCallBack(String rentTypeName) {
        // The price is read as a BigDecimal. For example, price 1500 with rentTypeName R gives
        // "￥1500/R".
        txt_money.setText("￥" + mData.getBigDecimal("price") + "/" + rentTypeName);

    }

    @Override
    public void excuteRentTypeCallBack(String rentTypeName, String rentTypeDetail) {
            // The detail line is built from mData and starts with rentTypeName. For example,
            // proportion 45, roomnum 2, hallnum 1 and toiletnum 1 with name N give
            // "N45.0平米2室1厅1卫", since getDoubleValue prints a decimal.
            rent_type_name.setText(rentTypeName);
            rent_type_detail.setText(rentTypeName + mData.getDoubleValue("proportion") + "平米" +
                    mData.getIntValue("roomnum") + "室" +
                    mData.getIntValue("hallnum") + "厅" +
                    mData.getIntValue("toiletnum") + "卫");

    }
    @Override
    public void onDestroy() {
        // The map view is destroyed before super.onDestroy, matching the forwarded onResume.
        EventBus.getDefault().unregister(this);
        if (mMap != null) {
            mMap.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Must be called before the fragment's view is created, because onCreateView passes strId to
     * loadResource. callBack is used on the first successful response.
     */
    public void setData(String id, HouseReSourceCallBack callBack) {
        this.strId=id;
        this.callBack=callBack;


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only strId is saved. A re-created instance reloads the house from it and takes callBack
        // from the host activity instead.
        outState.putString("strId", strId);
    }
}
