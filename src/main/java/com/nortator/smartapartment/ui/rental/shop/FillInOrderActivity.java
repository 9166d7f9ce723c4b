/*
 * Shows a checkout form for one product or a list of products, loads the user's default delivery
 * address, and turns a confirm tap into an order and a payment screen. `initControl` reads intent
 * extras into fields (order id, total, product lists, single-product flag) that `LayoutClick`
 * relies on later. The delivery address lives in `mDefaultAddress`, filled first by
 * `UserDefaultAddress` and then replaced by `onActivityResult` when another address is picked. On
 * confirm, an order id of "0" starts `UserPay` (create the order) and then `getOrderNum` (fetch
 * its number) before opening `PaymentActivity`. Any other id goes straight to payment. A
 * `PaymentType` of 5 leads to `PaySuccessActivity` instead.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.FillInOrderPicAdapter;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.HorizontalListView;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.DefaultAddress;
import com.nortator.smartapartment.entity.housekeeper.shop.DefaultAddressBean;
import com.nortator.smartapartment.entity.me.UserMessage;
import com.nortator.smartapartment.entity.me.UserMessageBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementing `Const` makes `CHOOSE_ADDRESS` usable unqualified; it serves as both the request
 * code and the expected result code for address picking.
 */
public class FillInOrderActivity extends BaseActivity implements Const {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.username)
    CustomTextView UserName;
    @Bind(R.id.phone)
    CustomTextView Phone;
    @Bind(R.id.address_tip)
    TextView AddressTip;
    @Bind(R.id.address)
    TextView Address;
    @Bind(R.id.integral_pay)
    TextView IntegralPay;
    @Bind(R.id.residual_pay)
    TextView ResidualPay;
    @Bind(R.id.paymoney)
    TextView PayMoney;
    @Bind(R.id.tvtotal)
    TextView tvTotal;
    @Bind(R.id.group_pay)
    RadioGroup GroupPay;
    @Bind(R.id.goods_img)
    HorizontalListView GoodsPicList;
    @Bind(R.id.product)
    TextView Product;
    @Bind(R.id.productnum)
    TextView ProductNum;
    @Bind(R.id.productrmb)
    TextView ProductRmb;
    @Bind(R.id.tvpoint)
    TextView tvPoint;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.edit_remark)
    EditText mEditRemark;
    @Bind(R.id.goods_pic)
    ImageView GoodsPic;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.one_layout)
    RelativeLayout OneLayout;
    /**
     * Stays null until the default-address request succeeds or an address is picked. An
     * `AddressId` of 0 is read as "no address" and blocks confirm.
     */
    DefaultAddress mDefaultAddress;

    FillInOrderPicAdapter mPicAdapter;
    /**
     * Picture URLs for the multi-product case, passed on to the goods list screen; it is never set
     * when `isOne` is true.
     */
    ArrayList<String> PinkList;
    boolean NeedInvoice = true;
    /**
     * Sent as `PaymentType` in the order request. The radio listener only ever sets it to 1, and
     * the value 5 sends the user to the success screen rather than to payment.
     */
    int PaymentType = 1;
    /**
     * `orderId` holds the "orderid" extra as text, and "0" marks that no order exists yet.
     * `TotalMoney` is the raw "Pay" extra without the currency sign.
     */
    String goPay, ProductIds, TotalMoney, orderId;
    boolean isOne = false;
    /**
     * These start as empty lists and are replaced by the intent's lists in the multi-product case;
     * they are only forwarded to `ListOfGoodsActivity`.
     */
    ArrayList<String> ListProductID = new ArrayList<String>(),
            ListProductRMB = new ArrayList<String>(), ListProductMarketRMB = new ArrayList<String>(),
            ListProductQuantity = new ArrayList<String>(), ListProductName = new ArrayList<String>();

    /**
     * Binding must come before `initControl` because it fills the view fields that `initControl`
     * writes to. The address request goes last so its callback finds those views ready.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fillin_order);
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);
        initControl();

        UserDefaultAddress();
    }

    /**
     * Builds a fresh Intent and Bundle on every click and branches on the clicked view's id.
     */
    @OnClick({R.id.address_layout, R.id.confirm, R.id.imgback, R.id.goods_details_layout})
    public void LayoutClick(View view) {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.goods_details_layout:
                // A single-product order has no goods list screen, so the tap does nothing.
                if (!isOne) {
                    mIntent.setClass(this, ListOfGoodsActivity.class);
                    mBundle.putStringArrayList("PicLink", PinkList);
                    mBundle.putStringArrayList("ListProductID", ListProductID);
                    mBundle.putStringArrayList("ListProductRMB", ListProductRMB);
                    mBundle.putStringArrayList("ListProductMarketRMB", ListProductMarketRMB);
                    mBundle.putStringArrayList("ListProductQuantity", ListProductQuantity);
                    mBundle.putStringArrayList("ListProductName", ListProductName);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
                break;
            case R.id.address_layout:
                // The picker's answer comes back through `onActivityResult` under
                // `CHOOSE_ADDRESS`.
                mBundle.putInt("AddressValue", 0);
                mIntent.putExtras(mBundle);
                mIntent.setClass(this, DeliveryAddressActivity.class);
                startActivityForResult(mIntent, CHOOSE_ADDRESS);
                break;
            case R.id.imgback:
                finish();
                break;
            case R.id.confirm:
                // Covers both cases: the address never loaded, and the picker returning id 0.
                if (mDefaultAddress == null || mDefaultAddress.AddressId == 0) {
                    mOtherUtils.showToast("请选择收货地址");
                } else {
                    // With no existing order one is created first. Otherwise the existing order id
                    // is paid directly and no new order is posted.
                    if (orderId.equals("0")) {
                        UserPay();
                    } else {
                        if (PaymentType == 5) {
                            mIntent.setClass(this, PaySuccessActivity.class);
                            startActivity(mIntent);
                            finish();
                        } else {
                            // This passes the displayed text, which includes the "￥" prefix added
                            // in `initControl`, whereas `getOrderNum` passes the bare
                            // `TotalMoney`.
                            mBundle.putString("Money", PayMoney.getText().toString().trim());
                            mBundle.putString("OrderId", orderId);
                            mBundle.putString("Shares", "goods");
                            mIntent.setClass(this, PaymentActivity.class);
                            mIntent.putExtras(mBundle);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The count label uses the number of pictures, so 3 URLs show "共3件". It needs `PinkList` to be
     * non-null.
     */
    private void getGoodsPic() {
        tvTotal.setText("共" + PinkList.size() + "件");
        mPicAdapter = new FillInOrderPicAdapter(this, PinkList);
        GoodsPicList.setAdapter(mPicAdapter);
    }

    /**
     * The loading dialog is dismissed on each exit: a failed login check, the end of the success
     * path, or an error. A non-zero `ret` only dismisses it and leaves the form unchanged.
     */
    public void UserDefaultAddress() {
        mLoadingDialog.show(this);
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("type", "GetDefaultAddress");
        httpUtil.getWithQuery(mParams, new LoggingCallback<DefaultAddressBean>() {
            @Override
            public void onSuccess(DefaultAddressBean mDefaultAddressBean) {
                if (!LoginHelper.checkLoginAndToken(FillInOrderActivity.this, mDefaultAddressBean.AuthTicket)) {
                    mLoadingDialog.dismiss();
                    return;
                }
                if (mDefaultAddressBean.ret == 0) {
                    mDefaultAddress = mDefaultAddressBean.obj;
                    // A missing or empty street address counts as having no default address. The
                    // prompt is shown and the name, phone and default marker are hidden.
                    if (mDefaultAddress.Address != null && !mDefaultAddress.Address.equals("")) {
                        if (!TextUtils.isEmpty(mDefaultAddress.ConsigneeName)) {
                            String s = mDefaultAddress.ConsigneeName;
                            // Names longer than 5 characters are cut to 5 plus "...", so a
                            // 7-character name shows its first 5 characters followed by "...".
                            if (s.length() > 5) {
                                String sub = s.substring(0, 5);
                                UserName.setText(sub + "...");
                            } else {
                                UserName.setText(s);
                            }
                        }
                        Phone.setText(mDefaultAddress.Mobile);
                        textView2.setVisibility(View.VISIBLE);
                        // The parts are joined with no separator, in province, city, area, street
                        // order.
                        Address.setText(mDefaultAddress.Province + mDefaultAddress.City + mDefaultAddress.Area + mDefaultAddress.Address);
                    } else {
                        AddressTip.setVisibility(View.VISIBLE);
                        UserName.setVisibility(View.GONE);
                        Phone.setVisibility(View.GONE);
                        textView2.setVisibility(View.GONE);
                    }
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable mThrowable, boolean b) {
                super.onError(mThrowable, b);
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_ADDRESS:
                // A picker that returns without `CHOOSE_ADDRESS` as its result code, such as after
                // back, leaves the current address as it is.
                if (resultCode == CHOOSE_ADDRESS) {
                    // Creates an empty holder when the default-address load never produced one, so
                    // the picked id has somewhere to go.
                    if (mDefaultAddress == null) mDefaultAddress = new DefaultAddress();
                    if (data.getIntExtra("AddressId", 0) != 0) {
                        mDefaultAddress.AddressId = data.getIntExtra("AddressId", 0);
                        if (!TextUtils.isEmpty(data.getStringExtra("ConsigneeName"))) {
                            String s = data.getStringExtra("ConsigneeName");
                            // The cut-off here is more than 6 characters, so a 6-character name is
                            // shown whole, while a 7-character name becomes its first 5 characters
                            // plus "...".
                            if (s.length() > 6) {
                                String substring = s.substring(0, 5);

                                UserName.setText(substring+"...");
                            }else{
                                UserName.setText(s);
                            }
                        } else {
                            UserName.setText("收货人姓名");
                        }
                        Phone.setText(data.getStringExtra("Mobile"));
                        Address.setText(data.getStringExtra("Address"));
                        // `textView2` acts as the "default address" marker, shown only when the
                        // picker says this address is the default.
                        if (data.getBooleanExtra("isDefault", false)) {
                            textView2.setVisibility(View.VISIBLE);
                        } else {
                            textView2.setVisibility(View.GONE);
                        }
                        UserName.setVisibility(View.VISIBLE);
                        Phone.setVisibility(View.VISIBLE);
                        Address.setVisibility(View.VISIBLE);
                        AddressTip.setVisibility(View.GONE);
                    } else {
                        // Stores the 0 id, so a later confirm shows the "choose an address" toast
                        // instead of ordering.
                        mDefaultAddress.AddressId = data.getIntExtra("AddressId", 0);
                        UserName.setVisibility(View.GONE);
                        Phone.setVisibility(View.GONE);
                        textView2.setVisibility(View.GONE);
                        Address.setVisibility(View.GONE);
                        AddressTip.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Requires `mDefaultAddress` to be non-null, which the confirm check guarantees. Delivery type
     * is fixed at 1, the invoice fields go out empty and the remark is sent trimmed.
     */
    public void UserPay() {
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("type", "AddOrder");
        mParams.put("AddressId", mDefaultAddress.AddressId);//收货地址id
        mParams.put("Fields", "");
        mParams.put("PaymentType", PaymentType);
        mParams.put("DeliverType", 1);
        mParams.put("ProductIds", ProductIds);//商品ids
        mParams.put("NeedInvoice", "");
        mParams.put("InvoiceContent", "");
        mParams.put("message", mEditRemark.getText().toString().trim().equals("") ? "" : mEditRemark.getText().toString().trim());
        httpUtil.postForm(mParams, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse mCommonResponse) {
                if (!LoginHelper.checkLoginAndToken(FillInOrderActivity.this, mCommonResponse.AuthTicket)) {
                    return;
                }
                if (mCommonResponse.ret == 0) {
                    // On success `data` carries the new order's id, which is chained into the
                    // order-info request.
                    getOrderNum(mCommonResponse.data);
                } else {
                    mOtherUtils.showToast(mCommonResponse.msg);
                }
            }

            @Override
            public void onError(Throwable mThrowable, boolean b) {
                super.onError(mThrowable, b);
            }
        });
    }

    /**
     * Fetches the created order to get its `OrderNum` for the payment screen. Both branches finish
     * this activity, so back does not return to a form whose order already exists.
     */
    public void getOrderNum(final String o_id){
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("type", "getorderinfo");
        mParams.put("id", o_id);
        httpUtil.getWithQuery(mParams, new LoggingCallback<UserMessageBean>() {
            @Override
            public void onSuccess(UserMessageBean mUserMessageBean) {
                if (!LoginHelper.checkLoginAndToken(FillInOrderActivity.this, mUserMessageBean.AuthTicket)) {
                    return;
                }
                if (mUserMessageBean.ret == 0) {
                    UserMessage mUserMessage = mUserMessageBean.obj;
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    if (PaymentType == 5) {
                        mIntent.setClass(FillInOrderActivity.this, PaySuccessActivity.class);
                        startActivity(mIntent);
                        finish();
                    } else {
                        mBundle.putString("Money", TotalMoney);
                        mBundle.putString("OrderId", o_id);
                        mBundle.putString("OrderNum", mUserMessage.OrderNum);
                        mBundle.putString("Shares", "goods");
                        mIntent.setClass(FillInOrderActivity.this, PaymentActivity.class);
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                        finish();
                    }
                } else {
                    mOtherUtils.showToast(mUserMessageBean.msg);
                }
            }

            @Override
            public void onError(Throwable mThrowable, boolean b) {
                super.onError(mThrowable, b);
            }
        });
    }

    /**
     * Expects intent extras with a non-null "goPay" value, since `equals` is called on it. Values
     * other than "goPay" or "settlement" leave the layout's own title and button text.
     */
    public void initControl() {
        Bundle mBundle = getIntent().getExtras();
        goPay = mBundle.getString("goPay");
        if (goPay.equals("goPay")) {
            Title.setText("付款");
            confirm.setText("去付款");
        } else if (goPay.equals("settlement")) {
            Title.setText(R.string.fill_in_the_order);
        }
        imgMessage.setVisibility(View.GONE);
        TotalMoney = mBundle.getString("Pay");
        orderId = typeUtils.intToString(mBundle.getInt("orderid"));
        isOne = mBundle.getBoolean("isOne");
        // The single-product layout replaces the picture strip and hides the strip's count label
        // and the arrow-style views beside it.
        if (isOne) {
            OneLayout.setVisibility(View.VISIBLE);
            GoodsPicList.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
            tvTotal.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mBundle.getString("ProductThumb"))) {
                mImageUtils.loadImage(mBundle.getString("ProductThumb"), GoodsPic);
            }
            Product.setText(mBundle.getString("ProductName"));
            ProductNum.setText("x" + mBundle.getString("ProductCount"));
            // "ProductRMB" must be a numeric string, or parsing throws. `Double.toString` drops
            // trailing zeros, so a rounded value of 12.5 shows as "￥12.5", not "￥12.50".
            Double aDouble = typeUtils.roundTo2Digits(Double.parseDouble(mBundle.getString("ProductRMB")));
            ProductRmb.setText("￥" + Double.toString(aDouble));
        } else {
            PinkList = mBundle.getStringArrayList("PicList");
            ListProductID = mBundle.getStringArrayList("ListProductID");
            ListProductRMB = mBundle.getStringArrayList("ListProductRMB");
            ListProductMarketRMB = mBundle.getStringArrayList("ListProductMarketRMB");
            ListProductQuantity = mBundle.getStringArrayList("ListProductQuantity");
            ListProductName = mBundle.getStringArrayList("ListProductName");
            getGoodsPic();
        }
        // Both amount labels show the same total, and the confirm path later reads `PayMoney` back
        // as the amount to pay.
        ResidualPay.setText("￥" + TotalMoney);
        PayMoney.setText("￥" + TotalMoney);
        GroupPay.setOnCheckedChangeListener(OnPayWaysClickListener);
    }

    /**
     * Created as a field initializer, so it already exists when `initControl` registers it.
     * Checking anything other than `online_pay` leaves `PaymentType` unchanged.
     */
    public RadioGroup.OnCheckedChangeListener OnPayWaysClickListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.online_pay:
                    PaymentType = 1;
                    break;
            }
        }
    };
}
