/*
 * Shows the details of one rental order and offers actions that depend on its status. onCreate
 * binds the views, sets up the static widgets and a gesture-free map, then reads the order id from
 * the launching intent and requests the order. The success callback fills the fields and shows
 * either the daily or the monthly rent section. It also marks the location and turns orderstatus
 * into button labels and the ContactType and LockType modes. LayoutClick reads those modes and
 * rentOrderDetailInfo, so the lock and contact buttons only show a loading toast until a response
 * arrives.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.LockRecordAdapter;
import com.nortator.smartapartment.adapter.housekeeper.OccupantMsgAdapter;
import com.nortator.smartapartment.adapter.housekeeper.RentRecorderAdapter;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.housekeeper.RentOrderDetailBean;
import com.nortator.smartapartment.entity.housekeeper.RentOrderDetailInFo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.ImageLoader;

import org.xutils.ex.HttpException;

/**
 * mLoadingDialog, mOtherUtils, httpUtil and typeUtils are not declared here and come from
 * BaseActivity. Each view field is filled by ButterKnife.bind in onCreate and is null before that.
 */
public class OrderDetailActivity extends BaseActivity {

	/**
	 * 标题
	 */
	@Bind(R.id.title)
	TextView mTitle;
	/**
	 * 房源地址
	 */
	@Bind(R.id.address)
	TextView address;
	/**
	 * 租房协议
	 */
	@Bind(R.id.rtContent)
	TextView rtContent;
	/**
	 * 订单详情数据
	 */
	RentOrderDetailInFo rentOrderDetailInfo;
	/**
	 * Chooses what the contact button does: 1 asks for confirmation and then dials mPhone, and any
	 * other value opens CheckOutRoomActivity. It starts at 1 and is reset from orderstatus on a
	 * successful load.
	 */
	private int ContactType = 1;
	/**
	 * Chooses what the lock button does: 1 opens an IM chat with the order's openimuserid, and any
	 * other value opens HouseUnlockActivity for the apartment.
	 */
	private int LockType = 1;
	/**
	 * 租房订单id
	 */
	private String rentalId = null;
	/**
	 * 百度地图控制器
	 */
	private BaiduMap mBaiduMap = null;
	/**
	 * Number dialled by the contact button. It is copied from the response, so it stays null until
	 * the order has loaded.
	 */
	private String mPhone = null;
	public YWIMKit mIMKit = null;
	@Bind(R.id.map)
	TextureMapView mMap;
	@Bind(R.id.logo)
	ImageView logo;
	@Bind(R.id.image_month)
	ImageView imageMonth;
	@Bind(R.id.image_day)
	ImageView imageDay;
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
	@Bind(R.id.tv_total_day_rent)
	TextView tvTotalDayRent;
	@Bind(R.id.tv_day_deposit)
	TextView tvDayDeposit;
	@Bind(R.id.tv_total_day_money)
	TextView tvTotalDayMoney;
	@Bind(R.id.tv_total_month_rent)
	TextView tvTotalMonthRent;
	@Bind(R.id.tv_month_deposit)
	TextView tvMonthDeposit;
	@Bind(R.id.tv_total_month_money)
	TextView tvTotalMonthMoney;
	@Bind(R.id.status)
	TextView mStatus;
	@Bind(R.id.lock)
	TextView mLock;
	@Bind(R.id.contact)
	TextView mContact;
	@Bind(R.id.day_list)
	NoScrollListView mDayList;
	@Bind(R.id.month_list)
	NoScrollListView mMonthList;
	@Bind(R.id.person_list)
	NoScrollListView mPersonList;
	@Bind(R.id.lock_list)
	NoScrollListView mLockList;
	/**
	 * Rebuilt on each successful load, with mode 0 for daily orders or 1 for monthly ones, and
	 * attached to the matching list.
	 */
	RentRecorderAdapter rentRecorderAdapter = null;
	@Bind(R.id.rl_day_recorder)
	RelativeLayout rlDayRecorder;
	@Bind(R.id.rl_month_recorder)
	RelativeLayout rlMonthRecorder;
	@Bind(R.id.tv_total_month_late_fee)
	TextView tvTotalMonthLateFee;
	@Bind(R.id.scrollView)
	MyScrollView scrollView;
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.bottom_layout)
	LinearLayout mBottomLayout;

	/**
	 * The layout must be set before ButterKnife.bind, and bind must run before initControl touches
	 * the fields. Only after that does initDatas start the request whose callback fills them.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		initControl();
		initDatas();
	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		// The launching intent must carry a rentalId extra. It becomes the id in the request path
		// and the OrderId passed to the checkout screen.
		rentalId = getIntent().getExtras().getString("rentalId");
		// StoreAddress draws on mBaiduMap from the response callback, so the map controller must
		// be set before the request starts.
		mBaiduMap = mMap.getMap();
		getRentOrderDetal();
	}

	/**
	 * 初始化控件
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void initControl() {
		mTitle.setText("订单详情");
		imgMessage.setVisibility(View.GONE);
		scrollView.setFocusable(false);
		mDayList.setFocusable(false);
		mMonthList.setFocusable(false);
		mPersonList.setFocusable(false);
		mLockList.setFocusable(false);

		rtContent.setVisibility(View.VISIBLE);
		rtContent.setText("租房协议");
		rtContent.setTextColor(getResources().getColor(R.color.topic_color));
		Drawable drawable = ContextCompat.getDrawable(getApplicationContext(),
				R.mipmap.house_property_h);
		// setCompoundDrawables draws a drawable only within its bounds, so they are set
		// explicitly. The result is a 40 by 60 pixel icon left of the text, with a 15 pixel gap.
		drawable.setBounds(0, 0, 40, 60);
		rtContent.setCompoundDrawables(drawable, null, null, null);
		rtContent.setCompoundDrawablePadding(15);

		UiSettings uiSettings = mMap.getMap().getUiSettings();
		// With every gesture disabled the map works as a fixed preview. Zoom 9 is only a starting
		// view that StoreAddress replaces with zoom 18 on the house.
		uiSettings.setAllGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setZoomGesturesEnabled(false);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(9);
		mMap.getMap().animateMapStatus(mapStatusUpdate);
		mBaiduMap = mMap.getMap();
		mIMKit = IMKitManager.getInstance().getIMKit();

	}

	/**
	 * One handler serves all four clickable views, told apart by id. For example, with orderstatus
	 * 6 the lock button opens HouseUnlockActivity and the contact button opens
	 * CheckOutRoomActivity. With orderstatus 1 they open a chat and the call dialog.
	 */
	@OnClick({ R.id.imgback, R.id.rtContent, R.id.lock, R.id.contact })
	public void LayoutClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.imgback:
			finish();
			break;
		case R.id.rtContent:
			intent.setClass(this, RentalAgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.lock:
			// Until the response has set rentOrderDetailInfo, lock and contact stop here with a
			// toast instead of reading its fields.
			if (null == rentOrderDetailInfo) {
				mOtherUtils.showToast("订单信息加载中");
				return;
			}
			if (LockType == 1) {
				startActivity(mIMKit.getChattingActivityIntent(
						rentOrderDetailInfo.openimuserid, "YOUR_OPENIM_APP_KEY"));
			} else {
				intent.putExtra("HouseId", rentOrderDetailInfo.apartmentid);
				intent.setClass(this, HouseUnlockActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.contact:
			if (null == rentOrderDetailInfo) {
				mOtherUtils.showToast("订单信息加载中");
				return;
			}
			if (ContactType == 1) {
				// The call starts only from EnsureEvent, the dialog's confirm action. The dialog
				// cannot be dismissed by tapping outside it.
				CustomDialog dialog = new CustomDialog(this, "接下来会拨打"
						+ mPhone) {
					@Override
					public void EnsureEvent() {
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + mPhone));
						// ACTION_CALL needs the CALL_PHONE permission. If it is not granted, the
						// method returns without calling and the dialog stays open.
						if (ActivityCompat.checkSelfPermission(
								OrderDetailActivity.this,
								Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							return;
						}
						startActivity(intent);
						dismiss();
					}
				};
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} else {
				intent.putExtra("HouseId", rentOrderDetailInfo.apartmentid);
				intent.putExtra("OrderId", rentalId);
				intent.setClass(this, CheckOutRoomActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Loads the order and fills the screen from the response. The id is spliced into the path
	 * template, so rentalId "42" gives "apartmentrentorder/get/42". The loading dialog is
	 * dismissed on both the success and the error path.
	 */
	public void getRentOrderDetal() {
		mLoadingDialog.show(this, false);
		String api_house = "apartmentrentorder/get/{id}".replace("{id}",
				rentalId);
		httpUtil.getRequest(api_house, new LoggingCallback<RentOrderDetailBean>() {
			@Override
			public void onSuccess(RentOrderDetailBean result) {
				mLoadingDialog.dismiss();
				rentOrderDetailInfo = result.data;
				// ret 0 means the server accepted the request. Any other value only shows
				// result.msg and leaves the views as they are.
				if (result.ret == 0) {
					address.setText("地址：" + rentOrderDetailInfo.location);
					mPhone = rentOrderDetailInfo.phone;
					tvHouseTitle.setText(rentOrderDetailInfo.title);
					tvRoomNumber.setText("房间号：" + rentOrderDetailInfo.roomid);
					starttime.setText("开始时间："
							+ DateUtils2.formatDateChinese(Long
									.valueOf(rentOrderDetailInfo.starttime)));
					endtime.setText("结束时间："
							+ DateUtils2.formatDateChinese(Long
									.valueOf(rentOrderDetailInfo.endtime)));
					if (rentOrderDetailInfo.renttype==0){
						type.setText("预订类型：整套出租");
					}else {
						type.setText("预订类型：单间出租");
					}

					ImageLoader.loadImage(OrderDetailActivity.this,
							rentOrderDetailInfo.defaultpicurl, logo);
					// renttimetype 0 selects the daily section and adapter mode 0, and any other
					// value selects the monthly section and mode 1. Only the chosen section is
					// made visible here. Both show payamount, deposit and total formatted by
					// typeUtils.
					if (rentOrderDetailInfo.renttimetype == 0) {
						rentRecorderAdapter = new RentRecorderAdapter(
								OrderDetailActivity.this,
								rentOrderDetailInfo.apartmentrentplan, 0,
								rentOrderDetailInfo.orderstatus,rentOrderDetailInfo.payamount);
						tvTotalDayRent.setText("￥"
								+ typeUtils.formatMoney(rentOrderDetailInfo.payamount));
						tvDayDeposit.setText("￥"
								+ typeUtils.formatMoney(rentOrderDetailInfo.deposit));
						tvTotalDayMoney.setText("￥"
								+ typeUtils.formatMoney(rentOrderDetailInfo.total));
						mDayList.setVisibility(View.VISIBLE);
						mDayList.setAdapter(rentRecorderAdapter);
						imageDay.setVisibility(View.VISIBLE);
						rlDayRecorder.setVisibility(View.VISIBLE);
					} else {
						rentRecorderAdapter = new RentRecorderAdapter(
								OrderDetailActivity.this,
								rentOrderDetailInfo.apartmentrentplan, 1,
								rentOrderDetailInfo.orderstatus,rentOrderDetailInfo.payamount);
						imageMonth.setVisibility(View.VISIBLE);
						mMonthList.setVisibility(View.VISIBLE);
						rlMonthRecorder.setVisibility(View.VISIBLE);
						tvTotalMonthRent.setText("￥"
								+ typeUtils.formatMoney(rentOrderDetailInfo.payamount));
						tvMonthDeposit.setText("￥"
								+ typeUtils.formatMoney(rentOrderDetailInfo.deposit));
						tvTotalMonthMoney.setText("￥"
								+ typeUtils.formatMoney(rentOrderDetailInfo.total));
						mMonthList.setAdapter(rentRecorderAdapter);
						tvTotalMonthLateFee.setVisibility(View.GONE);
						tvTotalMonthLateFee.setText("其中滞纳金￥0.00 实际房租 "
								+ typeUtils.formatMoney(rentOrderDetailInfo.theactualrent));
					}
					OccupantMsgAdapter occupantMsgAdapter = new OccupantMsgAdapter(
							OrderDetailActivity.this,
							rentOrderDetailInfo.apartmentrentorderstay);
					mPersonList.setAdapter(occupantMsgAdapter);
					LockRecordAdapter lockRecordAdapter = new LockRecordAdapter(
							OrderDetailActivity.this,
							rentOrderDetailInfo.lockactionrecordlist);
					mLockList.setAdapter(lockRecordAdapter);
					// Centres and marks the map on the coordinates carried in the response.
					StoreAddress(new LatLng(Double
							.valueOf(rentOrderDetailInfo.latitude), Double
							.valueOf(rentOrderDetailInfo.longitude)));
					mMonthList.setFocusable(false);
					// Maps orderstatus onto the status label and the two button modes. Only 6
					// turns the contact button into checkout, and 2, 6 and 7 turn the lock button
					// into unlock. Status 9 hides both rent lists and the bottom bar but leaves
					// the modes unchanged. Values outside 0 to 9 change nothing here.
					if (rentOrderDetailInfo.orderstatus == 0) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 1;
						mLock.setText("在线聊天");
						mStatus.setText("未审核");
					} else if (rentOrderDetailInfo.orderstatus == 1) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 1;
						mLock.setText("在线聊天");
						mStatus.setText("未支付");
					} else if (rentOrderDetailInfo.orderstatus == 2) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 2;
						mLock.setText("开锁");
						mStatus.setText("已付完");
					} else if (rentOrderDetailInfo.orderstatus == 3) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 1;
						mLock.setText("在线聊天");
						mStatus.setText("未付完");
					} else if (rentOrderDetailInfo.orderstatus == 4) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 1;
						mLock.setText("在线聊天");
						mStatus.setText("已退款");
					} else if (rentOrderDetailInfo.orderstatus == 5) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 1;
						mLock.setText("在线聊天");
						mStatus.setText("未入住");
					} else if (rentOrderDetailInfo.orderstatus == 6) {
						ContactType = 2;
						mContact.setText("退房");
						LockType = 2;
						mLock.setText("开锁");
						mStatus.setText("已入住");
					} else if (rentOrderDetailInfo.orderstatus == 7) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 2;
						mLock.setText("开锁");
						mStatus.setText("退房中");
					} else if (rentOrderDetailInfo.orderstatus == 8) {
						ContactType = 1;
						mContact.setText("联系房东");
						LockType = 1;
						mLock.setText("在线聊天");
						mStatus.setText("已退房");
					} else if (rentOrderDetailInfo.orderstatus == 9) {
						mStatus.setText("已取消");
						mMonthList.setVisibility(View.GONE);
						mDayList.setVisibility(View.GONE);
						mBottomLayout.setVisibility(View.GONE);
					}

				} else {
					mOtherUtils.showToast(result.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only an HttpException produces a toast with its message. Any other error just
				// closes the loading dialog after the parent callback has run.
				super.onError(ex, isOnCallback);
				mLoadingDialog.dismiss();
				if (ex instanceof HttpException) { // 网络错误
					HttpException httpEx = (HttpException) ex;
					String msg = httpEx.getMessage();
					mOtherUtils.showToast(msg);
				}
			}
		});
	}

	/**
	 * 在地图上标记房源位置，位置为空时关闭页面
	 */
	public void StoreAddress(LatLng latlng) {
		if (null != latlng) {
			// Zoom 18 centred on the house replaces the zoom 9 view set in initControl.
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLngZoom(latlng, 18);
			mBaiduMap.setMapStatus(mapStatusUpdate);
			mBaiduMap.setMyLocationEnabled(true);
			BitmapDescriptor descriptor = BitmapDescriptorFactory
					.fromResource(R.mipmap.store_address);
			OverlayOptions option = new MarkerOptions().position(latlng).icon(
					descriptor);
			// Each call adds one more marker, and earlier overlays are not removed.
			mBaiduMap.addOverlay(option);
		} else {
			finish();
		}

	}

	@Override
	protected void onResume() {
		// TextureMapView needs the activity lifecycle forwarded to it. It resumes before the
		// activity's own onResume runs, and onDestroy releases it before the activity is torn
		// down.
		mMap.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMap.onDestroy();
		super.onDestroy();
	}


}
