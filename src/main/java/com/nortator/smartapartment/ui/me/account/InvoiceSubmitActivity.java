/*
 * Collects invoice details for a rental order, submits them to the server and, for a paper
 * invoice, may start a postage payment. onCreate binds the views, then initControl reads the order
 * id, number and amount from the intent, fills the texts and adapters, and installs radio
 * listeners that keep RiseType, PayOnline, PayType and ExpressFee up to date. LayoutClick switches
 * between electronic mode (Paper 0) and paper mode (Paper 1) through ChangeButton; on submit it
 * reads the form rows into the string fields, validates them and calls UpLoadInvoiceInfo. After a
 * successful upload the code either shows a tip or, for a paper invoice under 200, pays according
 * to PayType. The Alipay path runs AliPay, then pay on a worker thread, then mHandler on the main
 * thread. Every success path ends in TipDialog, which broadcasts a refresh and closes the screen.
 */
package com.nortator.smartapartment.ui.me.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.InvoiceAddressAdapter;
import com.nortator.smartapartment.adapter.me.account.InvoiceEditInfoAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.rental.AliPayBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.alipay.AuthResult;
import com.nortator.smartapartment.utils.alipay.PayResult;

import java.util.Map;

/**
 * 提交发票
 */

public class InvoiceSubmitActivity extends BaseActivity {
    /**
     * These fields are package-private because the view binder assigns them directly. Each one is
     * null before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView  mTitle;
    @Bind(R.id.textView1)
    TextView  mTextContent;
    @Bind(R.id.textView5)
    TextView  mPayExplain;
    @Bind(R.id.invoice_list)
    NoScrollListView mInvoiceList;
    @Bind(R.id.paper_list)
    NoScrollListView mPaperList;
    @Bind(R.id.money)
    TextView         mMoney;
    @Bind(R.id.pay_layout)
    RelativeLayout   mPayLayout;
    @Bind(R.id.email_layout)
    RelativeLayout   mEmailLayout;
    @Bind(R.id.left_layout)
    LinearLayout     mLeftLayout;
    @Bind(R.id.right_layout)
    LinearLayout     mRightLayout;
    @Bind(R.id.img_electronics)
    ImageView       imgElectronics;
    @Bind(R.id.img_paper)
    ImageView        imgPaper;
    @Bind(R.id.electronics)
    TextView         mElectronics;
    @Bind(R.id.paper)
    TextView         mPaper;
    @Bind(R.id.email)
    EditText         mEmail;
    @Bind(R.id.rise_group)
    RadioGroup       mRiseGroup;
    @Bind(R.id.pay_group)
    RadioGroup       mPayGroup;

    /**
     * The submit path reads user input back from these adapters' row views by position, not from
     * the adapters themselves.
     */
    InvoiceEditInfoAdapter mInvoiceEditInfoAdapter;
    InvoiceAddressAdapter  mInvoiceAddressAdapter;

    /**
     * The 200 threshold on OrderMoney is checked in initControl, in LayoutClick and in the upload
     * callback. Changing the rule means changing all three.
     */
    double OrderMoney = 0;
    String OrderId="";
    String OrderNumber="";
    /**
     * Paper starts at 0, so a submit made before either option is tapped follows the electronic
     * path.
     */
    int Paper = 0; //0-电子；1-普票
    /**
     * The listener only fires when the checked button changes, so RiseType stays 1 until the user
     * picks an option in the rise group.
     */
    int  RiseType = 1;//0-个人；1-企业
    int PayOnline = 0; //0-寄付；1-到付
    int PayType = 0; //0-微信；1-支付宝；2-现金
    /**
     * The default of 0.01 matches the WeChat and Alipay cases in the pay-group listener; cash sets
     * it to 10. It is sent as expressamount even when postage is free.
     */
    double ExpressFee = 0.01;

    /**
     * These fields start as "" so that the equals("") checks work even for a row that was never
     * read. Each submit overwrites only the fields whose rows are present.
     */
    String Title = "";
    String IDCode = "";
    String Content = "";
    String Email = "";
    String Person = "";
    String Phone = "";
    String Area = "";
    String Address = "";

    /**
     * These are the message codes mHandler switches on. Only SDK_PAY_FLAG is ever sent, from the
     * pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_submit);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * This must run after ButterKnife.bind, because every view field it touches is null before
     * then. If an extra is missing, the matching string is null and OrderMoney is 0.
     */
    public void initControl() {
        Intent intent = getIntent();
        if(intent!=null){
            OrderId = intent.getStringExtra("OrderId");
            OrderNumber = intent.getStringExtra("OrderNumber");
            OrderMoney = intent.getDoubleExtra("OrderMoney",0);
        }else {
            mOtherUtils.showToast("发票信息异常，请重试");
            finish();
        }

        mTitle.setText("发票");
        imgMessage.setVisibility(View.GONE);
        mTextContent.setText(Html.fromHtml("尊敬的用户您好，示例公寓增值税电子普通发票功能已经上线，如您急需报销，<font color='#FFC000'>我们建议您选择开具电子发票。</font>根据国家的相关规定，电子发票的法律效力、基本用途、基本使用规定等于税务机关监制的增值税普通发票相同。"));
        // For example, 199.99 shows the postage-due text, while 200 or more shows the
        // free-shipping text.
        if(OrderMoney>=200){
            mPayExplain.setText("开票金额满200元包邮，本次邮费由示例公寓支付");
        }else{
            mPayExplain.setText("开票金额不足200元，需支付邮费");
        }

        // OrderMoney is concatenated as a raw double, so 200 shows as "200.0元". The invoice
        // adapter instead gets it rounded to two digits.
        String StrMoney = "<font color='#FFC000'>"+OrderMoney+"</font><font color='#646464'>"+"元"+"</font>";
        mMoney.setText(Html.fromHtml(StrMoney));

        mInvoiceEditInfoAdapter = new InvoiceEditInfoAdapter(InvoiceSubmitActivity.this,typeUtils.roundTo2Digits(OrderMoney));
        mInvoiceList.setAdapter(mInvoiceEditInfoAdapter);

        mInvoiceAddressAdapter = new InvoiceAddressAdapter(InvoiceSubmitActivity.this);
        mPaperList.setAdapter(mInvoiceAddressAdapter);

        // Only real check changes reach this listener. Whatever is checked at start does not call
        // it, so RiseType keeps its default until then.
        mRiseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.person:
                        RiseType = 0;
                        break;
                    case R.id.enterprise:
                        RiseType = 1;
                        break;
                }
            }
        });

        // Each case sets all three fields together so that they stay consistent. For example,
        // picking cash (PayOnline 1, fee 10) and then WeChat brings back PayOnline 0 and fee 0.01.
        mPayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.button_weixin:
                        PayOnline = 0;//寄付
                        PayType = 0; //微信支付
                        ExpressFee =0.01;
                        break;
                    case R.id.button_alipay:
                        PayOnline = 0;//寄付
                        PayType = 1; //支付宝支付
                        ExpressFee =0.01;
                        break;
                    case R.id.button_cash:
                        PayOnline = 1;//到付
                        PayType = 2; //现金支付
                        ExpressFee =10;
                        break;
                }
            }
        });
    }

    /**
     * These ids match the four click listeners the binder installs. The activity tells the views
     * apart by getId.
     */
    @OnClick({R.id.left_layout,R.id.right_layout,R.id.submit,R.id.imgback})
    public void LayoutClick(View view){
        switch (view.getId()){
            case R.id.left_layout:
                // Electronic mode shows only the email row and hides the address list, the payment
                // options and the postage note.
                ChangeButton(1);
                mEmailLayout.setVisibility(View.VISIBLE);
                mPaperList.setVisibility(View.GONE);
                mPayLayout.setVisibility(View.GONE);
                mPayExplain.setVisibility(View.GONE);
                break;
            case R.id.right_layout:
                // Paper mode shows the address list and the postage note. The payment options
                // appear only when postage is due: an OrderMoney of 150 shows them, 200 hides
                // them.
                ChangeButton(2);
                mEmailLayout.setVisibility(View.GONE);
                mPaperList.setVisibility(View.VISIBLE);
                mPayExplain.setVisibility(View.VISIBLE);
                if(OrderMoney>=200)
                    mPayLayout.setVisibility(View.GONE);
                else
                    mPayLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.submit:
                // The title, taxpayer id and content rows are read in both modes, before the
                // mode-specific fields.
                getInvoiceInfo();//抬头、纳税人识别号、内容
                // Electronic mode needs only a title and an email; taxpayer id and content are not
                // checked. The checks run in order and stop at the first failure, so an empty
                // title and an empty email show only the title message.
                if(Paper==0){
                    getEmailInfo();//电子邮件
                    if(Title.equals("")){
                        mOtherUtils.showToast("发票抬头不能为空");
                    }else if(Email.equals("")){
                        mOtherUtils.showToast("电子邮件不能为空");
                    }else{
                        UpLoadInvoiceInfo();
                    }
                }else {
                    // Paper mode reads Email from the fifth address row instead of mEmail, and
                    // requires all five address fields as well as the title.
                    getAddressInfo();
                    if(Title.equals("")){
                        mOtherUtils.showToast("发票抬头不能为空");
                    }else if(Person.equals("")){
                        mOtherUtils.showToast("收件人不能为空");
                    }else if(Phone.equals("")){
                        mOtherUtils.showToast("联系电话不能为空");
                    }else if(Area.equals("")){
                        mOtherUtils.showToast("所在地区不能为空");
                    }else if(Address.equals("")){
                        mOtherUtils.showToast("详细地址不能为空");
                    }else if(Email.equals("")){
                        mOtherUtils.showToast("电子邮件不能为空");
                    }else{
                        UpLoadInvoiceInfo();
                    }
                }
                break;
            case R.id.imgback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rows are matched by position: child 0 fills Title, child 1 IDCode and child 2 Content, and
     * any further children are ignored. Only the list's current child views are read, and each
     * must be a RelativeLayout holding an EditText with id content.
     */
    public void getInvoiceInfo(){
        for(int i=0;i<mInvoiceList.getChildCount();i++){
            RelativeLayout mRelativeLayout = (RelativeLayout) mInvoiceList.getChildAt(i);
            EditText mEditText = (EditText) mRelativeLayout.findViewById(R.id.content);
            if(i==0)
                Title = mEditText.getText().toString().trim();
            else if(i==1)
                IDCode = mEditText.getText().toString().trim();
            else if(i==2)
                Content = mEditText.getText().toString().trim();
        }
    }

    /**
     * The email is taken from the separate email field, which is shown only in electronic mode.
     */
    public void getEmailInfo(){
        Email = mEmail.getText().toString().trim();
    }

    /**
     * This follows the same position mapping as getInvoiceInfo, over the address list. Children 0
     * to 4 fill Person, Phone, Area, Address and Email.
     */
    public void getAddressInfo(){
        for(int i=0;i<mPaperList.getChildCount();i++){
            RelativeLayout mRelativeLayout = (RelativeLayout) mPaperList.getChildAt(i);
            EditText mEditText = (EditText) mRelativeLayout.findViewById(R.id.content);
            if(i==0)
                Person = mEditText.getText().toString().trim();
            else if(i==1)
                Phone = mEditText.getText().toString().trim();
            else if(i==2)
                Area = mEditText.getText().toString().trim();
            else if(i==3)
                Address = mEditText.getText().toString().trim();
            else if(i==4)
                Email = mEditText.getText().toString().trim();
        }
    }

    /**
     * Every field is sent whatever the mode, so an electronic request carries the receiver fields
     * holding whatever they last held. The address is Area and Address joined with no separator;
     * for example, "AreaX" and "Road 1" become "AreaXRoad 1".
     */
    public void UpLoadInvoiceInfo(){
        mLoadingDialog.showDialog(this, false);
        JSONObject object = new JSONObject();
        object.put("rentorderid",OrderId);
        object.put("invoicetype",Paper);
        object.put("titletype",RiseType);
        object.put("title",Title);
        object.put("taxpayerid",IDCode);
        object.put("content",Content);
        object.put("amount",OrderMoney);
        object.put("email",Email);
        object.put("receivername",Person);
        object.put("receiverphone",Phone);
        object.put("receiveraddress",Area+Address);
        object.put("expresspaytype",PayOnline);
        object.put("expressamount",ExpressFee);
        object.put("expresspaycorp",PayType);
        object.put("ordernumber",OrderNumber);
        httpUtil.postJson("userinvoice", object.toJSONString(),
                new LoggingCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismissDialog();
                        // Only ret 0 counts as success. The outcome depends on the mode, then on
                        // OrderMoney, then on PayType. A paper invoice of 200 or more never
                        // triggers a payment, whatever PayType is.
                        if (response.ret == 0) {
                            if(Paper==0){
                                TipDialog("发票稍后会发到您指定的邮箱，请您耐心等待");
                            }else{
                                if(OrderMoney>=200){  //包邮
                                    TipDialog("发票将会以快递的形式送到你手中，请您耐心等待");
                                }else {               //不包邮
                                    if(PayType==0){
                                        // response.data is passed on as the id of the created
                                        // invoice. AliPay posts it as userinvoiceid.
                                        WeixinPay(response.data);
                                    }else if (PayType==1){
                                        AliPay(response.data);
                                    }else if(PayType==2){
                                        TipDialog("已申请货到付款，请您耐心等待");
                                    }
                                }
                            }
                        } else {
                            // A non-zero ret shows the server's message and leaves the form open,
                            // so the user can correct it and submit again.
                            mOtherUtils.showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        // Only the loading dialog is closed here, so the user stays on the form.
                        super.onError(throwable, isOnCallback);
                        if (mLoadingDialog != null)
                            mLoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Asks the express-fee Alipay endpoint for an order string for this invoice, then hands its
     * result field to pay.
     */
    public void AliPay(String userInvoiceId) {
        JSONObject object = new JSONObject();
        object.put("userinvoiceid",userInvoiceId);
        httpUtil.postJson("pay/alipay/express", object.toString(), new LoggingCallback<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean aliPayBean) {
                mLoadingDialog.dismissDialog();
                pay(aliPayBean.result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                mLoadingDialog.dismissDialog();
            }
        });
    }

    private void WeixinPay(String invoiceData){
        TipDialog("付款成功，发票将会以快递的形式送到你手中，请您耐心等待");
    }

    /**
     * The handler is created while the activity is being constructed, so it is tied to that
     * thread's looper. That lets handleMessage show dialogs with the results that the pay thread
     * posts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any status other than 9000 does nothing at all, so the screen stays open
                        // with no message.
                        TipDialog("付款成功，发票将会以快递的形式送到你手中，请您耐心等待");
                    }
                    break;
                }
                // This branch shows the result of an Alipay authorization as a toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        Toast.makeText(InvoiceSubmitActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(InvoiceSubmitActivity.this,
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
     * An empty or null order string shows an alert whose OK button closes the activity. Otherwise
     * the payment runs on a new thread.
     */
    public void pay(final String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    finish();
                                }
                            }).show();
            return;
        }

        // 支付宝支付需在子线程中调用，结果通过 mHandler 回到主线程
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(InvoiceSubmitActivity.this);
                // payV2 blocks this worker thread until the Alipay flow returns. That is why it
                // cannot run on the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // This hands the result map to the main thread, where handleMessage reads it under
                // SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Confirming the dialog broadcasts the refresh, closes the dialog and finishes the activity.
     * Every success path reaches the end of the flow this way.
     */
    public void TipDialog(String contentTip) {
        new SingleDialog(InvoiceSubmitActivity.this, contentTip) {
            @Override
            public void EnsureEvent() {
                SendBroadcast();
                dismiss();
                finish();
            }
        }.show();
    }

    //切换按钮
    public void ChangeButton(int num) {
        // A value of 1 selects electronic mode; any other value selects paper. The method sets
        // Paper and swaps the background, icon and text colour of the two options.
        if (num == 1) {  //点击的是电子
            Paper = 0;
            mLeftLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bgd_relatly_line));
            imgElectronics.setImageResource(R.mipmap.shop_car_02_h);
            mElectronics.setTextColor(getResources().getColor(R.color.topic_color));
            mRightLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_default_guide_transparent_bg));
            imgPaper.setImageResource(R.mipmap.shop_car_02_n);
            mPaper.setTextColor(getResources().getColor(R.color.invoice_text_color));
        } else {
            Paper = 1;
            mLeftLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_default_guide_transparent_bg));
            imgElectronics.setImageResource(R.mipmap.shop_car_02_n);
            mElectronics.setTextColor(getResources().getColor(R.color.invoice_text_color));
            mRightLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bgd_relatly_line));
            imgPaper.setImageResource(R.mipmap.shop_car_02_h);
            mPaper.setTextColor(getResources().getColor(R.color.topic_color));
        }
    }

    //发送广播
    public void SendBroadcast() {
        // Any receiver registered for this action receives the intent, which carries no extras.
        Intent intent = new Intent("RefreshInvoiceList");
        sendBroadcast(intent);
    }
}
