/*
 * Shows one rental listing: it loads the listing by rentalId, fills the bound views with it, and
 * drops a marker on the embedded map that can open navigation in an external map app. onCreate
 * binds the views and registers a "ReleaseHouse" receiver before initControl reads the Intent
 * extras and starts getRentList. The Sell extra picks the mode: with Sell 1 the chat and reserve
 * buttons become owner actions (listing status, lock, editing), and otherwise they are renter
 * actions (chat, order). mRentDetailObject stays null until the first successful load, and
 * LayoutClick, HouseAddress and the navigation handlers all read it. A status change through
 * underCarriage, or a "ReleaseHouse" broadcast, reloads the listing.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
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
import com.nortator.smartapartment.adapter.rental.DetailEquipmentsAdapter;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.circleview.CircleImageView;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.rental.RentDetailBean;
import com.nortator.smartapartment.entity.rental.RentDetailObject;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.code.CodeActivity;
import com.nortator.smartapartment.ui.housekeeper.ReleaseHouseActivity;
import com.nortator.smartapartment.ui.me.become.ApplyIntelLockActivity;
import com.nortator.smartapartment.ui.me.become.CheckLockInfoActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.ImageLoader;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房屋详情
 */

public class RentalDetailActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.logo)
    ImageView imageLogo;
    @Bind(R.id.chat)
    TextView mChat;
    @Bind(R.id.reserve)
    TextView mReserve;
    @Bind(R.id.money)
    TextView tvMoney;
    @Bind(R.id.type)
    TextView tvType;
    @Bind(R.id.rtContent)
    TextView rtContent;
    @Bind(R.id.rent_type_name)
    TextView rentTypeName;
    @Bind(R.id.rent_type_detail)
    TextView rentTypeDetail;
    @Bind(R.id.house_type_name)
    TextView houseTypeName;
    @Bind(R.id.house_type_detail)
    TextView houseTypeDetail;
    @Bind(R.id.house_detail_name)
    TextView houseDetailName;
    @Bind(R.id.house_detail_realName)
    TextView houseDetailRealName;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.house_title)
    TextView houseTitle;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.content)
    TextView tvContent;
    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    @Bind(R.id.RealName)
    TextView tvRealName;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.facilities_grid)
    NoScrollGridView mFacilitiesGrid;
    @Bind(R.id.head)
    CircleImageView cirHead;
    @Bind(R.id.map)
    TextureMapView mMap;
    private RelativeLayout location_layout;
    /**
     * Taken from mMap in initControl, so HouseAddress and clearOverlay may only run after
     * initControl.
     */
    BaiduMap mBaiduMap;
    private String UserAddress;
    List<String> mListFacilities;
    /**
     * String resource ids that initControl resolves, in this order, into mListFacilities.
     */
    private Integer[] contents = {R.string.air_conditioner, R.string.elevator,
            R.string.laundry_equipment, R.string.refrigerator, R.string.bathtub,
            R.string.cooking_allowed, R.string.smoking_allowed,};
    DetailEquipmentsAdapter mDetailEquipmentsAdapter;
    /**
     * Replaced with a new empty list on every getRentList call.
     */
    List<HashMap<String, String>> mListMessage;
    /**
     * Holds the latest navigation sheet; each sheet button dismisses whatever this field holds at
     * the moment it is clicked.
     */
    PopupWindow popupWindow;
    /**
     * Read from the "Sell" extra. Value 1 selects owner mode in LayoutClick and getRentList; 0
     * selects renter mode for reserve. A value other than 0 or 1 makes reserve do nothing.
     */
    private int Sell = 0;
    String type = "";
    /**
     * Goes into the URL of both requests; url.replace throws on a null replacement, so the Intent
     * must carry this extra.
     */
    String rentalId;
    /**
     * Null until getRentList succeeds with ret 0 and data present; replaced on every reload.
     */
    RentDetailObject mRentDetailObject;
    //声明一个地图定位的图标
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.store_address);
    public YWIMKit mIMKit = null;

    /**
     * setContentView must come before ButterKnife.bind, and binding must come before initControl,
     * which touches the map and scroll views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_detail);
        // Registers this activity on the app's ActivityStack, which other code can use to reach
        // open screens.
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerBroadcastReceiver();
        initControl();
    }

    public void initControl() {
        // While a finger is on the map's first child, the scroll view is told not to intercept, so
        // drags pan the map instead of scrolling the page. ACTION_UP hands interception back.
        // Returning false lets the map still handle the event.
        mMap.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        });
        scrollView.setFocusable(false);
        mMap.setFocusable(false);
        // getExtras returns null when the Intent has no extras, so a launching Intent is required;
        // getInt yields 0 if "Sell" is absent.
        Bundle bundle = getIntent().getExtras();
        Sell = bundle.getInt("Sell");
        // Both known modes read rentalId the same way; any other Sell value leaves rentalId null.
        switch (Sell) {
            case 0:
                rentalId = bundle.getString("rentalId");
                break;
            case 1:
                rentalId = bundle.getString("rentalId");
                break;
        }
        tvTitle.setText("房屋详情");
        imgMessage.setVisibility(View.GONE);
        mListFacilities = new ArrayList<String>();
        // Resolves each resource id in contents, in order, to its string.
        for (int i = 0; i < contents.length; i++) {
            mListFacilities.add(getResources().getString(contents[i]));
        }

        // Every gesture is enabled except overlooking, which stays off.
        UiSettings settings = mMap.getMap().getUiSettings();

        settings.setScrollGesturesEnabled(true);
        settings.setAllGesturesEnabled(true);
        settings.setOverlookingGesturesEnabled(false);
        settings.setZoomGesturesEnabled(true);
        // Zoom level 13 is applied as an animation; HouseAddress later recentres the map without
        // changing the zoom.
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(13);
        mMap.getMap().animateMapStatus(status);
        mBaiduMap = mMap.getMap();
        // The IM kit is cached here so the chat branch of LayoutClick can open a conversation
        // without fetching it again.
        mIMKit = IMKitManager.getInstance().getIMKit();
        // Starts the load only after the map and the mode are set up, because the success path
        // uses mBaiduMap and Sell.
        getRentList();
    }

    /**
     * Only the "ReleaseHouse" action is received; mBroadcastReceiver answers it by reloading the
     * listing.
     */
    public void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ReleaseHouse");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @OnClick({R.id.imgback, R.id.message_layout, R.id.reserve, R.id.rtContent, R.id.chat})
    public void LayoutClick(View v) {
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.chat:
                // A login flag stored as the string "true" gates both chat and reserve; without it
                // the user is sent to LoginActivity.
                if (dataManager.getString("isLogin").equals("true")) {
                    // In owner mode the listing status is checked first. Status 3 asks to take the
                    // listing down (underCarriage(1)), and status 4 only shows a refusal dialog.
                    // For any other status, lock status 5 asks to put the listing up
                    // (underCarriage(0)), lock status 4 opens CodeActivity, and any other lock
                    // status opens ApplyIntelLockActivity. Example: status 1 with smartlockstatus
                    // 5 leads to the put-up confirmation.
                    if (Sell == 1) {
                        if (mRentDetailObject.status == 3) {
                            CustomDialog customDialog = new CustomDialog(RentalDetailActivity.this, "您确定下架该房屋吗?") {
                                @Override
                                public void EnsureEvent() {
                                    underCarriage(1);
                                    dismiss();
                                }
                            };
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.show();
                        } else if (mRentDetailObject.status == 4) {
                            SingleDialog dialog = new SingleDialog(RentalDetailActivity.this, "出租中房屋不能进行下架操作") {
                                @Override
                                public void EnsureEvent() {
                                    dismiss();
                                }
                            };
                            dialog.show();
                        } else {
                            if (mRentDetailObject.smartlockstatus == 5) {
                                CustomDialog customDialog = new CustomDialog(RentalDetailActivity.this, "您确定上架该房屋吗?") {
                                    @Override
                                    public void EnsureEvent() {
                                        underCarriage(0);
                                        dismiss();
                                    }
                                };
                                customDialog.setCanceledOnTouchOutside(false);
                                customDialog.show();
                            } else {
                                if (mRentDetailObject.smartlockstatus == 4) {
                                    // CodeType 1 and the lock record id are what CodeActivity
                                    // receives for this case.
                                    intent.putExtra("CodeType", 1);
                                    intent.putExtra("LockId", mRentDetailObject.smartlockrecordid);
                                    intent.setClass(RentalDetailActivity.this, CodeActivity.class);
                                    startActivity(intent);
                                } else {
                                    // Passes the house id and the lock's status, record id and
                                    // reason to the lock application screen.
                                    intent.putExtra("HouseId", mRentDetailObject.id);
                                    intent.putExtra("LockStatus", mRentDetailObject.smartlockstatus);
                                    intent.putExtra("LockId", mRentDetailObject.smartlockrecordid);
                                    intent.putExtra("Reason", mRentDetailObject.smartlockreason);
                                    intent.setClass(RentalDetailActivity.this, ApplyIntelLockActivity.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    } else {
                        // In renter mode the chat goes to the listing's openimuserid through the
                        // cached IM kit.
                        Intent intent1 = mIMKit.getChattingActivityIntent(mRentDetailObject.openimuserid, "YOUR_OPENIM_APP_KEY");
                        startActivity(intent1);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.reserve:
                // Sell 0 sends the listing as a Parcelable to SureOrderActivity and then clears
                // every map overlay. Sell 1 sends it to ReleaseHouseActivity for editing, together
                // with its equipment list.
                if (dataManager.getString("isLogin").equals("true")) {
                    switch (Sell) {
                        case 0:
                            bundle.putParcelable("RentDetailObject", mRentDetailObject);
                            openActivity(SureOrderActivity.class, bundle);
                            clearOverlay(null);
                            break;
                        case 1:
                            if (mRentDetailObject != null) {
                                bundle.putParcelable("RentDetailObject", mRentDetailObject);
                                // The cast needs supportingtype to be an ArrayList at run time;
                                // any other List type throws ClassCastException here.
                                bundle.putStringArrayList("HouseEquipmentInfo", (ArrayList<String>) mRentDetailObject.supportingtype);
                                openActivity(ReleaseHouseActivity.class, bundle);
                            } else {
                                mOtherUtils.showToast("房屋信息异常");
                                return;
                            }
                            break;
                    }

                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.message_layout:
                // Opens the owner's page keyed by apartmentownerid from the loaded listing.
                bundle.putString("apartmentownerid", mRentDetailObject.apartmentownerid);
                openActivity(HouseHostActivity.class, bundle);
                break;
            case R.id.rtContent:
                // Opens the lock information screen for this house id.
                bundle.putString("HouseId", mRentDetailObject.id);
                openActivity(CheckLockInfoActivity.class, bundle);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the loading dialog and posts {"id": rentalId} to apartment/get/<rentalId>, so the id
     * travels in both the path and the body. On ret 0 it stores the listing and fills the views;
     * any other ret shows response.msg as a toast. The dialog is dismissed on both success and
     * error. Example: rentalId "42" gives the URL "apartment/get/42".
     */
    public void getRentList() {
        mLoadingDialog.show(RentalDetailActivity.this);
        mListMessage = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", rentalId);
        String url = "apartment/get/{id}";
        url = url.replace("{id}", rentalId);
        httpUtil.postJson(url, jsonObject.toString(), new LoggingCallback<RentDetailBean>() {
            @Override
            public void onSuccess(RentDetailBean response) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (response.ret == 0) {
                    mRentDetailObject = response.data;
                    // The scroll area and bottom bar are made visible on ret 0 even when data is
                    // null, in which case the views keep their layout contents.
                    scrollView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (mRentDetailObject != null) {
                        ImageLoader.loadCircle(RentalDetailActivity.this, mRentDetailObject.logo, cirHead);
                        // renttimetype 0 prices the listing per night and any other value per
                        // month. A price strictly between 0 and 1 is shown as received; anything
                        // else goes through typeUtils.formatMoney. Example: price "0.5" with
                        // renttimetype 0 gives "￥0.5/晚". Double.valueOf throws on a null or
                        // non-numeric price.
                        if (mRentDetailObject.renttimetype == 0) {
                            if (Double.valueOf(mRentDetailObject.price) > 0 && Double.valueOf(response.data.price) < 1) {
                                tvMoney.setText("￥" + response.data.price + "/晚");
                            } else {
                                tvMoney.setText("￥" + typeUtils.formatMoney(response.data.price) + "/晚");
                            }
                        } else {
                            if (Double.valueOf(mRentDetailObject.price) > 0 && Double.valueOf(response.data.price) < 1) {
                                tvMoney.setText("￥" + response.data.price + "/月");
                            } else {
                                tvMoney.setText("￥" + typeUtils.formatMoney(response.data.price) + "/月");
                            }
                        }
                        houseTitle.setText(response.data.title);
                        tvName.setText(mRentDetailObject.name);
                        // renttype 0 is described as a whole unit and any other value as a single
                        // room; both texts are built by string concatenation. Example: proportion
                        // 80, roomnum 2, hallnum 1, toiletnum 1 gives "整套80平米2室1厅1卫".
                        if (mRentDetailObject.renttype == 0) {
                            rentTypeName.setText("整体出租");
                            rentTypeDetail.setText("整套" + mRentDetailObject.proportion + "平米" + mRentDetailObject.roomnum + "室"
                                    + mRentDetailObject.hallnum + "厅" + response.data.toiletnum + "卫");
                            houseTypeName.setText("宜住" + mRentDetailObject.maxrentnum + "人");
                            houseTypeDetail.setText("可独享整套套房");
                            houseDetailName.setText("共" + mRentDetailObject.bednum + "床");
                            houseDetailRealName.setText(mRentDetailObject.beddescription);
                        } else {
                            rentTypeName.setText("单间出租");
                            rentTypeDetail.setText("单间" + mRentDetailObject.proportion + "平米  " + mRentDetailObject.roomnum + "室"
                                    + response.data.hallnum + "厅" + response.data.toiletnum + "卫");
                            houseTypeName.setText("宜住" + mRentDetailObject.maxrentnum + "人");
                            houseTypeDetail.setText("独享单间");
                            houseDetailName.setText("共" + mRentDetailObject.bednum + "床");
                            houseDetailRealName.setText(mRentDetailObject.beddescription);
                        }
                        tvContent.setText(mRentDetailObject.description);
                        // The discount text is only written when favourableprice is above 0;
                        // otherwise tvDiscount keeps whatever text it already had.
                        if (mRentDetailObject.favourableprice > 0) {
                            tvDiscount.setText("优惠 ￥" + mRentDetailObject.favourableprice);
                        }
                        tvRealName.setText("实名认证");
                        ImageLoader.load(RentalDetailActivity.this, mRentDetailObject.defaultpicurl, imageLogo);
                        // A marker is placed only when both coordinate strings are present;
                        // HouseAddress parses them again for the marker's extras.
                        if (mRentDetailObject.latitude != null && mRentDetailObject.longitude != null) {
                            HouseAddress(new LatLng(Double.valueOf(mRentDetailObject.latitude), Double.valueOf(mRentDetailObject.longitude)));
                        }
                        // The grid gives up focus before its adapter is set, so filling it does
                        // not take focus away from the scroll view.
                        mFacilitiesGrid.clearFocus();
                        mFacilitiesGrid.setFocusable(false);
                        mDetailEquipmentsAdapter = new DetailEquipmentsAdapter(RentalDetailActivity.this, mRentDetailObject.supportingtype);
                        mFacilitiesGrid.setAdapter(mDetailEquipmentsAdapter);
                        // In owner mode, lock status 5 reveals the lock-info link and reserve
                        // becomes edit. The chat label then follows the listing status: 1 shows
                        // put-up when the lock status is 5 and apply-for-lock otherwise, 2 hides
                        // the button, 3 and 4 show take-down, and 5 shows put-up. Any other status
                        // leaves the label unchanged.
                        if (Sell == 1) {
                            if (mRentDetailObject.smartlockstatus == 5) {
                                rtContent.setVisibility(View.VISIBLE);
                                rtContent.setText("查看智能锁");
                                rtContent.setTextColor(RentalDetailActivity.this.getResources().getColor(R.color.topic_color));
                            }
                            mReserve.setText("修改房屋");
                            switch (mRentDetailObject.status) {
                                case 1:
                                    if (mRentDetailObject.smartlockstatus == 5) {
                                        if (mRentDetailObject.status == 3) {
                                            mChat.setText("下架房屋");
                                        } else {
                                            mChat.setText("上架房屋");
                                        }
                                    } else {
                                        mChat.setText("申请智能锁");
                                    }
                                    break;
                                case 2:
                                    mChat.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    mChat.setText("下架房屋");
                                    break;
                                case 4:
                                    mChat.setText("下架房屋");
                                    break;
                                case 5:
                                    mChat.setText("上架房屋");
                                    break;
                            }
                        }
                    }
                } else {
                    mOtherUtils.showToast(response.msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Type 0 calls the putaway endpoint and any other value calls apartmentout, both with rentalId
     * in the path and sent as a GET. On ret 0 a dialog shows the server message. Confirming it
     * broadcasts "RefreshIndexData" and reloads this listing. A non-zero ret only closes the
     * loading dialog.
     */
    public void underCarriage(final int Type) {
        mLoadingDialog.show(RentalDetailActivity.this);

        String url;
        if (Type == 0) {
            url = "apartment/putaway/{id}";
        } else {
            url = "apartment/apartmentout/{id}";
        }
        url = url.replace("{id}", rentalId);
        httpUtil.getRequest(url, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (response.ret == 0) {
                    SingleDialog dialog = new SingleDialog(RentalDetailActivity.this, response.msg) {
                        @Override
                        public void EnsureEvent() {
                            Intent intent = new Intent("RefreshIndexData");
                            sendBroadcast(intent);
                            getRentList();
                            dismiss();
                        }
                    };
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 在地图上标注房屋位置
     */
    public void HouseAddress(LatLng point) {
        // The marker's extras carry an isShow flag that starts as "false", along with the id,
        // coordinates and location. The map is centred on the point and a click listener is
        // installed. All overlays are then cleared before the marker is added, so a reload leaves
        // a single marker. A null point closes the activity.
        if (point != null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("isShow", "false");
            mBundle.putString("rentalId", mRentDetailObject.id);
            mBundle.putDouble("latitude", Double.parseDouble(mRentDetailObject.latitude));
            mBundle.putDouble("longitude", Double.parseDouble(mRentDetailObject.longitude));
            Log.e("abc", "latitude==" + mRentDetailObject.latitude + "longitude==" + mRentDetailObject.longitude);
            mBundle.putString("location", mRentDetailObject.location);
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bdA).zIndex(5).draggable(true);
            option.extraInfo(mBundle);
            option.animateType(MarkerOptions.MarkerAnimateType.drop);
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(point);
            mBaiduMap.setMapStatus(u);
            // Location display is switched on here, but no location data is supplied anywhere in
            // this activity.
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    Bundle mBundle = marker.getExtraInfo();
                    // The flag is stored as a string, so the test compares with "false". A first
                    // tap shows the info window and rewrites the extras with "true"; a second tap
                    // hides it and writes "false" back. Each time, the other fields are copied
                    // into a fresh Bundle that replaces the old one.
                    if (mBundle.getString("isShow").equals("false")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("isShow", "true");
                        bundle.putString("rentalId", mBundle.getString("rentalId"));
                        bundle.putDouble("latitude", mBundle.getDouble("latitude"));
                        bundle.putDouble("longitude", mBundle.getDouble("longitude"));
                        bundle.putString("location", mBundle.getString("location"));
                        marker.setExtraInfo(bundle);
                        // This local view shadows the popupWindow field, which is why the code
                        // below reaches the field through RentalDetailActivity.this.
                        View popupWindow = View.inflate(RentalDetailActivity.this, R.layout.map_popupwindow_view, null);
                        TextView detail = (TextView) popupWindow.findViewById(R.id.detail);
                        TextView navigation = (TextView) popupWindow.findViewById(R.id.navigation);
                        // The detail label is tagged with the rentalId and shows the listing
                        // title.
                        detail.setTag(mBundle.getString("rentalId"));
                        detail.setText(mRentDetailObject.title);
                        navigation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View sheetView = LayoutInflater.from(RentalDetailActivity.this).inflate(
                                        R.layout.map_navagation_sheet, null);
                                // A new sheet is built on every tap of navigation and stored in
                                // the field so that its buttons can dismiss it.
                                RentalDetailActivity.this.popupWindow = new PopupWindow(RentalDetailActivity.this);
                                RentalDetailActivity.this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                RentalDetailActivity.this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                RentalDetailActivity.this.popupWindow.setContentView(sheetView);
                                RentalDetailActivity.this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                RentalDetailActivity.this.popupWindow.setOutsideTouchable(true);
                                RentalDetailActivity.this.popupWindow.setFocusable(true);
                                // With a background drawable set and outside touches enabled, a
                                // touch outside the sheet dismisses it. It is anchored to the
                                // bottom of the window's decor view.
                                RentalDetailActivity.this.popupWindow.showAtLocation(
                                        getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                sheetView.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Only when that package is installed is an intent: URI
                                        // parsed with Intent.getIntent, using the listing's
                                        // latitude,longitude as the destination; a malformed URI
                                        // is only logged. Otherwise a toast is shown and the store
                                        // page is opened if some app can handle it.
                                        if (isAvilible(RentalDetailActivity.this, "com.baidu.BaiduMap")) {
                                            try {
                                                Intent intent = Intent.getIntent("intent://map/direction?" +
                                                        "destination=latlng:" + mRentDetailObject.latitude + "," + mRentDetailObject.longitude + "|name:我的目的地" +        //终点
                                                        "&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                                startActivity(intent); //启动调用
                                            } catch (URISyntaxException e) {
                                                Log.e("intent", e.getMessage());
                                            }
                                        } else {

                                            Toast.makeText(RentalDetailActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                startActivity(intent);
                                            }
                                        }
                                        // The sheet is dismissed whichever path ran.
                                        RentalDetailActivity.this.popupWindow.dismiss();
                                    }
                                });
                                sheetView.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (isAvilible(RentalDetailActivity.this, "com.autonavi.minimap")) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.addCategory("android.intent.category.DEFAULT");
                                            // NEW_TASK starts the external app in its own task.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            double lat = Double
                                                    .valueOf(mRentDetailObject.latitude);
                                            double lon = Double
                                                    .valueOf(mRentDetailObject.longitude);
                                            // The listing's coordinates are shifted by fixed
                                            // offsets, turned into a polar radius z and angle
                                            // theta with small sine and cosine corrections, and
                                            // then rebuilt as lat = z·sin(theta) and lon =
                                            // z·cos(theta). Example: lat 0.006 and lon 0.0065 give
                                            // x = y = 0, so z = 0, theta = -0.000003, and both
                                            // results are 0.
                                            double x_pi = 3.14159265358979324
                                                    * 3000.0 / 180.0;
                                            double x = lon - 0.0065;
                                            double y = lat - 0.006;
                                            double z = Math.sqrt(x * x + y * y) - 0.00002
                                                    * Math.sin(y * x_pi);
                                            double theta = Math.atan2(y, x) - 0.000003
                                                    * Math.cos(x * x_pi);
                                            double lat_baidu = z * Math.sin(theta);
                                            double lon_baidu = z * Math.cos(theta);
                                            // The rebuilt coordinates go into the dlat and dlon
                                            // parameters of the route URI.
                                            intent.setData(Uri.parse("androidamap://route?"
                                                    + "sourceApplication=" + "softname" + "&dlat="
                                                    + lat_baidu + "&dlon=" + lon_baidu
                                                    + "&dname=" + "终点" + "&dev=" + 0 + "&m=" + 0 + "&t="
                                                    + 2));
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(RentalDetailActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                startActivity(intent);
                                            }
                                        }
                                        RentalDetailActivity.this.popupWindow.dismiss();
                                    }
                                });
                                sheetView.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This handler checks no package. resolveActivity decides
                                        // instead whether any app can open the qqmap URI, and a
                                        // toast is shown when none can.
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addCategory("android.intent.category.DEFAULT");

                                        double lat = Double
                                                .valueOf(mRentDetailObject.latitude);
                                        double lon = Double
                                                .valueOf(mRentDetailObject.longitude);
                                        double x_pi = 3.14159265358979324
                                                * 3000.0 / 180.0;
                                        // This is the same coordinate transformation as in the
                                        // gaode_btn handler, applied to the same fields.
                                        double x = lon - 0.0065;
                                        double y = lat - 0.006;
                                        double z = Math.sqrt(x * x + y * y) - 0.00002
                                                * Math.sin(y * x_pi);
                                        double theta = Math.atan2(y, x) - 0.000003
                                                * Math.cos(x * x_pi);
                                        double lat_baidu = z * Math.sin(theta);
                                        double lon_baidu = z * Math.cos(theta);
                                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to="
                                                + "我的目的地" + "&tocoord="
                                                + lat_baidu + ","
                                                + lon_baidu));
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(RentalDetailActivity.this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                                        }
                                        RentalDetailActivity.this.popupWindow.dismiss();
                                    }
                                });
                                // Tapping navigation also closes the marker's info window,
                                // although the marker's isShow extra stays "true".
                                mBaiduMap.hideInfoWindow();
                            }
                        });

                        LatLng ll = marker.getPosition();
                        // The info window is anchored at the marker's position with a y offset of
                        // -100.
                        InfoWindow mInfoWindow = new InfoWindow(popupWindow, ll, -100);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("isShow", "false");
                        bundle.putString("rentalId", mBundle.getString("rentalId"));
                        bundle.putDouble("latitude", mBundle.getDouble("latitude"));
                        bundle.putDouble("longitude", mBundle.getDouble("longitude"));
                        bundle.putString("location", mBundle.getString("location"));
                        marker.setExtraInfo(bundle);
                        mBaiduMap.hideInfoWindow();
                    }
                    // Returning true marks the marker click as handled by this listener.
                    return true;
                }
            });
            // Clearing first removes earlier markers and info windows so that only this marker
            // remains.
            clearOverlay(null);
            mBaiduMap.addOverlay(option);
        } else {
            finish();
        }
    }

    //广播接收者
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Any "ReleaseHouse" broadcast received while the activity is registered triggers a full
        // reload of the listing.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ReleaseHouse")) {
                getRentList();
            }
        }
    };

    //判断是否安装了百度地图or 高德地图
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            // Collects the names of all installed packages; if the manager returns null, the list
            // stays empty and the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 清除所有Overlay
     */
    public void clearOverlay(View view) {
        // Removes every overlay from the map, including the house marker. The view parameter is
        // ignored, which is why callers pass null.
        mBaiduMap.clear();
    }

    @Override
    protected void onResume() {
        // The map view is given its resume call before super.onResume.
        if (mMap != null)
            mMap.onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is unregistered here, and the map view is destroyed
        // before super.onDestroy.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mBroadcastReceiver);
        if (mMap != null)
            mMap.onDestroy();
        super.onDestroy();
    }

}
