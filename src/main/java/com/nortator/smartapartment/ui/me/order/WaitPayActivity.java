/*
 * Shows one unpaid order and lets the user pay for it, cancel it, or open one of its products.
 * onCreate reads the order id, number and origin from the launching intent, fills the header, then
 * requests the order details. The reply fills the contact, price and product views and starts a
 * countdown to the order time plus one day. A Handler re-reads the clock every 60 seconds to
 * refresh the hour and minute views, and the pay button treats 00:00 as expired. onDestroy sets
 * mDestroyed and drops pending ticks, so late replies and messages leave the views alone.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.MyOrderImgAdapter;
import com.nortator.smartapartment.base.BaseFragmentActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.dialog.DisApplyDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.UserMessage;
import com.nortator.smartapartment.entity.me.UserMessageBean;
import com.nortator.smartapartment.entity.me.order.GoodsProductList;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;

import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

/*
 * 待付款详情
 */
public class WaitPayActivity extends BaseFragmentActivity {
	@Bind(R.id.title)
	TextView Title1;// 支付状态
	@Bind(R.id.order_number)
	TextView order_number;// 订单编号
	@Bind(R.id.imgmessage)
	ImageView imgMessage;// 消息图标

	@Bind(R.id.username)
	CustomTextView username;// 用户名称
	@Bind(R.id.phone)
	CustomTextView phone;// 手机号码
	@Bind(R.id.address)
	TextView address;// 地址

	@Bind(R.id.single_time)
	TextView mSingleTime;//用户下单时间
	@Bind(R.id.goods_price)
	TextView goods_price;// 商品金额
	@Bind(R.id.all_price)
	TextView all_price;// 合计金额

	@Bind(R.id.imgback)
	ImageView imgBack;// 返回图标

	@Bind(R.id.finish_order)
	NoScrollListView finish_order;// 商品列表
	/**
	 * Order time text from the detail reply, in the yyyy-MM-dd HH:mm:ss pattern. Each tick
	 * recomputes the time left from it rather than counting down a stored value.
	 */
	String BackTime;//下单时间

	@Bind(R.id.timedown_hour)    TextView mTime_Hour;//剩余时间
	@Bind(R.id.timedown_min)    TextView mTime_Min;//剩余时间
	/**
	 * Hour and minute parts of the time left, written by getHoursDistance and shown by addPrefix.
	 * Both stay 0 until a future deadline is found.
	 */
	private long mHours;//小时
	private long mMinutes;//分钟

	String moneyTotal;// 商品价格
	UserMessage message;// 接受数据集
	public List<GoodsProductList> ProductList;//商品列表
	String id;
	/**
	 * Static, so it is shared by every instance; the detail request reads it. Paying and cancelling
	 * read this screen's own id.
	 */
	public static int orderId;//订单id
	String OrderNum;// 订单编号
	String invoice_up;// 发票抬头
	int GeneralId;//商品id
	boolean EnableSale=true;//商品是否在架；
	/**
	 * The intent's allorder value. After a successful cancel it decides whether isAllOrder is
	 * written as well.
	 */
	String orderType;

	/**
	 * Order matters here: getData must fill OrderNum before initControl shows it, and orderId
	 * before userMessage sends it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_pay);
		ButterKnife.bind(this);
		mLoadingDialog.showLoading(this);
		getData();
		mLoadingDialog.dismissLoading();
		initControl();
		userMessage();
		imgBack.setOnClickListener(new View.OnClickListener() {// 返回图标的点击

			@Override
			public void onClick(View v) {

				finish();

			}
		});

	}

	/**
	 * Uses intent data only; the order number and price are overwritten when the detail reply
	 * arrives.
	 */
	public void initControl() {
		Title1.setText("等待付款");
		order_number.setText(OrderNum);// 订单编号
		goods_price.setText(moneyTotal);// 商品金额
		imgMessage.setVisibility(View.INVISIBLE);
	}
	/**
	 * Gate for the countdown. The Handler reschedules only while this is true, and
	 * getHoursDistance posts a first tick only while it is false.
	 */
	private boolean isPlay=false;//计时器是否计时

	@OnClick({ R.id.btn_topay, R.id.btn_custom_service, R.id.btn_display })
	void LayoutClick(View v){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()){
			case R.id.btn_topay:
				// Expiry is read from the displayed text, not the clock. For example, an order
				// placed more than a day ago leaves mHours and mMinutes at 0, so both views read
				// 00.
				if (this.mTime_Hour.getText().equals("00")&&this.mTime_Min.getText().equals("00")){
					new SingleDialog(this, "该订单已过期") {
						@Override
						public void EnsureEvent() {
							dismiss();
						}
					}.show();
				}else {
					bundle.putString("Money", moneyTotal);
					bundle.putString("OrderId",id);
					bundle.putString("OrderNum", OrderNum);// 订单号
					bundle.putString("Shares", "goods");
					// Besides the extras, isShares=goods is written to dataManager. This screen
					// then finishes, so Back from payment skips it.
					HashMap<String,String>map=new HashMap<>();
					map.put("isShares","goods");
					dataManager.putAll(map);
					intent.setClass(this, PaymentActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
				break;
			case R.id.btn_custom_service:

				break;
			case R.id.btn_display:
				new DisApplyDialog(WaitPayActivity.this, "是否要取消订单") {
					@Override
					public void EnsureEvent() {

						HashMap<String, Object> map = new HashMap<>();
						map.put("type", "cancelorder");
						map.put("id", WaitPayActivity.this.id);

						// A nonzero ret shows the server's msg; errors only go to the base
						// callback's onError.
						httpUtil.getWithQuery(map, new LoggingCallback<CommonResponse>() {
							@Override
							public void onSuccess(CommonResponse result) {
								if (result.ret == 0) {
									// An invalid login or token ends handling here, before any
									// toast or flag.
									if (!LoginHelper.checkLoginAndToken(WaitPayActivity.this, result.AuthTicket)) {
										return;
									}
									Toast.makeText(WaitPayActivity.this, "取消成功", Toast.LENGTH_SHORT).show();

									SaveData();
									finish();
									// isCancel has already been written above for every successful
									// cancel. Only an origin other than waitpay adds
									// isAllOrder=true.
									if (orderType.equals("waitpay")){
										SaveData();
										finish();
									}else {
										HashMap<String, String> map = new HashMap<>();
										map.put("isAllOrder","true");
										dataManager.putAll(map);
										finish();
									}


								} else {
									Toast.makeText(WaitPayActivity.this, result.msg, Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onError(Throwable e, boolean isOnCallback) {
								super.onError(e, isOnCallback);

							}
						});

					}
				}.show();
				break;
			default:
				break;
		}

	}

	private void SaveData() {
		HashMap<String,String> map=new HashMap<>();
		map.put("isCancel","true");
		dataManager.putAll(map);
	}

	/**
	 * Requests getorderinfo for the static orderId. On ret 0 with a valid login, it fills the
	 * detail views and starts the countdown; a nonzero ret changes nothing.
	 */
	public void userMessage() {

		HashMap<String, Object> map = new HashMap<>();
		map.put("type", "getorderinfo");
		map.put("id", Integer.toString(orderId));
		httpUtil.getWithQuery(map, new LoggingCallback<UserMessageBean>() {

			@Override
			public void onSuccess(UserMessageBean result) {
				// The reply can arrive after onDestroy. Returning here keeps it from touching
				// views or posting timer messages.
				if (mDestroyed) {
					return;
				}
				if (result.ret == 0) {
					if(!LoginHelper.checkLoginAndToken(WaitPayActivity.this, result.AuthTicket)){return;}

					message = result.obj;
					// 接受数据
					// 收货人
					if (!TextUtils.isEmpty(message.ContacterName)){
						// Names longer than five characters are cut. For example, a
						// seven-character name shows its first five plus "...". An empty name
						// leaves the view as it was.
						if (message.ContacterName.length() > 5) {
							String name = message.ContacterName.substring(0, 5);
							username.setText(name + "...");
						} else {
							username.setText(message.ContacterName);
						}
					}
					// 手机号码
					phone.setText(message.Mobile);

					// 地址
					address.setText(message.Address);

					// 返回实体类中发票抬头
					invoice_up = message.InvoiceContent;
					// 订单编号
					order_number.setText(message.OrderNum);
					// 商品金额
					moneyTotal = message.MoneyTotal;
					// Both price views get the currency sign. moneyTotal is kept so the pay button
					// forwards the same amount.
					all_price.setText("￥" + moneyTotal);
					goods_price.setText("￥" + message.MoneyTotal);
					ProductList=message.ProductList;
					//下单时间
					mSingleTime.setText(message.InputTime.DateTime);

					//剩余时间
					BackTime=message.InputTime.DateTime;
					// getHoursDistance runs while isPlay is still false, so it posts the first
					// tick. start then lets later ticks reschedule themselves.
					getHoursDistance(BackTime);
					addPrefix();
					start();

					// 自定义适配器
					MyOrderImgAdapter Myadapter = new MyOrderImgAdapter(WaitPayActivity.this, message.ProductList,
                            message.MoneyTotal);
					finish_order.setAdapter(Myadapter);
					 // Starts as the first row's product id, read as text from the adapter. A
					 // click replaces it with the clicked row's ProductId.
					 GeneralId = Integer.parseInt(Myadapter.getProductID(0));
					finish_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							GeneralId = typeUtils.parseInteger(message.ProductList.get(position).ProductId);

							getEnableSale(GeneralId);


						}

					});

				}

			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);

			}
		});

	}
	/**
	 * Set when time is left but its hour and minute parts are both 0. addPrefix then shows 24:00
	 * once and clears it.
	 */
	private boolean isWrong=false;
	private boolean mDestroyed=false;
	/**
	 * Each message recomputes the time left from BackTime and posts the next one 60 seconds later.
	 * msg.what is decremented on each hop but does not affect the display.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// After stop(), a pending message does nothing and posts no follow-up, which ends the
			// chain.
			if(!isPlay){
				return;
			}
			int current=msg.what;

			getHoursDistance(BackTime);
			addPrefix();
			handler.sendEmptyMessageDelayed(--current, 60000);
		}
	};

	//启动计时器
	public void start(){
		this.isPlay=true;
	}
	//取消计时器
	public void stop(){
		this.isPlay=false;
	}

	/*时间前面补0*/
	public void addPrefix()
	{
		// Pads each part to two digits, e.g. mHours 7 shows 07 and mMinutes 45 stays 45.
		if (!isWrong){
			// add a zero to begin if current number less than 10
			if(mHours<10){
				this.mTime_Hour.setText("0"+mHours);
			}else{
				this.mTime_Hour.setText(mHours + "");
			}

			if(mMinutes<10){
				this.mTime_Min.setText("0"+mMinutes);
			}else{
				this.mTime_Min.setText(mMinutes + "");
			}
		}else{
			// For example, exactly 86400 seconds left gives 0 and 0, so the views show 24:00. A
			// minute later, 86340 seconds gives 23 and 59.
			isWrong=false;
			this.mTime_Hour.setText("24");
			this.mTime_Min.setText("00");
		}
	}
	/*获取两时间的间隔时间*/
	private void getHoursDistance(String nDate) {
		try {
			// The deadline is the order time plus one day. Both strings use the same fixed-width
			// pattern, so compareTo orders them by time. A deadline that is not in the future
			// leaves mHours and mMinutes unchanged.
			String nextIDay = DateUtils2.addOneDay(nDate, "yyyy-MM-dd HH:mm:ss");
			String sysTime = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss");

			if (nextIDay.compareTo(sysTime) > 0) {
				long second = DateUtils2.secondsBetween(sysTime, nextIDay);// 两个日期间隔的秒数

				// Worked example: 5430 seconds left gives 5430%86400/3600 = 1 hour and
				// 5430%3600/60 = 30 minutes. The leftover seconds are dropped.
				mHours=second%86400/3600;
				mMinutes=second%3600/60;
				if (second>0&&mHours==0&&mMinutes==0){
					isWrong=true;
				}

				//如果秒=0,停止计时器
				if (second==0){
					stop();
				}

				// Only the call made before start() posts a tick. Calls from the Handler skip this
				// because the Handler schedules its own next message.
				if (!isPlay){
					handler.sendEmptyMessageDelayed((int) second-1, 60000);
				}

			}
		} catch (Exception e) {
			// A parse or format failure is only logged, and the displayed time stays as it was.
			LogUtil.e("DistanceTime------->" + e, e);
		}
	}
	/*退出计时器*/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed=true;
		stop();
		// Passing null removes every pending tick, so the Handler no longer runs for this screen.
		handler.removeCallbacksAndMessages(null);
	}
	/*
	 * 获取商品是否在架
	 * */
	private void getEnableSale(int generalItemId) {

		// Checks whether the product is still on sale. On ret 0 with a valid login, true opens
		// ShopGoodsDetailsActivity with the id as GeneralId; otherwise a dialog reports it off the
		// shelf.
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", "checkproductenablesalse");
		map.put("generalid", generalItemId);

		httpUtil.getWithQuery(map, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse result) {
				if (result.ret == 0) {
					if (!LoginHelper.checkLoginAndToken(WaitPayActivity.this, result.AuthTicket)) {
						return;
					}

					EnableSale = Boolean.valueOf(result.data);
					if (EnableSale) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(WaitPayActivity.this, ShopGoodsDetailsActivity.class);
						bundle.putInt("GeneralId", generalItemId);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						new SingleDialog(WaitPayActivity.this, "该商品已经下架") {
							@Override
							public void EnsureEvent() {
								dismiss();
							}
						}.show();
					}

				}
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
			}
		});

	}
	/**
	 * Runs first in onCreate because every later step reads these fields. orderid fills both the
	 * static orderId and its text form id.
	 */
	public void getData(){
		Bundle bundle=this.getIntent().getExtras();
		orderId=bundle.getInt("orderid");
		id=Integer.toString(orderId);
		OrderNum=bundle.getString("OrderNum");
		orderType=bundle.getString("allorder");

	}
}
