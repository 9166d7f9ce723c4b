/*
 * Shows one lease order and lets the user approve or cancel it while it is still under review.
 * onCreate binds the views, sets up a static map preview and then fetches the order by the
 * rentalId from the Intent. The success callback fills in the text fields, the rent lists and the
 * occupant list, pins the location on the map, and for an order not yet reviewed starts a
 * countdown of the remaining time. LayoutClick opens confirm dialogs or the cancel panel, and
 * SubmitData posts the decision using the order loaded earlier. On success it broadcasts a refresh
 * and closes the screen.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.DayOrMonthRecordAdapter;
import com.nortator.smartapartment.adapter.housekeeper.OccupantMsgAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseDetailBean;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseDetailInfo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Relies on the inherited mLoadingDialog, httpUtil, mOtherUtils and typeUtils for the progress
 * dialog, requests, toasts and money formatting.
 */
public class LeaseDetailActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.map)
    TextureMapView mMap;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.image_month)
    ImageView mImageMonth;
    @Bind(R.id.image_day)
    ImageView mImageDay;
    @Bind(R.id.tv_house_title)
    TextView tvHouseTitle;
    @Bind(R.id.tv_room_number)
    TextView tvRoomNumber;
    @Bind(R.id.starttime)
    TextView starttime;
    @Bind(R.id.endtime)
    TextView endtime;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.status)
    TextView mStatus;
    @Bind(R.id.time)
    Button mTime;
    @Bind(R.id.cause)
    TextView mCause;
    @Bind(R.id.day_list)
    NoScrollListView mDayList;
    @Bind(R.id.month_list)
    NoScrollListView mMonthList;
    @Bind(R.id.person_list)
    NoScrollListView mPersonList;
    @Bind(R.id.cancel_big_layout)
    RelativeLayout mCancelBigLayout;
    @Bind(R.id.time_layout)
    RelativeLayout mTimeLayout;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * The countdown exists only while a status 0 order has time left; SubmitData and onDestroy
     * cancel it and set it to null, so that it stops updating views.
     */
    private CountDownTimer mTimer;
    /**
     * Read from the Intent in initDatas and put into the detail request URL.
     */
    private String rentalId = null;
    DayOrMonthRecordAdapter mDayOrMonthRecordAdapter;
    /**
     * Set by the detail callback and read again by SubmitData for the order id, so approving or
     * cancelling needs a finished load first.
     */
    LeaseDetailInfo mLeaseDetailInfo;
    private BaiduMap mBaiduMap = null;
    /**
     * Taken from the order detail and used by the call dialog; it stays null until the detail has
     * loaded.
     */
    private String mPhone = null;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up the views in the
        // inflated layout, and initControl and initDatas both use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detail);
        ButterKnife.bind(this);
        initControl();
        initDatas();
    }

    private void initDatas() {
        // The starting Intent must carry extras with a "rentalId" string; getExtras or the later
        // URL replace fails without it.
        rentalId = getIntent().getExtras().getString("rentalId");
        // initControl already sets mBaiduMap, so this assigns the same map object again;
        // StoreAddress draws on it.
        mBaiduMap = mMap.getMap();
        mDayList.setFocusable(false);
        mMonthList.setFocusable(false);
        mPersonList.setFocusable(false);
        getRentOrderDetail();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initControl() {
        // 设置标题
        mTitle.setText("订单详情");
        imgMessage.setVisibility(View.GONE);
        scrollView.setFocusable(false);
        // 禁止地图手势并设置缩放级别
        UiSettings uiSettings = mMap.getMap().getUiSettings();
        // All map gestures are turned off, so the user cannot pan or zoom and the map acts as a
        // fixed preview of the location.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        // Zoom level 9 only holds until the detail loads, when StoreAddress moves the map to level
        // 18 at the order's location.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(9);
        mMap.getMap().animateMapStatus(mapStatus);
        mBaiduMap = mMap.getMap();
    }

    /**
     * The contact id is listed here, but the ViewBinder sets no listener for it, so that case runs
     * only if another path calls this method with that view.
     */
    @OnClick({R.id.imgback, R.id.contact, R.id.sure, R.id.cancel, R.id.cancel_layout_shadow, R.id.cancel_layout, R.id.submit})
    public void LayoutClick(View v) {
        switch (v.getId()) {
//            返回键
            case R.id.imgback:
                finish();
                break;
//            联系商家
            case R.id.contact:
                new CustomDialog(LeaseDetailActivity.this, "接下来会拨打" + mPhone) {
                    @Override
                    public void EnsureEvent() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
                        // If CALL_PHONE is not granted, the method returns before startActivity,
                        // so no call is placed and the dialog stays open.
                        if (ActivityCompat.checkSelfPermission(LeaseDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                        dismiss();
                    }
                }.show();
                break;
//                确定通过审核
            case R.id.sure:
                CustomDialog customDialog = new CustomDialog(LeaseDetailActivity.this, "确定通过该订单审核？") {
                    @Override
                    public void EnsureEvent() {
                        // A checkstatus of 1 means approve, and it is sent with an empty reason.
                        SubmitData(1, "");
                        dismiss();
                    }
                };
                // Touches outside this dialog do not close it, so only its own buttons end it.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.show();
                break;
//                显示取消理由输入框
            case R.id.cancel:
                mCancelBigLayout.setVisibility(View.VISIBLE);
                break;
//                隐藏
            case R.id.cancel_layout_shadow:
                mCancelBigLayout.setVisibility(View.GONE);
                break;
//                提交取消理由
            case R.id.submit:
                String mCauseString = mCause.getText().toString().trim();

                // A reason that is blank or only whitespace is rejected with a toast, and the
                // panel stays open.
                if (TextUtils.isEmpty(mCauseString)) {
                    mOtherUtils.showToast("请输入取消的理由");
                    return;
                }
                mCancelBigLayout.setVisibility(View.GONE);
                // A checkstatus of 2 means cancel, and it carries the trimmed reason, for example
                // "room taken" with its surrounding spaces removed.
                SubmitData(2, mCauseString);
                break;
        }
    }

    //    获取订单详情
    public void getRentOrderDetail() {
        mLoadingDialog.show(LeaseDetailActivity.this, false);
        // The {id} placeholder is swapped for rentalId, so a rentalId of "42" gives the path
        // leaseorder/get/42.
        String url = "leaseorder/get/{id}";
        url = url.replace("{id}", rentalId);
        httpUtil.getRequest(url, new LoggingCallback<LeaseDetailBean>() {
            @Override
            public void onSuccess(LeaseDetailBean result) {
                mLoadingDialog.dismiss();
                mLeaseDetailInfo = result.data;
                // mLeaseDetailInfo is assigned before the ret check, so on a failed response it
                // keeps whatever data the reply carried and only a toast is shown.
                if (result.ret == 0) {
                    address.setText("地址：" + mLeaseDetailInfo.location);
                    mPhone = mLeaseDetailInfo.phone;
                    tvHouseTitle.setText(mLeaseDetailInfo.title);
                    tvRoomNumber.setText("房间号：" + mLeaseDetailInfo.roomid);
                    // The time fields arrive as strings, and Long.valueOf throws if one of them is
                    // not numeric.
                    starttime.setText("开始时间：" + DateUtils2.formatDateChinese(Long.valueOf(mLeaseDetailInfo.starttime)));
                    endtime.setText("结束时间：" + DateUtils2.formatDateChinese(Long.valueOf(mLeaseDetailInfo.endtime)));
                    if (mLeaseDetailInfo.renttype == 0) {
                        type.setText("预订类型：整套出租");
                    } else {
                        type.setText("预订类型：单间出租");
                    }
                    ImageLoader.display(LeaseDetailActivity.this, mLeaseDetailInfo.defaultpicurl, logo);
//                    日租
                    if (mLeaseDetailInfo.renttimetype == 0) {
                        mDayList.setVisibility(View.VISIBLE);
                        mImageDay.setVisibility(View.VISIBLE);
                        // Each label lines up by index with the value at the same index in data1,
                        // so both lists must keep the same length and order.
                        List<String> strings = new ArrayList<>();
                        strings.add("租金：");
                        strings.add("押金：");
                        strings.add("预订人：");
                        strings.add("手机：");
                        strings.add("下单时间：");
                        List<String> data1 = new ArrayList<>();
                        data1.add("￥" + typeUtils.formatMoney(mLeaseDetailInfo.amount));
                        data1.add("￥" + typeUtils.formatMoney(mLeaseDetailInfo.deposit));
                        data1.add(mLeaseDetailInfo.username);
                        data1.add(mLeaseDetailInfo.phone);
                        data1.add(DateUtils2.formatDateSecond(Long.valueOf(mLeaseDetailInfo.ordertime)));
                        mDayOrMonthRecordAdapter = new DayOrMonthRecordAdapter(LeaseDetailActivity.this, strings, data1);
                        mDayList.setAdapter(mDayOrMonthRecordAdapter);
                    } else {
//                        月租
                        mImageMonth.setVisibility(View.VISIBLE);
                        mMonthList.setVisibility(View.VISIBLE);
                        List<String> strings = new ArrayList<>();
                        strings.add("租金：");
                        strings.add("押金：");
                        strings.add("预订人：");
                        strings.add("手机：");
                        strings.add("下单时间：");
                        List<String> data1 = new ArrayList<>();
                        data1.add("￥" + typeUtils.formatMoney(mLeaseDetailInfo.amount));
                        data1.add("￥" + typeUtils.formatMoney(mLeaseDetailInfo.deposit));
                        data1.add(mLeaseDetailInfo.username);
                        data1.add(mLeaseDetailInfo.phone);
                        data1.add(DateUtils2.formatDateSecond(Long.valueOf(mLeaseDetailInfo.ordertime)));
                        mDayOrMonthRecordAdapter = new DayOrMonthRecordAdapter(LeaseDetailActivity.this, strings, data1);
                        mMonthList.setAdapter(mDayOrMonthRecordAdapter);
                    }
//                    入住人信息
                    OccupantMsgAdapter occupantMsgAdapter = new OccupantMsgAdapter(LeaseDetailActivity.this, mLeaseDetailInfo.list);
                    mPersonList.setAdapter(occupantMsgAdapter);
//                    定位
                    StoreAddress(new LatLng(Double.valueOf(mLeaseDetailInfo.latitude), Double.valueOf(mLeaseDetailInfo.longitude)));
//                    未审核
                    if (mLeaseDetailInfo.status == 0) {
                        mStatus.setText("未审核");
                        // When the remaining time is "0", the layout only shows 00:00, and the
                        // time layout and bottom bar stay in whatever state the layout file gives
                        // them.
                        if (mLeaseDetailInfo.remaintime.equals("0")) {
                            String timerText = "剩余时间：<font color='#646464'>00:00</font>";
                            mTime.setText(Html.fromHtml(timerText));
                        } else {
//                    剩余
                            mTimeLayout.setVisibility(View.VISIBLE);
                            mBottomLayout.setVisibility(View.VISIBLE);
                            // remaintime is in seconds and the timer runs in milliseconds; a value
                            // of "90" gives 90000 ms with a tick about every second, each shown as
                            // mm:ss.
                            mTimer = new CountDownTimer(1000 * Long.parseLong(mLeaseDetailInfo.remaintime), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String tickText = "剩余时间：<font color='#646464'>" + formatTime(millisUntilFinished) + "</font>";
                                    mTime.setText(Html.fromHtml(tickText));
                                }

                                @Override
                                public void onFinish() {
                                    String tickText = "剩余时间：<font color='#646464'>00:00</font>";
                                    mTime.setText(Html.fromHtml(tickText));
                                    mBottomLayout.setVisibility(View.GONE);
                                    mTimeLayout.setVisibility(View.GONE);
                                }
                            };

                            mTimer.start();
                        }
                    } else if (mLeaseDetailInfo.status == 1) {
//                    未支付
                        mStatus.setText("未支付");
                    } else if (mLeaseDetailInfo.status == 2) {
//                    已付完
                        mStatus.setText("已付完");
                    } else if (mLeaseDetailInfo.status == 3) {
//                   未付完
                        mStatus.setText("未付完");
                    } else if (mLeaseDetailInfo.status == 4) {
//                  已退款
                        mStatus.setText("已退款");
                    } else if (mLeaseDetailInfo.status == 5) {
//                 未入住
                        mStatus.setText("未入住");
                    } else if (mLeaseDetailInfo.status == 6) {
//                    已入住
                        mStatus.setText("已入住");
                    } else if (mLeaseDetailInfo.status == 7) {
//                   退房中
                        mStatus.setText("退房中");
                    } else if (mLeaseDetailInfo.status == 8) {
//                 已退房
                        mStatus.setText("已退房");
                    } else if (mLeaseDetailInfo.status == 9) {
//                 已取消
                        mStatus.setText("已取消");
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                // Only an HttpException produces a toast; other errors just close the loading
                // dialog.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    mOtherUtils.showToast(httpEx.getMessage());
                }
            }

        });
    }

    /**
     * Posts a JSON body with checkstatus and reason to the check endpoint for the loaded order;
     * status 1 means approve and 2 means cancel.
     */
    public void SubmitData(int status, String reason) {
        mLoadingDialog.show(LeaseDetailActivity.this, false);
        JSONObject object = new JSONObject();
        object.put("checkstatus", status);
        object.put("reason", reason);
        String url = "apartmentrentorder/check/{id}";
        // This dereferences mLeaseDetailInfo, so it relies on the detail load having already
        // succeeded.
        url = url.replace("{id}", mLeaseDetailInfo.rentorderid);
        httpUtil.postJson(url, object.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                if (result.ret == 0) {
                    mOtherUtils.showToast("完成审核订单");
                    // The timer is stopped before finish so that no tick or onFinish updates views
                    // of a closing activity.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    mCancelBigLayout.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.GONE);
                    mTimeLayout.setVisibility(View.GONE);
                    // A broadcast with the action "RefreshLeaseList" tells any registered receiver
                    // to reload the lease list after the decision.
                    Intent intent = new Intent("RefreshLeaseList");
                    sendBroadcast(intent);
                    finish();
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }

        });
    }

    /**
     * Centers the map on the point at zoom 18 and adds one marker there; a null point closes the
     * activity.
     */
    public void StoreAddress(LatLng point) {
        if (point != null) {
            //设置初始位置
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(point, 18);
            mBaiduMap.setMapStatus(status);
            //开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            //绘制标注
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.store_address);
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            // Each call adds another overlay and removes none, so repeated calls leave several
            // markers on the map.
            mBaiduMap.addOverlay(option);
        } else {
            finish();
        }
    }

    /**
     * Formats milliseconds as minutes and seconds with zero padding; 125000 ms gives 125 s, so
     * minute 2 and second 5, shown as "02:05". Minutes are not capped, so 6000000 ms shows as
     * "100:00".
     */
    public String formatTime(long timeMills) {
        long time = timeMills / 1000;
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":0" + second;
            } else {
                return "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                return minute + ":0" + second;
            } else {
                return minute + ":" + second;
            }
        }
    }

    @Override
    protected void onResume() {
        // The map view needs these lifecycle calls passed on to it, and here it resumes before the
        // activity's own super call.
        mMap.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMap.onDestroy();
        // The timer is cancelled here so that it does not keep ticking against destroyed views
        // after the activity ends.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
