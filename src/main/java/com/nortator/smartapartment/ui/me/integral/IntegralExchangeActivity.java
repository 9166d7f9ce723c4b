/*
 * Lets the user turn a cash amount into points. On creation the screen fetches the points ratio
 * from the server. Only when that ratio arrives does the handler fill in the reminder text and
 * attach a TextWatcher, which recomputes the points preview as the amount is typed. The submit
 * click checks the typed amount and the preview, then posts an order request; on success it opens
 * PaymentActivity with the returned order id and the amount. Both network calls show the loading
 * dialog and dismiss it on success and on error, and a reply that fails LoginHelper's token check
 * ends the flow.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.integral.Exchange;
import com.nortator.smartapartment.entity.me.integral.ExchangeBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.math.BigDecimal;
import java.util.HashMap;

//模块名称：积分兑换
public class IntegralExchangeActivity extends BaseActivity {
    @Bind(R.id.et_input_money)//输入金额的ET
            EditText mInputMoney;

    String mMoney;
    int mType;
    @Bind(R.id.integral)
    //积分的TV
            TextView mIntegral;
    @Bind(R.id.imgmessage)
    //消息的IV
            ImageView imgmessage;
    @Bind(R.id.titleBar)
    //标题的RL
            RelativeLayout mTitleBar;
    @Bind(R.id.title)
    //标题的TV
            TextView title;
    @Bind(R.id.kindlyRemind)//温馨提示
            TextView mKindlyRemind;

    /**
     * The ratio reaches the views through this handler, carried in msg.arg1, rather than being
     * applied inside the network callback.
     */
    Handler handler = new Handler() {
        //消息机制
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            mKindlyRemind.setText("**  温馨提示：您置换的积分可以在示例平台中"
                    + msg.arg1
                    + "比1的比例进行消费，在消费中若有不足，可用不足余额的方式进行交易。");//设置温馨提示的文字
            // This is the only place the watcher is attached, so until the ratio arrives, typing
            // leaves the points display unchanged.
            integralExchangeListener(msg.arg1);//积分兑换的监听,系数作为参数
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_exchange);
        // The activity is pushed onto the shared ActivityStack before binding. ButterKnife.bind
        // must follow setContentView so the views exist, and initControl must follow bind because
        // it uses the bound fields.
        ActivityStack.getInstance().push(this);//加入Activity栈
        ButterKnife.bind(this);
        initControl();
    }

    //页面操作
    @OnClick({R.id.imgback, R.id.Expenses})
    public void LayoutClick(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.Expenses:
                // The checks below run in order and stop at the first failure, each showing its
                // own toast.
                String money = mInputMoney.getText().toString().trim();
                //进行非空逻辑判断
                if (!TextUtils.isEmpty(money)) {
                    // Only these three spellings are refused here. Because the watcher keeps a
                    // single leading zero and at most two decimals, any other near-zero input is
                    // caught by the points check further down.
                    if (money.toString().equals("0")
                            || money.toString().equals("0.0")
                            || money.toString().equals("0.00")) {
                        mOtherUtils.showToast("金额必须大于0");
                    } else {
                        // The next check refuses a single character followed only by a point, such
                        // as "0." or "5.". A longer form like "12." passes and parses as 12. A
                        // one-character amount passes too, because substring(1) is then empty. Any
                        // parse failure from Double.valueOf falls into the catch below and shows
                        // the same message.
                        try {
                            //考虑到输入的金额是非正常的金额
                            if (!money.substring(1).equals(".")
                                    && money.toString().length() > 0) {
                                //判断积分充值的值是否等于零
                                if (mIntegral.getText().toString().equals("0")) {
                                    // Reached when the preview reads 0. For example, 0.01 at ratio
                                    // 1 gives 0.01 points, which the watcher truncates to 0.
                                    mOtherUtils.showToast("充值积分必须大于零");
                                } else {
                                    //判断是否大于充值限额
                                    if (Double.valueOf(mInputMoney.getText().toString()) <= 10000) {
                                        IntegralExchange(money);//积分兑换
                                    } else {
                                        mOtherUtils.showToast("充值金额大于限定额度1万");
                                    }
                                }
                            } else {
                                mOtherUtils.showToast("请勿输入异常金额");
                            }
                        } catch (Exception e) {
                            mOtherUtils.showToast("请勿输入异常金额");
                        }
                    }
                } else {
                    mOtherUtils.showToast("请输入充值的金额");

                }
                break;
        }
    }

    /**
     * 积分兑换请求
     */
    public void IntegralExchange(final String money) {
        // Posts the trimmed amount string exactly as typed, together with the order type key. A
        // non-zero ret shows the server's message instead of continuing.
        mLoadingDialog.show(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "addintegraiorder");
        map.put("money", money);
        httpUtil.postForm(map,
                new LoggingCallback<ExchangeBean>() {
                    @Override
                    public void onSuccess(ExchangeBean response) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // The dialog is dismissed before the login check, so it does not stay up
                        // when the token check ends the flow.
                        if (!LoginHelper.checkLoginAndToken(IntegralExchangeActivity.this,
                                response.AuthTicket)) {
                            return;
                        }
                        if (response.ret == 0) {//请求成功
                            Exchange exchange = response.obj;
                            Intent intent = new Intent(IntegralExchangeActivity.this, PaymentActivity.class);
                            Bundle bundle = new Bundle();
                            // OrderId and OrderNum both carry the returned id, Shares is the
                            // literal "integral", and Money is the typed amount string, not the
                            // computed points.
                            bundle.putString("OrderId", exchange.Id);
                            bundle.putString("OrderNum", exchange.Id);
                            bundle.putString("Shares", "integral");
                            bundle.putString("Money", money);
                            intent.putExtras(bundle);
                            startActivity(intent);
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
     * 初始化控件
     */
    private void initControl() {
        imgmessage.setVisibility(View.GONE);
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mTitleBar.setBackgroundColor(getResources().getColor(
                R.color.shop_cart_divider_bg));
        title.setText(R.string.integral_exchange);
        title.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        // The ratio request starts last, after the bound views are set up, because its result is
        // applied to those views.
        integralProportionRequest();
    }


    /**
     * 积分兑换比例请求
     */
    private void integralProportionRequest() {
        // A GET carrying only the ratio type key. A successful reply holds the ratio as a string
        // in data.
        mLoadingDialog.show(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "integralratio");
        httpUtil.getWithQuery(map,
                new LoggingCallback<CommonResponse>(
                ) {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if(mLoadingDialog != null) {
                            mLoadingDialog.dismiss();//隐藏加载数据的弹框
                        }
                        if(!LoginHelper.checkLoginAndToken(IntegralExchangeActivity.this,
                                response.AuthTicket)) {
                            return;
                        }
                        if (response.ret == 0) {// 请求成功
                            // Integer.valueOf needs data to be a whole-number string such as "10";
                            // a value like "0.5" throws NumberFormatException here.
                            int proportion = Integer.valueOf(response.data);
                            Message message = Message.obtain();
                            message.arg1 = proportion;
                            handler.sendMessage(message);//发送消息
                        } else {
                            mOtherUtils.showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();//隐藏加载的弹框
                        }
                    }
                });
    }


    /**
     * 积分兑换的监听
     */
    public void integralExchangeListener(final int proportion) {
        //通过编辑框来进行监听
        mInputMoney.addTextChangedListener(new TextWatcher() {
            // Normalises the text first, then recomputes the points. Calling setText inside this
            // method fires the watcher again with the new text. That nested call handles the
            // corrected text before this call continues with its local copy of s.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //存在小数点
                if (s.toString().contains(".")) {
                    // Example: "12.345" has 6 - 1 - 2 = 3 digits after the point, so it is cut to
                    // "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mInputMoney.setText(s);
                        mInputMoney.setSelection(s.length());
                    }
                    // substring(0) is the whole trimmed string, so this matches only a lone point.
                    // That point becomes "0." with the cursor placed after it.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mInputMoney.setText(s);
                        mInputMoney.setSelection(2);
                    }
                }
                // A leading zero followed by anything other than a point collapses to "0": typing
                // 5 after 0 leaves "0", not "05". The return skips the recalculation, because the
                // nested setText call has already updated the points.
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mInputMoney.setText(s.subSequence(0, 1));
                        mInputMoney.setSelection(1);
                        return;
                    }
                }
                //若长度大于零
                if (s.toString().length() > 0) {
                    // Points are the amount times the ratio, truncated toward zero: "2.5" at ratio
                    // 10 gives 25.0, shown as 25. toPlainString undoes the exponent form
                    // String.valueOf uses from 1e7 upward: 10000 at ratio 1000 gives "1.0E7",
                    // which is shown as 10000000.
                    String string = String.valueOf(Double.valueOf(s.toString()
                            .trim()) * proportion);
                    BigDecimal bigDecimal = new BigDecimal(string);
                    String string2 = bigDecimal.toPlainString();
                    if (string2.contains(".")) {
                        mIntegral.setText(string2.substring(0,
                                string2.indexOf(".")));
                    } else {
                        mIntegral.setText(string2);
                    }
                } else if (s.toString().length() == 0) {
                    //若长度为零则积分为零
                    mIntegral.setText("0");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
