/*
 * Drives the online payment screen for one order, whose amount, id, number and kind arrive as
 * Intent extras. For orders of kind "goods" it chains three requests: points credit, then points
 * ratio, then account balance. Other kinds go straight to the balance request with a ratio of -1.
 * Two switches, points on top and balance below, share Money, payMoney, integralMoney,
 * balanceMoney, UserExp, BalancePay, isTopOpen and isBottomOpen. Toggles that change state
 * recompute payMoney from Money, and HidePayButton then shows either the in-app confirm button,
 * when nothing is left to pay, or mOtherLayout. The kind string also picks the server type code
 * that each payment request sends.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.SwitchButton;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.ExplainDialog;
import com.nortator.smartapartment.dialog.GiveUpPayDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.Alipay;
import com.nortator.smartapartment.entity.housekeeper.shop.AlipayBean;
import com.nortator.smartapartment.entity.housekeeper.shop.WeiXin;
import com.nortator.smartapartment.entity.housekeeper.shop.WeiXinBean;
import com.nortator.smartapartment.entity.me.MyAcountBean;
import com.nortator.smartapartment.entity.me.MyAcountObject;
import com.nortator.smartapartment.entity.me.integral.UserExpBean;
import com.nortator.smartapartment.entity.me.integral.UserExpInfo;
import com.nortator.smartapartment.ui.me.account.MyBankCompleteActivity;
import com.nortator.smartapartment.ui.me.order.MyOrderActivity;
import com.nortator.smartapartment.utils.LoginHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 在线支付界面
 */

public class PaymentActivity extends BaseActivity implements Const {

	/**
	 * 0：关闭余额支付 1：开启余额支付
	 */

	int BalancePay = 1;
	/**
	 * 控制积分支付 0:关闭积分支付 1:开启积分支付
	 */
	int UserExp = 1;
	/***
	 * 订单金额
	 */
	String Money, OrderId, OrderNum,Shares;
	/** 应支付金额 **/
	double payMoney = 0.0;

	/**
	 * The generated binder reads these ids, so each must exist in activity_payment or binding
	 * fails inside onCreate.
	 */
	@Bind(R.id.imgmessage)
	ImageView imgMessage;// 消息按钮
	@Bind(R.id.stage_line)
	ImageView mStageLine;
	@Bind(R.id.integral_stage_line)
	ImageView mIntegralStageLine;
	@Bind(R.id.title)
	TextView Title;// 标题
	@Bind(R.id.money)
	TextView mMoney;// 金额

	@Bind(R.id.order)
	TextView mOrder;// 订单号

	@Bind(R.id.account)
	TextView mAccount;// 账户余额

	@Bind(R.id.chargeback)
	TextView mChargeback;// 余额充值

	@Bind(R.id.surplus)
	TextView mSurplus;

	/**
	 * Shows how much of the order is taken from the account balance under the current switch
	 * states.
	 */
	@Bind(R.id.balance)
	TextView mBalance;

	/**
	 * Shows the remainder still to pay after points and balance.
	 */
	@Bind(R.id.tv_needPay)
	TextView mTv_NeedPay;

	/**
	 * The balance switch; isBottomOpen and BalancePay mirror its state.
	 */
	@Bind(R.id.paybutton)
	SwitchButton mPayButton;// 余额支付开关按钮
	@Bind(R.id.pay_layout)
	RelativeLayout mPayLayout;

	@Bind(R.id.button_layout)
	RelativeLayout mButtonLayout;

	@Bind(R.id.layout_NeedPay)
	RelativeLayout mLayout_NeedPay;

	/**
	 * Shown instead of mPayAtOnce whenever payMoney is non-zero.
	 */
	@Bind(R.id.other_layout)
	RelativeLayout mOtherLayout;

	@Bind(R.id.pay_at_once)
	Button mPayAtOnce;

	@Bind(R.id.view)
	View mView;
	
	/**
	 * The points switch; isTopOpen and UserExp mirror its state.
	 */
	@Bind(R.id.integralbutton)
	SwitchButton mIntegralButton;
	
	@Bind(R.id.integral_pay)
	TextView mIntegralPay;
	@Bind(R.id.tvintegral)
	TextView tvIntegral;
	@Bind(R.id.integral_layout)
	RelativeLayout mIntegralLayout;

	/**
	 * Kept so a failed balance payment can close it, which also runs its dismiss listener and
	 * resets isClick.
	 */
	CustomDialog mCustomDialog;// 确认框

	/**
	 * Filled by getMyAccount; only its UserBalance is read here.
	 */
	MyAcountObject mMyAcountObject;// 账户金额
	/**
	 * Read from the extras with a default of 0, copied to dataManager, and forwarded after a
	 * successful integral-kind balance payment.
	 */
	int account;
	/**
	 * Created in onCreate; WeiXinPay hands the signed pay request to it.
	 */
	private IWXAPI api;
	/**
	 * Order matters here: the layout must be set before ButterKnife.bind, and bind must run before
	 * initControl, which writes to the bound views and starts the first network request.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		ButterKnife.bind(this);
		// Registered on the shared ActivityStack, the same stack the back dialog uses to close
		// MyOrderActivity instances.
		ActivityStack.getInstance().push(this);
		// The WeChat API object is created and registered once here, before any PayReq can be
		// sent.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");	
		api.registerApp("YOUR_WX_APP_ID");//向微信注册APP
		initControl();
	}
	/**
	 * 防止连续提交的变量
	 */
	boolean isClick = false;

	/**
	 * One handler serves all five clickable controls and dispatches on the view id; the binder
	 * routes every listener here.
	 */
	@OnClick({ R.id.imgback, R.id.alipay_layout, R.id.weixin_layout,
			R.id.pay_at_once,  R.id.integral_howMuch })
	public void LayoutClick(View v) {

		switch (v.getId()) {
		case R.id.imgback:

			// Back asks before leaving: integral purchases simply close, while other kinds open
			// the order list first.
			new GiveUpPayDialog(this, "是否放弃本次支付") {

				@Override
				public void EnsureEvent() {
					if(Shares.equals("integral")){
						finish();
					}else{
						startActivity(new Intent(PaymentActivity.this, MyOrderActivity.class));
						// finishAllOf runs right after startActivity. Since the launch is only
						// queued, the order list just requested does not exist yet at this point.
						ActivityStack.getInstance().finishAllOf(MyOrderActivity.class);
						finish();
					}
					
				}
			}.show();
			break;

		case R.id.alipay_layout:

			// The loading overlay is dismissed in the request callbacks.
			mLoadingDialog.showLoading(this, false);
			// The kind picks the server type code and the id key. The kind value "Shares" is
			// passed on as lowercase "shares", which falls into the orderId branch of AliPay and
			// WeiXinPay. Any unlisted kind is sent as "goods".
			if(Shares.equals("Shares")){
				AliPay("DQAlipayOnline",OrderId,"shares");
			}else if(Shares.equals("automobile")){
				AliPay("bxalipayonline",OrderId,"automobile");
			}else if(Shares.equals("integral")){
				AliPay("jfalipayonline",OrderId,"integral");
			}else{
				AliPay("AliPayOnline",OrderId,"goods");
			}
			
			break;

		case R.id.weixin_layout:

			mLoadingDialog.showLoading(this, false);
			if(Shares.equals("Shares")){
				WeiXinPay("DQWxpayOnline",OrderId,"shares");
				
			}else if(Shares.equals("automobile")){
				WeiXinPay("BXWxpayOnline",OrderId,"automobile");
				
			}else if(Shares.equals("integral")){
				WeiXinPay("jfwxpayonline",OrderId,"integral");
				
			}else{
				WeiXinPay("wxpayonline",OrderId,"goods");
			}
			
			

			break;

		case R.id.pay_at_once:

			// A payment from balance, points or both needs confirmation first.
			mCustomDialog = new CustomDialog(this, "是否确定要支付") {

				@Override
				public void EnsureEvent() {
					// isClick stops a second OK from sending another request while the dialog is
					// still open.
					if (!isClick) {
						isClick = true;
					if(Shares.equals("Shares")){
						// Non-goods kinds pay through payinbalance with a two-letter code; goods
						// orders use BalancePay, which sends the computed payMoney and the points
						// flag.
						BalanceDXFPay("DQ");
					}else if(Shares.equals("automobile")){
						BalanceDXFPay("BX");
					}else if(Shares.equals("integral")){
						BalanceDXFPay("JF");
					}else{
						BalancePay();
					}
//						 提交订单
					}
				}
			};
			mCustomDialog.show();
			// Whenever the dialog is dismissed, including by BalancePay's failure path, isClick is
			// cleared so a new confirmation can submit again.
			mCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					isClick = false;
				}
			});
			break;

		case R.id.integral_howMuch:
			
			// Opens the points explanation fetched from the server.
			getExplain();
			break;
		}
	}

	/** 微信支付 发送请求 **/
	public void WeiXinPay(final String type,String id,final String shares){

		// The id key depends on the kind: automobile sends insuranceid, integral sends Id, and all
		// others send orderId. The two switch flags go along so the request reflects whether
		// balance and points are applied.
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", type);
		if(shares.equals("automobile")){
			params.put("insuranceid", id);
		}else if(shares.equals("integral")){
			params.put("Id", id);
		}else{
			params.put("orderId", id);
		}
		params.put("isuserbalance", BalancePay);
		params.put("isuserexp", UserExp);
		

		httpUtil.getWithQuery(params, new LoggingCallback<WeiXinBean>() {

			@Override
			public void onSuccess(WeiXinBean data) {
				// A failed login or token check ends the callback here.
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {

					return;
				}
				// On success, the original order amount (Money, not payMoney), the WeChat marker
				// and the kind are saved to dataManager, because this activity finishes right
				// after handing the request to WeChat.
				if (data.ret == 0) {
					/** 保存数据 **/
					HashMap<String, String> map = new HashMap<>();
					map.put("PayMoney", String.valueOf(Money));
					map.put("isWeiXinPay", "true");
					map.put("isShares", shares);
					dataManager.putAll(map);
					WeiXin obj = data.obj;
					PayReq req = new PayReq();
					req.partnerId = obj.partnerId;
					req.prepayId = obj.prepayId;
					req.nonceStr = obj.nonceStr;
					req.timeStamp = obj.timeStamp;
					// The other fields are copied from the server's signed prepay result;
					// packageValue is the fixed string the WeChat SDK expects for app payments.
					req.packageValue = "Sign=WXPay";
					req.sign = obj.sign;
					// finish() follows at once, so nothing in this activity waits for the payment
					// result.
					api.sendReq(req);
					finish();
				} else
					
					TipAliPayWeiXin("微信支付忙碌，请稍后重试");
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				TipAliPayWeiXin("微信支付忙碌，请稍后重试");
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}
		});
	}

	/** 支付宝支付 发送请求 **/
	public void AliPay(final String type, String id, final String shares) {

		// Uses the same parameter rules as WeiXinPay: id key chosen by kind, plus both switch
		// flags.
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", type);
		if(shares.equals("automobile")){
			params.put("insuranceid", id);
		}else if(shares.equals("integral")){
			params.put("Id", id);
		}else{
			params.put("orderId", id);
		}
		params.put("isuserbalance", BalancePay);
		params.put("isuserexp", UserExp);
		

		httpUtil.getWithQuery(params, new LoggingCallback<AlipayBean>() {

			@Override
			public void onSuccess(AlipayBean data) {

				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					return;
				}
				// Forwards the signed order string and payMoney to AliPayActivity, whereas the
				// WeChat path stores Money.
				if (data.ret == 0) {
					Alipay obj = data.obj;
					Intent mIntent = new Intent();
					mIntent.putExtra("Alipay", obj.alipay);
					mIntent.putExtra("PayMoney", String.valueOf(payMoney));
					HashMap<String, String> map = new HashMap<>();
					map.put("isShares", shares);
					dataManager.putAll(map);
					mIntent.setClass(PaymentActivity.this, AliPayActivity.class);
					startActivity(mIntent);
					// For automobile the screen stays open behind AliPayActivity; every other kind
					// is closed.
					if(!shares.equals("automobile")){
						finish();
					}
					
				} else 
					
					TipAliPayWeiXin("支付宝支付忙碌，请稍后重试");
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				TipAliPayWeiXin("支付宝支付忙碌，请稍后重试");
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}
		});
	}

	/**
	 * Serves both providers' failures; confirming always closes the screen.
	 */
	private void TipAliPayWeiXin(String des) {

		new SingleDialog(PaymentActivity.this, des) {

			@Override
			public void EnsureEvent() {
				finish();
			}
		}.show();

	}

	/**
	 * Points credit in currency, rounded to two decimals. It is zero until getUserIntegral
	 * succeeds, and getMyAccount forces it back to zero when the order is below NoIntegral.
	 */
	double integralMoney = 0.0;
	
	/**
	 * Filled from UserBalance by getMyAccount.
	 */
	double balanceMoney=0.0;
	/**
	 * First link of the goods chain: on success it configures the points switch and then calls
	 * getIntegral, which in turn calls getMyAccount.
	 */
	public void getUserIntegral(){//积分接口
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("type","GetExpMoney");
		params.put("orderid", OrderId);
		httpUtil.getWithQuery(params, new LoggingCallback<UserExpBean>() {
			@Override
			public void onSuccess(UserExpBean data) {
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					return;
				}
				if(data.ret==0){
					UserExpInfo obj = data.obj;
					integralMoney = typeUtils.roundTo2Digits(obj.ExpMoney);
					tvIntegral.setText("可用"+obj.ExpNumber+"通用积分抵"+" ¥"+integralMoney);
					// ExpNumber arrives as a string and must parse as a number. With any points
					// the switch starts on and gets a working listener; otherwise it is pinned
					// off.
					if(Double.parseDouble(obj.ExpNumber) > 0){
						mIntegralButton.setState(true);
						isTopOpen = true;
						// Both callbacks restart from Money, so repeated toggles never subtract a
						// credit twice.
						mIntegralButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
							@Override
							public void toggleToOn() {
								mIntegralButton.setState(true);
								isTopOpen = true;
								UserExp = 1;
								payMoney = Double.parseDouble(Money);
								// With balance off, only points reduce the amount, floored at
								// zero. For example, Money 50 with credit 20 leaves 30, and with
								// credit 60 leaves 0.
								if (!isBottomOpen) {
									if(integralMoney >= payMoney){
										payMoney = 0;
										mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
										HidePayButton(payMoney);
									}else{
										payMoney = payMoney - integralMoney;
										mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
										HidePayButton(payMoney);
									}
								} else { // 余额支付打开
									if (balanceMoney >= payMoney) {
										// Inside this branch the balance covers payMoney and
										// isBottomOpen is true, so the test depends only on
										// integralMoney < payMoney. If points fall short, balance
										// pays the rest (Money 50, credit 20 shows 30). If points
										// alone cover the order, COIBState turns balance off and
										// the label shows the full amount.
										if (balanceMoney < payMoney || !isBottomOpen || integralMoney < payMoney) 
											mBalance.setText("¥" + typeUtils.formatMoney(payMoney - integralMoney));
										else{
											COIBState(1,0,true,false);
											mBalance.setText("¥" + typeUtils.formatMoney(payMoney));
										}
										payMoney = 0;
										mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
										HidePayButton(payMoney);
									} else {
										// Balance is short: if points alone cover the order,
										// balance is switched off and nothing remains.
										if(integralMoney >= payMoney && isBottomOpen){
											COIBState(1,0,true,false);
											payMoney = 0;
											mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
											HidePayButton(payMoney);
										}else{
											// Otherwise points go first and balance fills the gap.
											// Money 100, credit 20, balance 50 leaves 30 to pay
											// elsewhere; Money 60, credit 20, balance 50 leaves 0,
											// with 40 shown as taken from balance.
											if(payMoney - integralMoney - balanceMoney < 0)
											{
												mBalance.setText("¥" + typeUtils.formatMoney(payMoney - integralMoney));
												payMoney = 0;
												HidePayButton(payMoney);
											}else{
												mBalance.setText("¥" + balanceMoney);
												payMoney = Double.parseDouble(typeUtils.formatMoney(payMoney - integralMoney - balanceMoney));
												HidePayButton(payMoney);
											}
											mTv_NeedPay.setText("¥"+payMoney);
										}
									}
								}
							}
							
							// Points off: UserExp becomes 0 and the full amount applies, reduced
							// only by balance when that switch is on. For example, Money 50 with
							// balance 30 leaves 20.
							@Override
							public void toggleToOff() {
								mIntegralButton.setState(false);
								isTopOpen = false;
								UserExp = 0;
								payMoney = Double.parseDouble(Money);
								if(!isBottomOpen){//余额支付关闭
									mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
									HidePayButton(payMoney);
								}else{//余额支付打开
									if (balanceMoney >= payMoney) {
										mBalance.setText("¥" + typeUtils.formatMoney(payMoney));
										payMoney = 0;
										mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
										HidePayButton(payMoney);
									} else {
										mBalance.setText("¥" + typeUtils.formatMoney(balanceMoney));
										payMoney = payMoney - balanceMoney;
										mTv_NeedPay.setText("¥" + payMoney);
										HidePayButton(payMoney);
									}
								}
							}
						});
					}else{
						// With no points the switch is held off, and both callbacks just reassert
						// the off state.
						mIntegralButton.setState(false); 
						isTopOpen = false;
						mIntegralButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
							
							@Override
							public void toggleToOn() {
								mIntegralButton.setState(false);
								isTopOpen = false;
							}
							
							@Override
							public void toggleToOff() {
								mIntegralButton.setState(false);
								isTopOpen = false;
							}
						});
					}
					// The ratio request runs only after a successful points response, so a failed
					// points request never loads the balance.
					getIntegral();
				}else{
					mOtherUtils.showToast(data.msg);
				}
			}
			
			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
			}
			
		});
	}
	/**
	 * Fetches the points ratio as text in data, parses it, and passes it to getMyAccount. A
	 * non-zero ret shows the server message and stops the chain.
	 */
	public void getIntegral(){
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "integralratio");
		
		httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse data) {
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					return;
				}
				if(data.ret==0){
					getMyAccount(Double.parseDouble(data.data));
				}else{
					mOtherUtils.showToast(data.msg);
				}
			}
			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				
			}
		});
	}
	/**
	 * Set to 1/ratio in getMyAccount; orders below it get no points. For example, ratio 0.01 gives
	 * 100, so an order of 80 hides the points row.
	 */
	double NoIntegral=0.0;
	/** 获取我的账户余额 **/
	public void getMyAccount(final double ratio) {

		// A ratio of -1 marks the non-goods path. Each successful response here also installs a
		// fresh balance switch listener.
		mLoadingDialog.showLoading(this, false);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "DQMyAccout");

		httpUtil.postForm(params, new LoggingCallback<MyAcountBean>() {

			@Override
			public void onSuccess(MyAcountBean data) {
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					return;
				}

				if (data.ret == 0) {

					mMyAcountObject = data.obj;
					// payMoney is reset to the full amount, replacing whatever the points listener
					// computed earlier.
					balanceMoney = mMyAcountObject.UserBalance;
					payMoney = Double.valueOf(Money);
					// With ratio -1 the threshold check is skipped. Otherwise an order below
					// 1/ratio hides the points row and drops the credit to zero before the cases
					// below.
					if(ratio!=-1){
						NoIntegral = 1/ratio;//不足积分使用额
						if(payMoney < NoIntegral)
						{
							mIntegralLayout.setVisibility(View.GONE);
							mIntegralStageLine.setVisibility(View.GONE);
							integralMoney = 0;
						}
					}
					
					// The cases below depend on which sources hold money: neither, points only,
					// balance only, or both. With neither, both flags go to 0 and mOtherLayout is
					// shown.
					if (balanceMoney == 0 && integralMoney == 0) {
						UserExp = 0;
						BalancePay=0;
						mOtherLayout.setVisibility(View.VISIBLE);
					} else if(balanceMoney == 0 && integralMoney > 0){	
						mIntegralButton.setState(true);
						isTopOpen = true;
						isBottomOpen = false;
						UserExp = 1;
						BalancePay=0;
						mPayLayout.setVisibility(View.VISIBLE);
						mButtonLayout.setVisibility(View.GONE);
						mIntegralStageLine.setVisibility(View.GONE);
						payMoney = Double.parseDouble(typeUtils.formatMoney(Math.max(0, payMoney - integralMoney)));
						mTv_NeedPay.setText("¥"+ typeUtils.formatMoney(payMoney));
						if(integralMoney >= payMoney)
						{
							if(payMoney == 0){
								HidePayButton(payMoney);
							}
							else
								HidePayButton(payMoney);
						}
						else
							HidePayButton(payMoney);
					} else {
						// Balance only: balance pays up to the full amount. For example, Money 80
						// with balance 50 shows 50 used and 30 left.
						if(balanceMoney > 0 && integralMoney == 0){
							mPayButton.setState(true);
							isBottomOpen = true;
							UserExp = 0;
							BalancePay=1;
							mPayLayout.setVisibility(View.VISIBLE);
							mButtonLayout.setVisibility(View.VISIBLE);
							if (balanceMoney >= payMoney) {
								mBalance.setText("¥"+ typeUtils.formatMoney(payMoney)); 
								payMoney = 0;
								mTv_NeedPay.setText("¥"+ typeUtils.formatMoney(payMoney));
								HidePayButton(payMoney);
							} else {
								payMoney = Double.parseDouble(typeUtils.formatMoney(payMoney - balanceMoney));
								mBalance.setText("¥" + typeUtils.formatMoney(balanceMoney));
								mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
								HidePayButton(payMoney);
							}
						}else if(balanceMoney > 0 && integralMoney > 0){
							mPayButton.setState(true);
							isBottomOpen = true;
							UserExp = 1;
							BalancePay=1;
							// Balance covers the whole order. If points do too, COIBState keeps
							// points and turns balance off; otherwise balance pays what points
							// leave (Money 50, credit 20 shows 30).
							if(balanceMoney >= Double.valueOf(Money)){
								if(integralMoney >= Double.valueOf(Money)){
									COIBState(1,0,true,false);
									mBalance.setText("¥" + Double.valueOf(Money));
								}else{
									mBalance.setText("¥" + Double.valueOf((Double.valueOf(Money)-integralMoney)));
								}
								payMoney = 0;
								mTv_NeedPay.setText("¥"+ typeUtils.formatMoney(payMoney));
								mPayLayout.setVisibility(View.VISIBLE);
								HidePayButton(payMoney);
							}else{
								{
									mPayLayout.setVisibility(View.VISIBLE);
									// Balance is short but points cover the order: the threshold
									// test chooses between balance only (points flag 0) and points
									// only (balance off, nothing left).
									if(integralMoney >= Double.valueOf(Money)){
										if(ratio != -1){
											if(payMoney < NoIntegral){//不够积分使用的
												mPayButton.setState(true);
												isBottomOpen = true;
												BalancePay=1;
												UserExp = 0;
												mBalance.setText("¥"+balanceMoney);
												payMoney = Double.parseDouble(typeUtils.formatMoney(payMoney - balanceMoney));
												mTv_NeedPay.setText("¥" + payMoney);
												HidePayButton(payMoney);
											}else{
												mPayButton.setState(false);
												isBottomOpen = false;
												BalancePay=0;
												mBalance.setText("¥" + balanceMoney);
												payMoney = 0;
												HidePayButton(payMoney);
											}
										}
									}else
									{
										// Same split as in the toggles: if points plus balance
										// exceed the amount nothing is left, otherwise the
										// remainder is shown and left to mOtherLayout.
										if(payMoney - integralMoney - balanceMoney < 0){
											mBalance.setText("¥" + typeUtils.formatMoney(payMoney - integralMoney));
											payMoney = 0;
											HidePayButton(payMoney);
										}else{
											mBalance.setText("¥" + balanceMoney);
											payMoney = Double.parseDouble(typeUtils.formatMoney(payMoney - integralMoney - balanceMoney));
											HidePayButton(payMoney);
										}
										mTv_NeedPay.setText("¥"+payMoney); 
									}
								}
							}
							
						}
					}
					// Both callbacks restart from Money. Turning balance on while points alone
					// would cover the order switches points off via COIBState, so the switch just
					// turned on takes precedence.
					mPayButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {

						@Override
						public void toggleToOn() {
							mPayButton.setState(true);
							isBottomOpen = true;
							BalancePay = 1;
							payMoney = Double.parseDouble(Money);

							// Points off: Money 80 with balance 100 shows 80 taken and the confirm
							// button; with balance 50 it leaves 30.
							if (!isTopOpen) {
								if (balanceMoney >= payMoney) {
									mPayAtOnce.setVisibility(View.VISIBLE);
									mOtherLayout.setVisibility(View.GONE);
									mBalance.setText("¥" + typeUtils.formatMoney(Double.parseDouble(Money)));
									payMoney = 0;
									mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
									HidePayButton(payMoney);
								} else {
									mBalance.setText("¥" + typeUtils.formatMoney(balanceMoney));
									payMoney = Double
											.parseDouble(typeUtils.formatMoney(payMoney - balanceMoney));
									mTv_NeedPay.setText("¥" + payMoney);
									HidePayButton(payMoney);
								}
							} else { // 积分支付打开
								if (balanceMoney >= payMoney) {
									if(integralMoney >= payMoney && isTopOpen){
										COIBState(0,1,false,true);
										mBalance.setText("¥" + typeUtils.formatMoney(Double.parseDouble(Money)));
									}else
										mBalance.setText("¥" + typeUtils.formatMoney(payMoney - integralMoney));
									payMoney = 0;
									mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
									HidePayButton(payMoney);
								} else {
									// Balance alone is short but points would cover the order:
									// points are switched off anyway, and Money minus balance
									// remains.
									if(integralMoney >= payMoney && isTopOpen){
										COIBState(0,1,false,true);
										payMoney = Double.parseDouble(typeUtils.formatMoney(payMoney - balanceMoney));
										mTv_NeedPay.setText("¥" + payMoney);
										HidePayButton(payMoney);
									}else{
										if(payMoney - integralMoney - balanceMoney < 0){
											mBalance.setText("¥" + typeUtils.formatMoney(payMoney - integralMoney));
											payMoney = 0;
											HidePayButton(payMoney);
										}else{
											mBalance.setText("¥" + balanceMoney);
											payMoney = Double.parseDouble(typeUtils.formatMoney(payMoney - integralMoney - balanceMoney));
											HidePayButton(payMoney);
										}
										mTv_NeedPay.setText("¥"+payMoney); 
									}
								}
							}
						}
							
						// Balance off: without points the full price applies. With points on, an
						// order below the threshold keeps the full price; otherwise Money minus
						// the credit, floored at zero, remains.
						@Override
						public void toggleToOff() {
							mPayButton.setState(false);
							isBottomOpen = false;
							BalancePay = 0;
							payMoney = Double.parseDouble(Money);

							if (!isTopOpen) {
								if (balanceMoney >= payMoney) {
									if(integralMoney >= payMoney && !isTopOpen)
										HidePayButton(payMoney);
									else
										HidePayButton(payMoney);
								}else
									{HidePayButton(payMoney);}
								mTv_NeedPay.setText("¥"+ typeUtils.formatMoney(payMoney));
							} else {
								if (ratio != -1 && payMoney < NoIntegral) {//不够积分使用额，修改 Payamount 为原总价
									payMoney = Double.parseDouble(Money);
								} else {
									payMoney = Double.parseDouble(typeUtils.formatMoney(Math.max(0, Double.parseDouble(Money) - integralMoney)));
								}
								mTv_NeedPay.setText("¥" + typeUtils.formatMoney(payMoney));
								HidePayButton(payMoney);
							}
						}
					});
				} else {
					mOtherUtils.showToast(data.msg);
				}

			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}
		});

	}

	/** 余额支付 **/
	public void BalancePay() {

		// Goods-order payment from balance and points. It sends payMoney, the remainder after the
		// switches, together with the points flag; since the confirm button is visible only while
		// payMoney is 0, that is the usual value sent.
		mLoadingDialog.showLoading(this, false);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "setAddPayment");
		params.put("OrderId", OrderId);
		params.put("Money", payMoney);
		params.put("PayPassword", " ");// 不需要密码参数
		params.put("isuserexp", UserExp);

		httpUtil.postForm(params, new LoggingCallback<CommonResponse>() {

			@Override
			public void onSuccess(CommonResponse data) {

				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					return;
				}

				if (data.ret == 0) {
					mOtherUtils.showToast("支付成功");

					HashMap<String, String> map = new HashMap<>();
					// On success Money, not payMoney, is stored as PayMoney before
					// PaySuccessActivity opens.
					map.put("PayMoney", String.valueOf(Money));

					dataManager.putAll(map);

					startActivity(new Intent(PaymentActivity.this,
							PaySuccessActivity.class));
					finish();
				} else {
					
					mOtherUtils.showToast("订单已支付或订单异常，请重试");
					// Dismissing the confirm dialog also runs its dismiss listener, which clears
					// isClick so the user can retry.
					if(mCustomDialog != null)
						mCustomDialog.dismiss();
				}

			}
			
			
			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}
		});
	}
	
	/** 站内余额支付，payType: DQ / BX / JF **/
	public void BalanceDXFPay(String payType) {

		// In-balance payment for non-goods kinds, keyed by the order Id and the DQ, BX or JF code.
		mLoadingDialog.showLoading(this, false);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "payinbalance");
		params.put("Id", OrderId);
		params.put("paytype", payType);

		httpUtil.postForm(params, new LoggingCallback<CommonResponse>() {

			@Override
			public void onSuccess(CommonResponse data) {

				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					return;
				}

				if (data.ret == 0) {
					mOtherUtils.showToast("支付成功");
					// The integral kind opens MyBankCompleteActivity, passing the account value
					// read from the extras, before this screen closes.
					if(Shares.equals("integral")){
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("Type", "integral");
						bundle.putInt("account", account);
						intent.putExtras(bundle);
						intent.setClass(PaymentActivity.this, MyBankCompleteActivity.class);
						startActivity(intent);
					}
					finish();
				} else {
					mOtherUtils.showToast(data.msg);
				}
			}

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}
		});
	}
	/**获取积分明细说明**/
	public void getExplain(){
		// Shows the server's points description in a dialog; OK closes only the dialog.
		mLoadingDialog.showLoading(this, false);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", "integraldescription");
		
		
		httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
			@Override
			public void onSuccess(CommonResponse data) {
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
				if (!LoginHelper.checkLoginAndToken(PaymentActivity.this, data.AuthTicket)) {
					
					return;
				}
				if (data.ret == 0) {
					new ExplainDialog(PaymentActivity.this,data.data,"积分明细"){
					
						@Override
						public void EnsureEvent() {
							dismiss();
						}
					}.show();
					
				} else
					mOtherUtils.showToast(data.msg);
			}
			
			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				
				if(mLoadingDialog != null)
					mLoadingDialog.dismissLoading();
			}
		});
	
	}
	/**初始化**/
	private void initControl(){
		// Requires Intent extras in which Money parses as a number and Shares is non-null; the
		// values read here feed every later request.
		imgMessage.setVisibility(View.GONE);
		Title.setText(R.string.online_pay_ways);
		Bundle bundle = getIntent().getExtras();
		Money = bundle.getString("Money");
		mMoney.setText("¥"+typeUtils.formatMoney(Money));
		OrderId = bundle.getString("OrderId");
		OrderNum = bundle.getString("OrderNum");
		Shares = bundle.getString("Shares");
		account = bundle.getInt("account",0);
		HashMap<String, String> map = new HashMap<>();
		map.put("account",String.valueOf(account));
		dataManager.putAll(map);
		mOrder.setText(OrderNum);
		
		// Only goods orders offer points; other kinds go straight to the balance with ratio -1 and
		// hide the points row.
		if(Shares.equals("goods")){
			getUserIntegral();
			isIntegral = true;
		}
		else{
			getMyAccount(-1);
			mIntegralLayout.setVisibility(View.GONE);
			mIntegralStageLine.setVisibility(View.GONE);
		}
	}
	/**
	 * Set true only for goods orders.
	 */
	boolean isIntegral = false;
	/**
	 * These mirror the points and balance switches. The listeners read them to learn the other
	 * switch's state, so they must change together with setState.
	 */
	boolean isTopOpen = true;
	boolean isBottomOpen = true;
	/**
	 * Sets both switches, their mirror flags and both request flags in one step. For example,
	 * (1,0,true,false) keeps points and drops balance.
	 */
	private void COIBState(int userexp, int balancepay, boolean mIB_State, boolean mPB_State){
		
		mIntegralButton.setState(mIB_State);//设置按钮图片
		isTopOpen = mIB_State;
		UserExp = userexp;
		mPayButton.setState(mPB_State);
		isBottomOpen = mPB_State;
		BalancePay = balancepay;
	}
	/**
	 * Compares with 0 exactly: only a zero remainder shows the in-app confirm button, and any
	 * other value hides it and shows mOtherLayout.
	 */
	private void HidePayButton(double money){
		if(money ==0){
			mPayAtOnce.setVisibility(View.VISIBLE);
			mOtherLayout.setVisibility(View.GONE);
		}else{
			mPayAtOnce.setVisibility(View.GONE);
			mOtherLayout.setVisibility(View.VISIBLE);
		}
	}
}
