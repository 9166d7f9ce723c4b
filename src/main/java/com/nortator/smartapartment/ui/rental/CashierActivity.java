/*
 * Shows a checkout screen for one order and pays it through WeChat, Alipay or the account balance.
 * The integer PayType from the launching Intent's extras picks the visible rows, the extras key
 * for the order id, where the amount comes from and every payment endpoint. onCreate binds the
 * views and runs initControl, which loads the amounts and registers the WeChat API. The confirm
 * button sends control to WexinPay, AliPay or loseMoneyPay according to the checked radio. Alipay
 * reports back through mHandler, and the balance path confirms success in a dialog.
 */
package com.nortator.smartapartment.ui.rental;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.LoseTopayPwdDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.entity.rental.AliPayBean;
import com.nortator.smartapartment.entity.rental.CashierBean;
import com.nortator.smartapartment.entity.rental.CashierInfo;
import com.nortator.smartapartment.entity.rental.WXPayBean;
import com.nortator.smartapartment.entity.rental.WXPayResult;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.account.PayManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.GroupBuyActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalOrderManagerActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.alipay.AuthResult;
import com.nortator.smartapartment.utils.alipay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CashierActivity extends BaseActivity {
    /**
     * These are the what codes that mHandler switches on; pay posts SDK_PAY_FLAG with the Alipay
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rent)
    TextView tvRent;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.weixin_radio)
    RadioButton weixinRadio;
    @Bind(R.id.alipay_radio)
    RadioButton alipayRadio;
    @Bind(R.id.deposit)
    TextView tvDeposit;
    @Bind(R.id.pay_money)
    TextView tvPayMoney;
    @Bind(R.id.lock_line)
    View mLockLine;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.lock_deposit)
    TextView mLockDeposit;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.lose_radio)
    RadioButton lose_radio;
    @Bind(R.id.ctv_lose_money)
    CustomTextView ctv_lose_money;
    /**
     * Payment scenario code read in initControl. It stays 0 when the extra is missing, so a bare
     * launch takes the branch that reads the 'orderId' extra.
     */
    private int PayType = 0;

    /**
     * Order string returned by the Alipay endpoint, which pay hands to the Alipay SDK.
     */
    private String AlipayNum;
    /**
     * Sent with or appended to every request. It comes from 'orderId', 'LockId' or the JSON extra,
     * depending on PayType.
     */
    private String orderId;
    /**
     * Amount due, set from the 'money' extra for 3001 or by GetMoney. loseMoneyPay shows it in the
     * password dialog; getLockMoney only displays its amount and does not store it here.
     */
    private double payamount;
    private double cardfees;
    private double deposit;
    /**
     * Rent from GetMoney; WexinPay records it under the PayMoney key.
     */
    private double goodsMoney;

    private IWXAPI api;
    /**
     * Parsed from the 'json' extra when PayType is 1001; only its 'oderid' value is read.
     */
    private JSONObject lockOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views exist, and initControl must
        // run after binding because it writes to the bound fields.
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        // Sets the screen title and hides the message icon before any extras are read.
        mTitle.setText("收银台");
        imgMessage.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            PayType = extras.getInt("PayType", 0);
            // 3001 hides the rent and deposit rows because its amount arrives ready-made in the
            // extras.
            if (PayType == 3001) {
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                tvRent.setVisibility(View.GONE);
                tvDeposit.setVisibility(View.GONE);//押金
                orderId = extras.getString("orderId");
            } else if (PayType == 1001) {
                lose_radio.setVisibility(View.GONE);
                ctv_lose_money.setVisibility(View.GONE);
                weixinRadio.setChecked(true);//用微信支付
                textView2.setVisibility(View.GONE);
                tvDeposit.setVisibility(View.GONE);
                lockOrderDetail = JSONObject.parseObject(extras.getString("json"));
                orderId = lockOrderDetail.getString("oderid");
            } else if (PayType == 0) {
                orderId = extras.getString("orderId");
            } else {
                orderId = extras.getString("LockId");
            }

            // 3001 uses the 'money' extra twice, once as text and once parsed. For example, "12.5"
            // shows ￥12.5 and sets payamount to 12.5, while a non-numeric value makes parseDouble
            // throw NumberFormatException.
            if (PayType == 3001) {
                tvPayMoney.setText("￥" + extras.getString("money"));
                payamount = Double.parseDouble(extras.getString("money"));
            } else if (PayType == 1001) {
                // Only 1001 uses the lock cashier endpoint; all other codes except 3001 use
                // GetMoney.
                getLockMoney();
            } else {
                GetMoney();
            }

//           实例化微信API
            api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
//             将应用的appid注册到微信
            api.registerApp("WX_APP_ID_PLACEHOLDER");

        } else {
            // Without extras there is no order to pay, so the screen closes after a toast.
            mOtherUtils.showToast("收银信息异常，请重试");
            finish();
        }
    }

    /**
     * All five ids reach this method through the view binder, but only imgback and sure act here.
     * Tapping a radio only changes which one is checked.
     */
    @OnClick({R.id.imgback, R.id.sure, R.id.weixin_radio, R.id.alipay_radio, R.id.lose_radio})
    public void LayoutClick(View v) {

        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;

            case R.id.sure:
                // The checks run in priority order: WeChat first, then Alipay, and balance
                // otherwise. The two gateway paths show a non-cancelable loading dialog that their
                // callbacks dismiss, while the balance path shows none until a password has been
                // entered.
                if (weixinRadio.isChecked()) {

                    mLoadingDialog.showDialog(this, false);
                    WexinPay();
                    return;
                } else if (alipayRadio.isChecked()) {
//                    支付宝
                    mLoadingDialog.showDialog(this, false);
                    AliPay();
                    return;
                } else {
                    //  余额支付
                    lose_radio.isChecked();
                    loseMoneyPay();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Posts {"orderid": orderId} to a path chosen by PayType. Codes 3001, 1001 and 0 each have
     * their own path, and every other code uses the smart-lock record path. On success the
     * returned string goes to pay; on error only the loading dialog is dismissed.
     */
    public void AliPay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderid", orderId);
        String url = PayType == 3001 ? "pay/alipay/writeorder" : PayType == 1001 ? "pay/alipay/bulock" : PayType == 0 ? "pay/alipay" : "pay/alipay/smartlockrecord";

        httpUtil.postJson(url, jsonObject.toString(), new LoggingCallback<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean result) {
                mLoadingDialog.dismissDialog();
                AlipayNum = result.result;
                pay(AlipayNum);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismissDialog();
            }

        });

    }

    /**
     * Used only for PayType 1001. It fetches the cashier data for the lock order and relabels rows
     * 1 and 3 as lock type and amount due. The amount is shown as the decimal the server sent,
     * without formatMoney, and no amount field is set from it.
     */
    private void getLockMoney() {
        mLoadingDialog.showLoading(this);

        HttpClient.get("lock/get/cashierdesk/" + orderId, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismissDialog();
                textView1.setText("锁型号");
                tvRent.setText(data.getString("locktype"));
                textView3.setText("应付金额");
                tvPayMoney.setText("￥" + data.getBigDecimal("amount"));
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(CashierActivity.this, msg);
                mLoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Fetches rent, deposit, amount due and card fees for orderId and stores all four. Labels are
     * written for PayType 0 and for every code except 2001; for 2001 the numbers are stored and
     * the layout text stays as it is. The callbacks dismiss the loading dialog even though this
     * method never shows one.
     */
    public void GetMoney() {
        // Fills the id into the path template; for example, id 57 gives
        // apartmentrentorder/getmoney/57. A null orderId makes replace throw NullPointerException.
        String url = "apartmentrentorder/getmoney/{id}".replace("{id}", orderId);
        httpUtil.getRequest(url, new LoggingCallback<CashierBean>() {
            @Override
            public void onSuccess(CashierBean result) {
                mLoadingDialog.dismissDialog();
                CashierInfo data = result.data;

                // A null data object leaves every amount at its previous value, which is 0.0 on
                // the first load, and leaves the rows unchanged.
                if (data != null) {
                    goodsMoney = data.rent;
                    deposit = data.deposit;
                    payamount = data.payamount;
                    cardfees = data.cardfees;

                    if (PayType == 0) {
                        // Values strictly between 0 and 1 are printed raw, so 0.5 shows ￥0.5;
                        // every other value goes through typeUtils.formatMoney.
                        if (goodsMoney > 0 && goodsMoney < 1) {
                            tvRent.setText("￥" + goodsMoney);
                        } else {
                            tvRent.setText("￥" + typeUtils.formatMoney(goodsMoney));
                        }

                        if (payamount > 0 && payamount < 1) {
                            tvPayMoney.setText("￥" + payamount);
                        } else {
                            tvPayMoney.setText("￥" + typeUtils.formatMoney(payamount));
                        }

                        // The deposit test uses >= 0, so a zero deposit is printed raw as ￥0.0,
                        // while a zero rent or amount goes through formatMoney.
                        if (deposit >= 0 && deposit < 1) {
                            tvDeposit.setText("￥" + deposit);
                        } else {

                            tvDeposit.setText("￥" + typeUtils.formatMoney(deposit));
                        }

                    } else if (PayType != 2001) {
                        // For these codes the deposit field holds a number of years, cut down by
                        // the int cast: 3.0 shows 3年 and 2.9 shows 2年. The rent is shown as a
                        // monthly fee.
                        if (PayType == 2) {
                            textView2.setText("支付年限");
                            tvDeposit.setText((int) deposit + "年");

                            textView1.setText("物联网卡综合服务费");
                            tvRent.setText("￥" + typeUtils.formatMoney(goodsMoney) + "/月");

                            textView3.setText("应付金额");
                            tvPayMoney.setText("￥" + typeUtils.formatMoney(payamount));

                        } else {
                            textView2.setText("支付年限");
                            tvDeposit.setText((int) deposit + "年");

                            textView1.setText("物联网卡综合服务费");
                            tvRent.setText("￥" + typeUtils.formatMoney(goodsMoney) + "/月");

                            textView3.setText("应付金额");
                            tvPayMoney.setText("￥" + typeUtils.formatMoney(payamount));
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismissDialog();

            }

        });
    }

    /**
     * Both dialogs are kept in fields so that the success dialog's EnsureEvent can close itself
     * and the password dialog.
     */
    LoseTopayPwdDialog dialog;
    MesDialog mesDialog;
    /**
     * Path prefix for the balance payment. It is set before the password dialog opens and read
     * later in that dialog's callback.
     */
    String url = "";

    // 余额支付
    public void loseMoneyPay() {
        // First asks paymentcode/get whether the account can pay by password. A status of 0 opens
        // the password dialog; any other status opens PayManagerActivity instead.
        HttpClient.get("paymentcode/get", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.getIntValue("status") == 0) {

                    if (PayType == 3001) {
                        url = "payfor/writeorder/";
                    } else {
                        // For codes other than 3001, an integer 'type' extra equal to 1 selects
                        // the smart-lock balance path. A missing extra counts as 0.
                        if (getIntent().getIntExtra("type", 0) == 1) {
                            url = "BalancePay/smlock/";
                        } else {
                            url = "BalancePay/";
                        }
                    }
                    // The dialog receives payamount as text, so 128.0 becomes "128.0".
                    dialog = new LoseTopayPwdDialog(CashierActivity.this, "" + payamount) {
                        @Override
                        public void callback(final String pwd) {
                            super.callback(pwd);
                            mLoadingDialog.showDialog(CashierActivity.this, false);
                            final JSONObject json = new JSONObject();
                            json.put("password", pwd);
                            // Each prefix ends in a slash, so appending orderId gives a path such
                            // as BalancePay/57.
                            HttpClient.post2(url + orderId, json.toJSONString(), new BaseCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    mLoadingDialog.dismissDialog();
                                    mesDialog = new MesDialog(CashierActivity.this, "支付成功") {
                                        @Override
                                        public void EnsureEvent() {
                                            super.EnsureEvent();
                                            mesDialog.dismiss();
                                            dialog.dismiss();
                                            // Only 3001 returns RESULT_OK to its caller; the other
                                            // codes finish without setting a result.
                                            if (PayType == 3001) {
                                                setResult(RESULT_OK, new Intent());
                                                finish();
                                            } else {
                                                finish();
                                            }
                                        }
                                    };
                                    mesDialog.show();
                                }

                                @Override
                                public void onError(Call call, String msg) {
                                    ToastUtils.showToast(CashierActivity.this, msg);
                                    mLoadingDialog.dismissDialog();
                                }
                            });
                        }
                    };

                    dialog.show();

                } else {
                    Intent intent = new Intent(CashierActivity.this, PayManagerActivity.class);
                    startActivity(intent);
                }
            }

            // A failed password check only shows the message, because this path had not shown a
            // loading dialog.
            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(CashierActivity.this, msg);
            }
        });
    }

    /**
     * Chooses the endpoint by PayType with the same pattern as AliPay. On success it records
     * PayType, the app id, goodsMoney and, for PayType 1 only, the order id as LockId in
     * dataManager. It then sends a PayReq built from the signed fields; nothing in this class acts
     * on the WeChat result.
     */
    public void WexinPay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderid", orderId);

        String url = PayType == 3001 ? "wx/writeorder" : PayType == 1001 ? "wx/bulock"
                : PayType == 0 ? "wx/wxorder" : "wx/smartlockrecord";

        httpUtil.postJson(url, jsonObject.toString(), new LoggingCallback<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean result) {
                mLoadingDialog.dismissDialog();
                final WXPayResult data = result.result;

                HashMap<String, String> map = new HashMap<>();
                map.put("PayType", String.valueOf(PayType));
                if (PayType == 1) {
                    map.put("LockId", orderId);
                }


                map.put("WeiXinKey", data.appid);
                // This records the rent value, not payamount.
                map.put("PayMoney", String.valueOf(goodsMoney));

                dataManager.putAll(map);

                PayReq req = new PayReq();
                req.appId = data.appid;
                req.partnerId = data.partnerid;
                req.prepayId = data.prepayid;
                req.nonceStr = data.noncestr;
                req.timeStamp = data.timestamp;
                // The WeChat SDK expects this fixed package value, and every other field must
                // match what the server signed.
                req.packageValue = "Sign=WXPay";
                req.sign = data.sign;
                api.sendReq(req);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismissDialog();
            }
        });

    }

    /**
     * The handler is created on the main thread, so handleMessage runs there and can update views
     * and finish the activity even though pay posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, 3001 returns RESULT_OK to its caller, while 1001 chooses
                        // where to go next from the stored 'buyType' preference.
                        if (PayType == 3001) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                            return;
                        } else if (PayType == 1001) {
                            // The buyType checks are independent. Values 2 and 3 open
                            // RentalOrderManagerActivity and 1 opens GroupBuyActivity; 3 also
                            // closes every open ShoppingOrderActivity and GroupBuyActivity and
                            // sets no result, and 4 only returns RESULT_OK. Any other value leaves
                            // the screen open.
                            if (SpUtils.getString(CashierActivity.this, "buyType").equals("2")) {
                                Intent intent = new Intent(CashierActivity.this, RentalOrderManagerActivity.class);
                                startActivity(intent);
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                            if (SpUtils.getString(CashierActivity.this, "buyType").equals("1")) {
                                Intent intent = new Intent(CashierActivity.this, GroupBuyActivity.class);
                                startActivity(intent);
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                            if (SpUtils.getString(CashierActivity.this, "buyType").equals("3")) {
                                Intent intent = new Intent(CashierActivity.this, RentalOrderManagerActivity.class);
                                startActivity(intent);
                                ActivityStack.getInstance().finishAllOf(ShoppingOrderActivity.class);
                                ActivityStack.getInstance().finishAllOf(GroupBuyActivity.class);
                                finish();
                            }
                            if (SpUtils.getString(CashierActivity.this, "buyType").equals("4")) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        } else if (PayType == 0) {
                            finish();
                            return;
                        } else if (PayType == 1) {
                            finish();
                        } else {
                            finish();
                            return;
                        }
                    } else {
                        // 非“9000”则判断为支付失败
                        Toast.makeText(CashierActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(CashierActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CashierActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * An empty order string opens an alert whose button closes the screen. Otherwise payV2 blocks
     * until the Alipay flow ends, so it runs on a new thread; its result map is wrapped as an
     * SDK_PAY_FLAG message for mHandler, and the true argument lets the SDK show its own loading
     * indicator.
     */
    public void pay(final String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            new AlertDialog.Builder(this)
                    .setTitle("警告").setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CashierActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

}
