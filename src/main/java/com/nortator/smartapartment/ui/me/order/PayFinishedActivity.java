/*
 * Shows the details of one shop order and offers the actions that fit its state. onCreate binds
 * the views, reads the status text, order id and, for finished orders, the comment state from the
 * launching intent. initControl then requests the order details and switches panels and buttons on
 * or off for that status. The getorderinfo response fills contact, prices, product list and order
 * number, and makes list taps run a sale check before opening goods details. LayoutClick sends
 * each click to a screen launch, a confirm-receipt request, or one add-to-cart request per
 * product, reading ProductList, OrderNum and CommentStatus as shared state.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.MyOrderImgAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.dialog.DisPlayOrder;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.UserMessage;
import com.nortator.smartapartment.entity.me.UserMessageBean;
import com.nortator.smartapartment.entity.me.order.GoodsProductList;
import com.nortator.smartapartment.ui.me.AllCommentActivity;
import com.nortator.smartapartment.ui.me.Check_LogisticsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopCartActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class PayFinishedActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.username)
    CustomTextView username;
    @Bind(R.id.btn_display)
    Button btn_display;
    @Bind(R.id.relative_layout)
    RelativeLayout relative_layout;
    @Bind(R.id.phone)
    CustomTextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.goods_classify_line2)
    View goods_classify_line2;
    @Bind(R.id.goods_classify_lin)
    View goods_classify_lin;
    @Bind(R.id.goods_price)
    TextView goods_price;
    @Bind(R.id.express_price)
    TextView express_price;
    @Bind(R.id.all_price)
    TextView all_price;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    @Bind(R.id.single_time)
    TextView single_time;
    @Bind(R.id.line_finish)
    LinearLayout line_finish;
    @Bind(R.id.line_send)
    RelativeLayout line_send;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.finish_order)
    NoScrollListView finish_order;
    @Bind(R.id.order_number)
    TextView order_number;
    @Bind(R.id.btn_comment)
    Button btn_common;
    /**
     * Built once the order details arrive; the list item listener reads product ids back from it
     * by position.
     */
    MyOrderImgAdapter mImgAdapter;

    UserMessage message;

    /**
     * Status text from the launching intent; initControl compares it with string resources, so it
     * must match one of them exactly for any branch to change the layout.
     */
    String status;
    /**
     * Null until the getorderinfo response arrives; the buy-again loop checks for null, so a tap
     * before then sends no request.
     */
    public List<GoodsProductList> ProductList;
    public int orderId;
    String invoice_up, OrderNum, pay, time;
    String moneyTotal;
    int type;
    /**
     * Filled only when the status is the finished string; for other statuses it stays null.
     */
    String CommentStatus;
    /**
     * Overwritten by every sale check response, so it holds the answer for the product tapped most
     * recently.
     */
    boolean EnableSale = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finished);
        // Binding must come before getData, which writes into single_time, and getData must come
        // before initControl, which reads status, CommentStatus and orderId.
        ButterKnife.bind(this);
        mLoadingDialog.show(this);
        getData();
        initControl();
        mLoadingDialog.dismiss();
    }

    /**
     * The comment button gets its default label before the status branches, and only the finished
     * branch may change it.
     */
    public void initControl() {
        btn_common.setText("已评论");
        // Only starts the request; the text it fills arrives later in its callback, after the
        // visibility changes below are done.
        userMessage();
        // Each of the four status strings picks a layout. goods_classify_line2 shows exactly when
        // the logistics row relative_layout shows, and goods_classify_lin shows otherwise. A
        // status that matches none of them leaves every view as inflated.
        if (status.equals(getString(R.string.fininsh))) {
            Title.setText(status);
            line_send.setVisibility(View.GONE);
            line_finish.setVisibility(View.VISIBLE);
            relative_layout.setVisibility(View.GONE);
            goods_classify_line2.setVisibility(View.GONE);
            goods_classify_lin.setVisibility(View.VISIBLE);
            // CommentStatus is read here only on the branch where getData filled it; a value other
            // than these two strings keeps the default label and colour.
            if (CommentStatus.equals("notComment")) {
                btn_common.setText("评价晒单");
                btn_common.setTextColor(getResources().getColor(R.color.black));
            } else if (CommentStatus.equals("Comment")) {
                btn_common.setText("已评论");
            }

        } else if (status.equals(getString(R.string.shipped))) {
            Title.setText(status);
            line_send.setVisibility(View.VISIBLE);
            line_finish.setVisibility(View.GONE);
            relative_layout.setVisibility(View.VISIBLE);
            btn_display.setVisibility(View.GONE);
            goods_classify_line2.setVisibility(View.VISIBLE);
            goods_classify_lin.setVisibility(View.GONE);
        } else if (status.equals(getString(R.string.notDeliver))) {
            Title.setText(status);
            line_finish.setVisibility(View.GONE);
            line_send.setVisibility(View.VISIBLE);
            btn_sure.setVisibility(View.GONE);
            relative_layout.setVisibility(View.GONE);
            goods_classify_line2.setVisibility(View.GONE);
            goods_classify_lin.setVisibility(View.VISIBLE);
            btn_display.setVisibility(View.GONE);

        } else if (status.equals(getString(R.string.waitconfirm))) {
            Title.setText(status);
            line_finish.setVisibility(View.GONE);
            line_send.setVisibility(View.VISIBLE);
            btn_display.setVisibility(View.GONE);
            btn_sure.setVisibility(View.GONE);
            relative_layout.setVisibility(View.VISIBLE);
            goods_classify_line2.setVisibility(View.VISIBLE);
            goods_classify_lin.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so for every status the image still takes up its layout
        // space.
        imgMessage.setVisibility(View.INVISIBLE);
    }

    /**
     * The id list matches the nine ids the view binder wires, so every call comes from a debounced
     * click. intent and bundle are shared by the branches that launch screens.
     */
    @OnClick({R.id.btn_display, R.id.btn_return, R.id.btn_comment, R.id.relative_layout, R.id.btn_custom_service, R.id.btn_aginbuy, R.id.btn_sure, R.id.imgback, R.id.btn_custom})
    void LayoutClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_display:
                new DisPlayOrder(PayFinishedActivity.this, "是否要取消订单").show();
                break;
            case R.id.relative_layout:
                intent.setClass(PayFinishedActivity.this, Check_LogisticsActivity.class);
                // The logistics screen gets the id as a string under OrderId, while the comment
                // screen gets it as an int under the same key.
                bundle.putString("OrderId", String.valueOf(orderId));
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.btn_return:
                // OrderNum comes from the details response, so it is still null if that request
                // has not succeeded yet.
                intent.setClass(PayFinishedActivity.this, SomeGoods_Return_Activity.class);
                bundle.putString("OrderNum", OrderNum);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_comment:
                // Only a not-commented order opens the comment screen; for any other comment state
                // the tap does nothing.
                if (CommentStatus.equals("notComment")) {
                    intent.setClass(PayFinishedActivity.this,
                            AllCommentActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("OrderId", orderId);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                break;
            case R.id.btn_aginbuy:

                // Sends one AddToCart request per product, each with quantity 1, and a null
                // Property goes out as an empty string. Each successful response starts
                // ShopCartActivity as single top, so a three-product order shows one cart screen.
                for (int i = 0; ProductList != null && i < ProductList.size(); i++) {
                    String ProductId = ProductList.get(i).ProductId;
                    String Property = ProductList.get(i).Property == null ? "" : ProductList.get(i).Property;
                    PutGoodsInCart(1, Property, typeUtils.parseInteger(ProductId));
                }
                break;
            case R.id.btn_sure:
                // The screen closes only after the server accepts the receipt; see signOrder.
                signOrder();
                break;
            case R.id.btn_custom:
                Toast.makeText(PayFinishedActivity.this, "开发中", Toast.LENGTH_LONG).show();
                break;
            case R.id.btn_custom_service:
                Toast.makeText(PayFinishedActivity.this, "开发中", Toast.LENGTH_LONG).show();
                break;
            case R.id.imgback:
                finish();
                break;
        }
    }


    /**
     * Loads the order details by id and fills the views. When checkLoginAndToken returns false,
     * nothing is updated; a ret other than 0 also leaves the views and the shared fields
     * unchanged.
     */
    public void userMessage() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getorderinfo");
        params.put("id", Integer.toString(orderId));
        httpUtil.getWithQuery(params, new LoggingCallback<UserMessageBean>() {
            @Override
            public void onSuccess(UserMessageBean result) {
                if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket)) return;
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket)) return;
                    message = result.obj;
                    if (!TextUtils.isEmpty(message.ContacterName)) {
                        // Names longer than five characters are cut to their first five plus three
                        // dots, so a seven-character name shows five characters and "...". An
                        // empty or null name leaves the field as it was.
                        if (message.ContacterName.length() > 5) {
                            String name = message.ContacterName.substring(0, 5);
                            username.setText(name + "...");
                        } else {
                            username.setText(message.ContacterName);
                        }


                    }

                    phone.setText(message.Mobile);
                    address.setText(message.Address);
                    // MoneyTotal fills both the goods price and the total, each with the yuan sign
                    // in front; express_price is not set here.
                    all_price.setText("￥" + message.MoneyTotal);
                    moneyTotal = message.MoneyTotal;
                    goods_price.setText("￥" + message.MoneyTotal);
                    // Replaces the list the buy-again loop reads, so that button acts on this
                    // response's products.
                    ProductList = message.ProductList;
                    OrderNum = message.OrderNum;
                    order_number.setText(OrderNum);

                    invoice_up = message.InvoiceContent;


                    // Overwrites the time getData copied from the intent with the server's value.
                    single_time.setText(message.InputTime.DateTime);
                    mImgAdapter = new MyOrderImgAdapter(PayFinishedActivity.this, message.ProductList, message.MoneyTotal);
                    finish_order.setAdapter(mImgAdapter);
                    // Every tap first asks the server whether the product is still on sale. The id
                    // is parsed from the adapter's string, so a non-numeric id throws
                    // NumberFormatException.
                    finish_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            int ProductId = Integer.parseInt(mImgAdapter.getProductID(position));
                            getEnableSale(ProductId);
                        }
                    });

                }
            }

            // Only defers to LoggingCallback, so a failed request leaves the views as they were.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The flag taken from result.data chooses between opening ShopGoodsDetailsActivity with the
     * product id under GeneralId and showing a dialog whose confirm button only dismisses it. A
     * ret other than 0 does neither.
     */
    private void getEnableSale(final int ProductId) {

        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "checkproductenablesalse");
        // generalid is sent as an int, while the details and sign requests send the order id as a
        // string.
        params.put("generalid", ProductId);
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket)) return;
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket)) return;
                    EnableSale = Boolean.valueOf(result.data);
                    if (EnableSale) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(PayFinishedActivity.this, ShopGoodsDetailsActivity.class);
                        bundle.putInt("GeneralId", ProductId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        new SingleDialog(PayFinishedActivity.this, "该商品已经下架") {
                            @Override
                            public void EnsureEvent() {
                                dismiss();
                            }
                        }.show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Reads the launch extras: getDelivering carries the status text and orderid the int id, which
     * getInt returns as 0 when the key is absent.
     */
    public void getData() {
        Bundle bundle = this.getIntent().getExtras();
        status = bundle.getString("getDelivering");
        orderId = bundle.getInt("orderid");
        single_time.setText(bundle.getString("InputTime"));
        // CommentStatus is read only for the finished status, the one branch of initControl that
        // uses it for the label.
        if (status.equals(getString(R.string.fininsh))) {
            CommentStatus = bundle.getString("CommentStatus");
        }

    }

    /**
     * Marks the order as received. On ret 0 it stores isCancel as "true" in dataManager, shows a
     * success toast and closes this screen; otherwise it shows the server's msg and the screen
     * stays open.
     */
    public void signOrder() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "receivedorder");
        params.put("id", Integer.toString(orderId));
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket))
                    return;
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket))
                        return;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("isCancel", "true");
                    dataManager.putAll(map);
                    mOtherUtils.showToast(R.string.sign_success);
                    finish();
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Posts one add-to-cart form: Count goes out unchanged as quantity, and isSecondskill is
     * always false. On success, FLAG_ACTIVITY_SINGLE_TOP sends the intent to the cart screen
     * already on top instead of stacking a copy. On failure it shows the server's msg.
     */
    public void PutGoodsInCart(final int Count, String Property, int GeneralId) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "AddToCart");
        params.put("generalid", GeneralId);
        params.put("property", Property);
        params.put("quantity", Count);
        params.put("isSecondskill", false);
        httpUtil.postForm(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket)) return;
                if (result.ret == 0) {
                    if (!LoginHelper.checkLoginAndToken(PayFinishedActivity.this, result.AuthTicket)) return;
                    Intent intent = new Intent();
                    intent.setClass(PayFinishedActivity.this, ShopCartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {

                    Toast.makeText(PayFinishedActivity.this, result.msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
