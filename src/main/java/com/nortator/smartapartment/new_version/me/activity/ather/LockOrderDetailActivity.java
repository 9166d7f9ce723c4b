/*
 * Shows one lock purchase order, loaded by the id extra of the launching Intent, with action
 * buttons that depend on its status. getData stores the response in object and calls initData,
 * which fills the labels and passes the status to executeOrderStatus. That method hides all
 * actions through reView, then shows and highlights the ones for that status. Confirmed actions
 * post to the server and then reload or finish. Other actions open screens seeded from object, and
 * results from the cashier and installer screens reload the order. getShareData separately fetches
 * the data for the invite-friends dialog.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.ShoppingShareDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * The view fields below are assigned by the generated ViewBinder when ButterKnife.bind runs. They
 * are package-private so that binder can write them directly.
 */
public class LockOrderDetailActivity extends BaseActivity {

    /**
     * Action buttons come first; reView resets each of them, plus txt_friend_to_join, to hidden
     * with black text on a white background.
     */
    @Bind(R.id.txt_cancel_order)
    TextView txt_cancel_order;
    @Bind(R.id.txt_call_service)
    TextView txt_call_service;
    @Bind(R.id.txt_affirm_goods)
    TextView txt_affirm_goods;
    @Bind(R.id.txt_to_pay)
    TextView txt_to_pay;
    @Bind(R.id.txt_apply_refund)
    TextView txt_apply_refund;
    @Bind(R.id.txt_search_logistic)
    TextView txt_search_logistic;
    @Bind(R.id.txt_supplement_setter_info)
    TextView txt_supplement_setter_info;
    /**
     * Display labels, written by initData and by the status cases in executeOrderStatus.
     */
    @Bind(R.id.txt_status)
    TextView txt_status;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.txt_lock_type)
    TextView txt_lock_type;
    @Bind(R.id.txt_order_type)
    TextView txt_order_type;
    @Bind(R.id.txt_order_num)
    TextView txt_order_num;
    @Bind(R.id.txt_create_order_time)
    TextView txt_create_order_time;
    @Bind(R.id.txt_pay_type)
    TextView txt_pay_type;
    @Bind(R.id.txt_pay_time)
    TextView txt_pay_time;
    @Bind(R.id.txt_goods_price)
    TextView txt_goods_price;
    @Bind(R.id.txt_freight)
    TextView txt_freight;
    @Bind(R.id.txt_all_money)
    TextView txt_all_money;
    @Bind(R.id.txt_client_info)
    TextView txt_client_info;
    /**
     * Containers for installer and logistics details. reView never touches them; only status cases
     * 5 to 8 set them visible.
     */
    @Bind(R.id.ly_setter_info)
    LinearLayout ly_setter_info;
    @Bind(R.id.ly_logistic_info)
    LinearLayout ly_logistic_info;
    @Bind(R.id.txt_logistic_info)
    TextView txt_logistic_info;
    @Bind(R.id.txt_logistic_first_info)
    TextView txt_logistic_first_info;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.txt_setter_name)
    TextView txt_setter_name;
    @Bind(R.id.txt_setter_phone)
    TextView txt_setter_phone;
    @Bind(R.id.txt_mes)
    TextView txt_mes;
    @Bind(R.id.txt_friend_to_join)
    TextView txt_friend_to_join;
    @Bind(R.id.txt_can_set)
    TextView txt_can_set;

    /**
     * Latest order JSON from getData, replaced whole on each successful fetch. It starts as an
     * empty object rather than null so reads made before the first response do not dereference
     * null. toPayClick also adds a key to it.
     */
    private JSONObject object = new JSONObject();
    /**
     * Payment method label. initData overwrites it only when paytype is non-empty, so a reload
     * with no paytype keeps the earlier value, and the first load leaves the label blank.
     */
    private String payTypeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the lookups find the views. bind
        // must come before getData because its callback writes those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_order_detail);
        ButterKnife.bind(this);
        initTitle();
        setTitle("订单详情");
        getData();
        // The share request runs in parallel with the order request and does not depend on it.
        getShareData();
    }

    private void initData() {
        // fastjson's getIntValue yields 0 for a missing key, so an order without status renders as
        // unpaid. getString yields null, which string concatenation prints as the text null.
        int status = object.getIntValue("status");
        executeOrderStatus(status);
        txt_client_info.setText(object.getString("name") + "：" + object.getString("phone"));
        txt_address.setText("地址：" + object.getString("region") + object.getString("address"));
        txt_lock_type.setText("锁型号：" + object.getString("locktype"));
        // ordertype 1 picks the group-buy label and any other value the normal-order label;
        // executeOrderStatus branches on the same test.
        txt_order_type.setText(object.getIntValue("ordertype") == 1 ? "团购订单" : "普通订单");
        txt_order_num.setText("订单编号：" + object.getString("ordernumber"));
        txt_create_order_time.setText("下单时间：" + object.getString("ordertime"));
        if (!TextUtils.isEmpty(object.getString("paytype"))) {
            // paytype 1 selects the first payment label, and every other non-empty value selects
            // the second.
            int payType = object.getIntValue("paytype");
            payTypeStr = payType == 1 ? "支付宝" : "微信";
        }
        txt_mes.setText(TextUtils.isEmpty(object.getString("leaveword")) ? "订单留言：" : "订单留言：" + object.getString("leaveword"));
        txt_pay_type.setText("支付方式：" + payTypeStr);
        txt_pay_time.setText(TextUtils.isEmpty(object.getString("paytime")) ? "支付时间：" : "支付时间：" + object.getString("paytime"));
        // amount is read as BigDecimal and printed with the scale the server sent, so 1299.5 shows
        // as ￥1299.5 and 1299.50 as ￥1299.50. Freight is always shown as zero.
        txt_goods_price.setText("￥" + object.getBigDecimal("amount"));
        txt_freight.setText("￥0.00");
        // Status 0 labels the total as amount due and every other status as amount paid; both show
        // the same amount.
        txt_all_money.setText(object.getIntValue("status") == 0 ? "应付款：" + object.getBigDecimal("amount") : "实付款：" + object.getBigDecimal("amount"));
        // standard 1 selects the non-standard installation label; any other value, including a
        // missing key read as 0, selects standard.
        txt_can_set.setText(object.getIntValue("standard") == 1 ? "安装标准：非标准安装" : "安装标准：标准安装");
    }

    /**
     * Returns every action button to hidden, black on white, so a highlight or visible button from
     * a previous status cannot carry over when a reload calls executeOrderStatus again.
     */
    private void reView() {
        //全部隐藏
        txt_cancel_order.setVisibility(View.GONE);
        txt_cancel_order.setTextColor(Color.parseColor("#000000"));
        txt_cancel_order.setBackgroundColor(Color.parseColor("#ffffff"));
        txt_call_service.setVisibility(View.GONE);
        txt_call_service.setTextColor(Color.parseColor("#000000"));
        txt_call_service.setBackgroundColor(Color.parseColor("#ffffff"));
        txt_affirm_goods.setVisibility(View.GONE);
        txt_affirm_goods.setTextColor(Color.parseColor("#000000"));
        txt_affirm_goods.setBackgroundColor(Color.parseColor("#ffffff"));

        txt_to_pay.setVisibility(View.GONE);
        txt_to_pay.setTextColor(Color.parseColor("#000000"));
        txt_to_pay.setBackgroundColor(Color.parseColor("#ffffff"));

        txt_apply_refund.setVisibility(View.GONE);
        txt_apply_refund.setTextColor(Color.parseColor("#000000"));
        txt_apply_refund.setBackgroundColor(Color.parseColor("#ffffff"));

        txt_search_logistic.setVisibility(View.GONE);
        txt_search_logistic.setTextColor(Color.parseColor("#000000"));
        txt_search_logistic.setBackgroundColor(Color.parseColor("#ffffff"));

        txt_supplement_setter_info.setVisibility(View.GONE);
        txt_supplement_setter_info.setTextColor(Color.parseColor("#000000"));
        txt_supplement_setter_info.setBackgroundColor(Color.parseColor("#ffffff"));

        txt_friend_to_join.setVisibility(View.GONE);
        txt_friend_to_join.setTextColor(Color.parseColor("#000000"));
        txt_friend_to_join.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Status codes 0 to 8 each set the status label and a set of visible buttons, and give at most
     * one button the #FFC000 background with white text as the main action. A status outside 0 to
     * 8 matches no case, so txt_status keeps its old text and every action button stays hidden.
     */
    private void executeOrderStatus(int status) {
        // Must run before the switch, because the cases only turn buttons on and never off.
        reView();
        switch (status) {
            case 0:
                txt_status.setText("订单状态：未付款");
                txt_cancel_order.setVisibility(View.VISIBLE);
                txt_call_service.setVisibility(View.VISIBLE);
                txt_to_pay.setVisibility(View.VISIBLE);
                txt_to_pay.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_to_pay.setTextColor(Color.parseColor("#ffffff"));
                break;

            case 1:
                txt_status.setText("订单状态：已付款");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_apply_refund.setVisibility(View.VISIBLE);
                // For group-buy orders, groupstatus 1 offers inviting friends and 2 offers
                // entering installer info; any other groupstatus shows neither, leaving only call
                // and refund. Normal orders always offer installer info.
                if (object.getIntValue("ordertype") == 1) {
                    if (object.getIntValue("groupstatus") == 1) {
                        txt_friend_to_join.setVisibility(View.VISIBLE);
                        txt_friend_to_join.setBackgroundColor(Color.parseColor("#FFC000"));
                        txt_friend_to_join.setTextColor(Color.parseColor("#ffffff"));
                    }
                    if (object.getIntValue("groupstatus") == 2) {
                        txt_supplement_setter_info.setVisibility(View.VISIBLE);
                        txt_supplement_setter_info.setBackgroundColor(Color.parseColor("#FFC000"));
                        txt_supplement_setter_info.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    txt_supplement_setter_info.setVisibility(View.VISIBLE);
                    txt_supplement_setter_info.setBackgroundColor(Color.parseColor("#FFC000"));
                    txt_supplement_setter_info.setTextColor(Color.parseColor("#ffffff"));
                }
                break;

            case 2:
                txt_status.setText("订单状态：退款中");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_call_service.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_call_service.setTextColor(Color.parseColor("#ffffff"));
                break;

            case 3:
                txt_status.setText("订单状态：已退款");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_call_service.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_call_service.setTextColor(Color.parseColor("#ffffff"));
                break;

            case 4:
                // Once installer info is submitted, refund becomes the highlighted action and no
                // installer-info button is offered.
                txt_status.setText("订单状态：已提交安装信息");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_apply_refund.setVisibility(View.VISIBLE);
                txt_apply_refund.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_apply_refund.setTextColor(Color.parseColor("#ffffff"));
                break;

            case 5:
                // Unlike cases 6 to 8, this case does not write txt_logistic_info, so that label
                // keeps whatever text it held before.
                txt_status.setText("订单状态：已发货");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_affirm_goods.setVisibility(View.VISIBLE);
                txt_search_logistic.setVisibility(View.VISIBLE);
                txt_search_logistic.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_search_logistic.setTextColor(Color.parseColor("#ffffff"));
                txt_search_logistic.setBackgroundColor(Color.parseColor("#FFC000"));
                // Only element 0 of courierlist is shown, giving its acceptstation and accepttime.
                // An empty list blanks both labels.
                txt_logistic_first_info.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("acceptstation") : "");
                txt_time.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("accepttime") : "");
                // An empty or missing installer name or phone yields an empty label instead of a
                // bare prefix.
                txt_setter_name.setText(TextUtils.isEmpty(object.getString("settername")) ? "" : "安装员姓名：" + object.getString("settername"));
                txt_setter_phone.setText(TextUtils.isEmpty(object.getString("setterphone")) ? "" : "联系电话：" + object.getString("setterphone"));
                ly_logistic_info.setVisibility(View.VISIBLE);
                ly_setter_info.setVisibility(View.VISIBLE);
                break;

            case 6:
                txt_status.setText("订单状态：已发货");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_affirm_goods.setVisibility(View.VISIBLE);
                txt_search_logistic.setVisibility(View.VISIBLE);
                txt_search_logistic.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_search_logistic.setTextColor(Color.parseColor("#ffffff"));
                txt_search_logistic.setBackgroundColor(Color.parseColor("#FFC000"));
                // Courier name and number are joined with a space; a missing value prints as null.
                txt_logistic_info.setText("物流信息：" + object.getString("couriername") + " " + object.getString("couriernumber"));
                txt_logistic_first_info.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("acceptstation") : "");
                txt_time.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("accepttime") : "");
                txt_setter_name.setText(TextUtils.isEmpty(object.getString("settername")) ? "" : "安装员姓名：" + object.getString("settername"));
                txt_setter_phone.setText(TextUtils.isEmpty(object.getString("setterphone")) ? "" : "联系电话：" + object.getString("setterphone"));
                ly_logistic_info.setVisibility(View.VISIBLE);
                ly_setter_info.setVisibility(View.VISIBLE);
                break;

            case 7:
                // After receipt is confirmed, the confirm button is no longer shown, but logistics
                // lookup stays available as the highlighted action.
                txt_status.setText("订单状态：已确认收货");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_search_logistic.setVisibility(View.VISIBLE);
                txt_search_logistic.setTextColor(Color.parseColor("#ffffff"));
                txt_search_logistic.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_logistic_info.setText("物流信息：" + object.getString("couriername") + " " + object.getString("couriernumber"));
                txt_logistic_first_info.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("acceptstation") : "");
                txt_time.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("accepttime") : "");
                txt_setter_name.setText(TextUtils.isEmpty(object.getString("settername")) ? "" : "安装员姓名：" + object.getString("settername"));
                txt_setter_phone.setText(TextUtils.isEmpty(object.getString("setterphone")) ? "" : "联系电话：" + object.getString("setterphone"));
                ly_logistic_info.setVisibility(View.VISIBLE);
                ly_setter_info.setVisibility(View.VISIBLE);
                break;

            case 8:
                // Same layout as case 7 with the completed label.
                txt_status.setText("订单状态：已完成");
                txt_call_service.setVisibility(View.VISIBLE);
                txt_search_logistic.setVisibility(View.VISIBLE);
                txt_search_logistic.setTextColor(Color.parseColor("#ffffff"));
                txt_search_logistic.setBackgroundColor(Color.parseColor("#FFC000"));
                txt_logistic_info.setText("物流信息：" + object.getString("couriername") + " " + object.getString("couriernumber"));
                txt_logistic_first_info.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("acceptstation") : "");
                txt_time.setText(object.getJSONArray("courierlist").size() > 0 ? object.getJSONArray("courierlist").getJSONObject(0).getString("accepttime") : "");
                txt_setter_name.setText(TextUtils.isEmpty(object.getString("settername")) ? "" : "安装员姓名：" + object.getString("settername"));
                txt_setter_phone.setText(TextUtils.isEmpty(object.getString("setterphone")) ? "" : "联系电话：" + object.getString("setterphone"));
                ly_logistic_info.setVisibility(View.VISIBLE);
                ly_setter_info.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getData() {
        // The loading dialog is hidden in both callbacks so it cannot stay on screen after the
        // request ends.
        mLoadingDialog.showLoading(getContext());
        // The path ends with the intent's id extra. On success, object is replaced and the whole
        // screen is re-rendered. On error, the screen keeps its previous content and no message is
        // shown.
        HttpClient.get("lock/buy/get_info/" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.hideLoading();
                object = response;
                initData();
            }

            @Override
            public void onError(Call call, String message) {
                mLoadingDialog.hideLoading();
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Holds the current confirmation dialog so its EnsureEvent override can dismiss it. Each
     * confirm handler overwrites it with a new dialog.
     */
    CustomDialog dialog;

    /**
     * After confirmation, posts an empty body to the cancel path for this id. On success the
     * screen closes instead of reloading; on error the server message is toasted and the screen
     * stays.
     */
    public void CancelOrderClick(View view) {
        dialog = new CustomDialog(getContext(), "确定取消订单么？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dialog.dismiss();
                mLoadingDialog.showLoading(getContext());
                HttpClient.post2("lock/cancel/" + getIntent().getStringExtra("id"), "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.hideLoading();
                        ToastUtils.showToast(getContext(), "订单已取消");
                        finish();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        ToastUtils.showToast(getContext(), message);
                        mLoadingDialog.hideLoading();
                    }
                });
            }
        };
        dialog.show();
    }

    public void callServiceClick(View view) {
        // Opens the phone dialer with a fixed service number through DeviceUtils.
        DeviceUtils.dialPhone(this, "4000000000");
    }

    public void toPayClick(View view) {
        Intent intent = new Intent(getContext(), CashierActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("PayType", 1001);
        // Copies id under the key oderid into object itself before serializing, so the whole order
        // JSON, including that extra key, goes to CashierActivity.
        object.put("oderid", object.getString("id"));
        bundle.putString("json", object.toJSONString());
        intent.putExtras(bundle);
        // The order id and a purchase type are saved through SpUtils before the cashier starts.
        // Request code 1011 is answered in onActivityResult by reloading.
        SpUtils.putString(getContext(), "buyLockOrderID", object.getString("id"));
        SpUtils.putString(getContext(), "buyType", "4");
        startActivityForResult(intent, 1011);
    }

    /**
     * After confirmation, posts to the receipt path; on success getData reloads, so the buttons
     * follow the status the server now reports.
     */
    public void affirmOrderClick(View view) {
        dialog = new CustomDialog(getContext(), "确定确认收货么？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dialog.dismiss();
                mLoadingDialog.showLoading(getContext());
                HttpClient.post2("lock/commodity/" + getIntent().getStringExtra("id"), "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.hideLoading();
                        ToastUtils.showToast(getContext(), "已签收");
                        getData();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        ToastUtils.showToast(getContext(), message);
                        mLoadingDialog.hideLoading();
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * After confirmation, posts to the refund path and reloads on success. Errors toast the server
     * message and leave the screen unchanged.
     */
    public void apply_refund_click(View view) {
        dialog = new CustomDialog(getContext(), "确定申请退款么？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dialog.dismiss();
                mLoadingDialog.showLoading(getContext());
                HttpClient.post2("lock/refund/" + getIntent().getStringExtra("id"), "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.hideLoading();
                        ToastUtils.showToast(getContext(), "已申请退款");
                        getData();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        ToastUtils.showToast(getContext(), message);
                        mLoadingDialog.hideLoading();
                    }
                });
            }
        };
        dialog.show();
    }

    public void search_logistic_click(View view) {
        // Passes the courier number, name and code from the current order; any key missing from
        // object arrives as a null extra.
        Intent intent = new Intent(getContext(), SearchLogisticActivity.class);
        intent.putExtra("couriernumber", object.getString("couriernumber"));
        intent.putExtra("couriername", object.getString("couriername"));
        intent.putExtra("couriercode", object.getString("couriercode"));
        startActivity(intent);
    }

    /**
     * Seeds NewApplySmartLockActivity with the address and room fields of the order, taking
     * lockorderid from the intent id rather than from object. Request code 201 triggers a reload
     * on return.
     */
    public void supplement_setter_info_click(View view) {
        Intent intent = new Intent(getContext(), NewApplySmartLockActivity.class);
        intent.putExtra("lockorderid", getIntent().getStringExtra("id"));
        intent.putExtra("region", object.getString("region"));
        intent.putExtra("address", object.getString("address"));
        intent.putExtra("name", object.getString("name"));
        intent.putExtra("phone", object.getString("phone"));
        intent.putExtra("phone", object.getString("phone"));
        intent.putExtra("roadname", object.getString("roadname"));
        intent.putExtra("villagename", object.getString("villagename"));
        intent.putExtra("issue", object.getString("issue"));
        intent.putExtra("buildingname", object.getString("buildingname"));
        intent.putExtra("buildingnumber", object.getString("buildingnumber"));
        intent.putExtra("unitnumber", object.getString("unitnumber"));
        intent.putExtra("roomid", object.getString("roomid"));
        startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with no Intent, such as a plain back press, skip the reload. Request codes 1011
        // and 201 both reload, and other codes are ignored.
        if (data == null) {
            return;
        }

        if (requestCode == 1011) {
            getData();
        }
        if (requestCode == 201) {
            getData();
        }
    }

    /**
     * Share payload, the sharepic object of the share response. It stays null until getShareData
     * succeeds and is passed unchanged to the share dialog.
     */
    private JSONObject shareData;

    private void getShareData() {
        HttpClient.get("getsharepic?orderid=" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only the sharepic sub-object is kept; the rest of the response is dropped.
                shareData = response.getJSONObject("sharepic");
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(), message);
            }
        });
    }

    /**
     * Opens ShoppingShareDialog with the stored share data and the constant 2. The button is shown
     * only for paid group-buy orders with groupstatus 1.
     */
    public void friend_to_join_click(View view) {
        new ShoppingShareDialog(getContext(), shareData, 2).show();
    }
}
