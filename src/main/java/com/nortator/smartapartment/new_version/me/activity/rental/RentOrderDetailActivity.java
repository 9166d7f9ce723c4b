/*
 * Shows one rental order's details and the actions its current state allows. onResume asks the
 * presenter for the order by the rentalId intent extra. The reply reaches initData through
 * getRentalOrderDetailSucess; initData fills the views and passes the status codes back to the
 * presenter. The presenter then calls one of the state methods, most of which hide all three
 * bottom buttons and show and wire the ones that state needs. Each order-changing action (cancel,
 * refund, cancel refund, renew) confirms in a dialog and shows the loading dialog. On success it
 * reloads the detail, so the buttons follow the new state.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.adapter.Month_chargeAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.RentOrderDetailView;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.new_version.presenter.RentOrderDetailPresenter;
import com.nortator.smartapartment.new_version.util.PDFDatabaseActivity;
import com.nortator.smartapartment.popmenu.MenuHenXianLIstView;
import com.nortator.smartapartment.popmenu.PopMenuItem;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.activity.ChatActivity;

public class RentOrderDetailActivity extends BaseActivity implements RentOrderDetailView {
    @Bind(R.id.cti_img)
    CircleTextImageView cti_img;
    @Bind(R.id.txt_house_manager)
    TextView txt_house_manager;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_status)
    TextView txt_status;
    @Bind(R.id.txt_room_num)
    TextView txt_room_num;
    @Bind(R.id.txt_begin_time)
    TextView txt_begin_time;
    @Bind(R.id.txt_end_time)
    TextView txt_end_time;
    @Bind(R.id.txt_reserve_type)
    TextView txt_reserve_type;
    @Bind(R.id.img_rental_type)
    ImageView img_rental_type;
    @Bind(R.id.lv_month_charge)
    ListView lv_month_charge;
    @Bind(R.id.txt_rent_money)
    TextView txt_rent_money;
    @Bind(R.id.txt_cash_pledge)
    TextView txt_cash_pledge;
    @Bind(R.id.txt_reserve_man)
    TextView txt_reserve_man;
    @Bind(R.id.txt_phone)
    TextView txt_phone;
    @Bind(R.id.txt_order_id)
    TextView txt_order_id;
    @Bind(R.id.txt_order_time)
    TextView txt_order_time;
    @Bind(R.id.txt_location)
    TextView txt_location;
    @Bind(R.id.img_house)
    RoundImageView img_house;
    @Bind(R.id.bt_left)
    Button bt_left;
    @Bind(R.id.bt_right)
    Button bt_right;
    @Bind(R.id.bt_center)
    Button bt_center;
    @Bind(R.id.ly_bottom)
    LinearLayout ly_bottom;
    /**
     * A CheckBox despite its name. It is handed to the month-charge adapter along with the list.
     */
    @Bind(R.id.txt_show_more)
    CheckBox txt_show_more;
    @Bind(R.id.txt_resion)
    TextView txt_resion;
    @Bind(R.id.textView5)
    TextView textView5;
    /**
     * Lists the rent plan entries and tracks which unpaid plan is selected. The pay buttons read
     * that selection through getCheckPosition and getCheckOrderId.
     */
    private Month_chargeAdapter adapter;
    /**
     * Sends the requests and decides the order state. It holds this activity as its view, so its
     * results come back through the RentOrderDetailView methods below.
     */
    private RentOrderDetailPresenter presenter;
    /**
     * Each confirm dialog is kept in a field so its anonymous EnsureEvent override can dismiss it
     * by name. This one serves the pending-review cancel; customDialog serves order cancel and
     * refund cancel; mDialog serves refund.
     */
    CustomDialog dialog;
    /**
     * The last loaded order. It starts as an empty object, so handlers that run before the first
     * load read nulls and zeros instead of failing on a null reference.
     */
    JSONObject object=new JSONObject();
    CustomDialog mDialog;
    CustomDialog customDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_order_detail);
        // The presenter is created and given its view before anything else. Its callbacks can then
        // reach this activity as soon as a request returns.
        presenter=new RentOrderDetailPresenter();
        presenter.setView(this);
        // bind must run before the adapter is built, because the adapter takes lv_month_charge and
        // txt_show_more and those are null until bound.
        ButterKnife.bind(this);
        adapter=new Month_chargeAdapter(getContext(),lv_month_charge,txt_show_more);
        lv_month_charge.setAdapter(adapter);
        mIMKit= IMKitManager.getInstance().getIMKit();
        initTitle();
        setTitle("订单详情");
    }
    private void executeScorllAndMap() {
        initView();
    }
    private void initView() {

    }

    // 联系入驻商户
    public  YWIMKit mIMKit=null;
    /**
     * Scratch field that getMenuList overwrites on every pass of its loop. After a call it holds
     * the last label built.
     */
    String label="";
    /**
     * Copies the order into the field that the button handlers read, fills the text and image
     * views, and asks the presenter to map the status, reserve-type and time-type codes. The
     * presenter returns the results through the callback methods. It runs on every reload, so it
     * must overwrite every view it touches.
     */
    private void initData(JSONObject object){
        this.object=object;
        // A renttimetype of 0, which is also what a missing key reads as, hides textView5. Any
        // other value shows it.
        if (object.getIntValue("renttimetype")==0){
            textView5.setVisibility(View.GONE);

        }else {
            textView5.setVisibility(View.VISIBLE);
        }

        // The rejection reason line appears only when reason is non-empty; otherwise it is hidden
        // so an earlier reason does not linger.
        if (!TextUtils.isEmpty(object.getString("reason"))){
            txt_resion.setVisibility(View.VISIBLE);
            txt_resion.setText("审核不通过理由："+object.getString("reason"));
        }else {
            txt_resion.setVisibility(View.GONE);
        }

        // 加载图片网头像
        ImageLoader.loadCircleImage(getContext(), object.getString("ownerlogo"), cti_img);
        ImageLoader.loadRoundImage(getContext(), object.getString("defaultpicurl"),img_house);

        txt_house_manager.setText(object.getString("ownername"));

        txt_title.setText(object.getString("title"));

        // Both codes go to the presenter. The status text comes back through
        // executeOrderStatusSuccess, and the button layout comes back through one of the state
        // methods, which read this.object. That is why the field is assigned first.
        presenter.showOrderStatus(object.getIntValue("orderstatus"),object.getIntValue("renttimetype"));
        //            房间号和时间
        txt_room_num.setText("房间号："+object.getString("roomid"));
        txt_begin_time.setText("开始："+object.getString("starttime"));
        txt_end_time.setText("结束："+object.getString("endtime"));
//        预定类型和时间类型
        presenter.showReserveType(object.getIntValue("renttype"));

        presenter.showRentType(object.getIntValue("renttimetype"));


//         月租金额信息
        JSONArray jsonArray=new JSONArray();

        // This is the array inside the order object itself, so the flags written below also end up
        // in this.object.
        jsonArray=object.getJSONArray("apartmentrentplan");

        // Marks every plan entry with isradio false before the adapter sees the array.
        for (int i=0;i<object.getJSONArray("apartmentrentplan").size();i++){
            jsonArray.getJSONObject(i).put("isradio",false);
        }

        // The adapter also gets the order status along with the plans.
        adapter.setData(object.getIntValue("orderstatus"),jsonArray);

//        总租金
        txt_rent_money.setText("￥"+object.getBigDecimal("payamount"));

        txt_cash_pledge.setText("￥"+object.getBigDecimal("deposit"));

        txt_reserve_man.setText(object.getString("username"));

        txt_phone.setText(object.getString("userphone"));

//        订单信息

        txt_order_id.setText(object.getString("ordernumber"));

        txt_order_time.setText(object.getString("ordertime"));

        txt_location.setText(object.getString("location"));

        executeScorllAndMap();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on creation. Returning from the cashier, the comment
        // screen or the chat then shows the order's current state.
        presenter.getOrderDetail(getIntent().getStringExtra("rentalId"));
    }

//    呼叫入驻商户点击事件
    public void callHouseManagerClick(View view){

        // Only a stored isLogin value of exactly "true" opens the chat. Any other value sends the
        // user to the login screen instead.
        if (dataManager.getString("isLogin").equals("true")){

            Intent intent1 = new Intent();
            // The chat target is the owner's IM user id and the conversation title is the owner's
            // name, both taken from the loaded order.
            intent1.putExtra("targetId", object.getString("openimuserid"));
            intent1.putExtra("targetAppKey", "YOUR_JIGUANG_APP_KEY");
            intent1.putExtra("draft", "");
            intent1.putExtra("conv_title", object.getString("ownername"));
            intent1.setClass(this, ChatActivity.class);
            startActivity(intent1);
        }else {
            openActivity(LoginActivity.class);
        }


    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void getRentalOrderDetailSucess(JSONObject json) {
        // Entry point after a successful load. All view updates for the order start here.
        initData(json);
    }

    @Override
    public void getRentOrderDetailError(String error) {
        ToastUtils.showToast(getContext(),error);
    }

    @Override
    public void executeOrderStatusSuccess(String statusContent) {
        txt_status.setText(statusContent);
    }

    @Override
    public void executeReserveTypeSuccess(String typeContent) {
        txt_reserve_type.setText(typeContent);
    }

    @Override
    public void exeCuteRentTypeSuccess(int rentImg) {
        // rentImg is a drawable resource id chosen by the presenter from renttimetype.
        img_rental_type.setImageResource(rentImg);
    }

    @Override
    public void isHideListView() {
        lv_month_charge.setVisibility(View.GONE);
    }

    @Override
    public void isShowListview() {
        lv_month_charge.setVisibility(View.VISIBLE);
    }

    @Override
    public void toauditOrder() {  //待审核
        viewGone();
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText("取消订单");
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog=  new CustomDialog(getContext(),"确认取消该订单？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        // The cancel request uses the rentalId intent extra, not a field of the
                        // loaded order. It therefore works even before the detail has loaded.
                        presenter.cancelOrder(getIntent().getStringExtra("rentalId"));
                    }
                };
                dialog.show();
            }
        });
    }

    @Override
    public void showToPay() {

    }

    // 订单已取消，只有再次预定
    @Override
    public void canalOrder() {
        viewGone();
       bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("再次预定");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // object1 is the same instance as this.object, not a copy. The apartment id is
                // written into the loaded order under id, and the whole order is then saved to
                // preferences under reserve. SureOrderActivity is started with no extras.
                JSONObject object1=RentOrderDetailActivity.this.object;
                object1.put("id",object.getString("apartmentid"));
                SpUtils.putString(getContext(), "reserve", object1.toJSONString());
                Intent intent =new Intent(getContext(), SureOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void monthNoPayMoney() { // 月租待支付
        viewGone();
        bt_right.setVisibility(View.VISIBLE);
        bt_left.setVisibility(View.VISIBLE);
        bt_right.setText("去支付");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports -1 when no plan is selected, and that case is shown as fully
                // paid. Otherwise the order id of the selected plan, not the rental id, goes to
                // the cashier.
                if (adapter.getCheckPosition()==-1){
                    ToastUtils.showToast(getContext(),"订单已付清");
                }else {
                    Intent intent =new Intent(getContext(), CashierActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putString("orderId",adapter.getCheckOrderId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        bt_left.setText("取消订单");
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog =new CustomDialog(getContext(),"确定取消订单？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        customDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        presenter.cancelOrder(getIntent().getStringExtra("rentalId"));
                    }
                };
                customDialog.show();
            }
        });

    }

    @Override
    public void finishMonthPayMoney() { // 月租已支付
        viewGone();
        // retetcheckstatus 0 marks a renewal that is waiting for review. Both the status text and
        // the renew button below check it, so a second renewal cannot be requested while one is
        // pending.
        if (object.getIntValue("retetcheckstatus")==0){
            txt_status.setText("已付完（续租审核中）");
        }else {
            txt_status.setText("已付完");
        }

        // Compares the two times as strings, character by character. The refund button shows only
        // while currenttime does not sort after starttime, which holds only if both use the same
        // fixed layout.
        if (object.getString("currenttime").compareTo(object.getString("starttime"))>0){
            bt_center.setVisibility(View.GONE);
        }else {
            bt_center.setVisibility(View.VISIBLE);
            bt_center.setText("申请退款");
        }
        // The listener is attached even when the button is hidden, so showing it later needs no
        // rewiring.
        bt_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog=new CustomDialog(getContext(),"确定退款吗？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        presenter.refund(getIntent().getStringExtra("rentalId"));
                    }
                };
                mDialog.show();
            }
        });

        bt_left.setText("租房合同");
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),PDFDatabaseActivity.class);
                // The contract viewer receives the order's protocolurl under the pdf extra.
                intent.putExtra("pdf",object.getString("protocolurl"));
                startActivity(intent);
            }
        });
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("续租");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object.getIntValue("retetcheckstatus")==0){
                    ToastUtils.showToast(getContext(),"您已提交过续租请求，请耐心等待审核结果");
                }else {
                    // The renewal menu is anchored to the tapped button.
                    drawpop(v);
                }


            }
        });
    }

    @Override
    public void cancelRefundSuccess() {
        ToastUtils.showToast(getContext(),"取消成功");
        // A successful refund cancellation reloads the order, so the state callbacks rebuild the
        // buttons.
        presenter.getOrderDetail(getIntent().getStringExtra("rentalId"));
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void cancelRefundError(String error) {
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(),error);
    }

    @Override
    public void finishComment() {
//        已评价
        viewGone();
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("再次预定");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object1 =RentOrderDetailActivity.this.object;
                object1.put("id",object.getString("apartmentid"));
                SpUtils.putString(getContext(), "reserve", object1.toJSONString());
                Intent intent =new Intent(getContext(), SureOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void noPayMoney() {
//        未支付全额
        bt_right.setVisibility(View.VISIBLE);
        bt_left.setVisibility(View.VISIBLE);
        bt_right.setText("去支付");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), CashierActivity.class);
                Bundle bundle =new Bundle();
                // The full payment goes to the cashier under the rental id itself. The monthly
                // paths use a plan's order id instead.
                bundle.putString("orderId",getIntent().getStringExtra("rentalId"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        bt_left.setText("取消订单");
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog =new CustomDialog(getContext(),"确定取消订单？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        customDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        presenter.cancelOrder(getIntent().getStringExtra("rentalId"));
                    }
                };
                customDialog.show();
            }
        });
    }

    @Override
    public void finishPayMoney() {
        // The presenter decides refundability from the start and current times. Its answer comes
        // back as a further state method such as canRefund or canNoRefund.
        presenter.checkRefundable(object.getString("starttime"),object.getString("currenttime"));
    }

    @Override
    public void noPayAllMoney() {
        // Same check for a partly paid order. The plan array is passed along so the presenter can
        // also weigh the plans.
        presenter.checkNoPayRefundable(object.getString("starttime"),object.getString("currenttime"),object.getJSONArray("apartmentrentplan"));
    }
    @Override
    public void canNoRefund() {
//        不可退款
        viewGone();
    }

    @Override
    public void canRefund() {
//        可退款
        viewGone();
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("退款");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog=new CustomDialog(getContext(),"确定退款吗？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        presenter.refund(getIntent().getStringExtra("rentalId"));
                    }
                };
                mDialog.show();
            }
        });
    }

    @Override
    public void refendSuccess() {
//        退款成功
        ToastUtils.showToast(getContext(),"退款成功");
        mLoadingDialog.dismissLoading();
        // Reloads after a refund so the order moves into its refunding or refunded state.
        presenter.getOrderDetail(getIntent().getStringExtra("rentalId"));
    }

    @Override
    public void refendError(String error) {
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(),error);
    }

    @Override
    public void refunding() {
//        退款中
        viewGone();
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("取消退款");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              customDialog=new CustomDialog(getContext(),"确定取消退款？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        customDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        presenter.cancelRefund(getIntent().getStringExtra("rentalId"));
                    }
                };
                 customDialog.show();
            }
        });
    }

    @Override
    public void finishrefund() {
//        退款或者已取消订单的显示
        viewGone();
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("再次预定");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object1 =RentOrderDetailActivity.this.object;
                object1.put("id",object.getString("apartmentid"));
                SpUtils.putString(getContext(), "reserve", object1.toJSONString());
                Intent intent =new Intent(getContext(), SureOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void inHouse() {
        //入住
        viewGone();
    }

    @Override
    public void outingRoom() {
//        离住
        viewGone();
    }

    @Override
    public void finishOutRoom() {
//        离住已完成
        viewGone();
        bt_left.setVisibility(View.VISIBLE);
        bt_right.setVisibility(View.VISIBLE);
        bt_left.setText("评价");
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), SubmitCommentActivity.class);
                // The comment screen is given the rental id under rentorderid.
                intent.putExtra("rentorderid",getIntent().getStringExtra("rentalId"));
                startActivity(intent);
            }
        });
        bt_right.setText("再次预定");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object1 =RentOrderDetailActivity.this.object;
                object1.put("id",object.getString("apartmentid"));
                SpUtils.putString(getContext(), "reserve", object1.toJSONString());
                Intent intent =new Intent(getContext(), SureOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void noPaycanNoRefund() {
//        未支付又不可退款
        viewGone();
        if (object.getIntValue("retetcheckstatus")==0){
            txt_status.setText("未付完（续租待审核中）");
        }else {
            txt_status.setText("未付完");
        }
        bt_center.setVisibility(View.VISIBLE);
        bt_center.setText("续租");
        bt_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (object.getIntValue("retetcheckstatus")==0){
                    ToastUtils.showToast(getContext(),"您已经提交了续租请求，请耐心等待结果");
                }else {
                    drawpop(v);
                }

            }
        });
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText("租房合同");
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),PDFDatabaseActivity.class);
                intent.putExtra("pdf",object.getString("protocolurl"));
                startActivity(intent);
            }
        });
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("去续费");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (adapter.getCheckPosition()==-1){
                  ToastUtils.showToast(getContext(),"订单已付清");
              }else {
                  Intent intent =new Intent(getContext(), CashierActivity.class);
                  Bundle bundle =new Bundle();
                  bundle.putString("orderId",adapter.getCheckOrderId());
                  intent.putExtras(bundle);
                  startActivity(intent);
              }
            }
        });
    }

    @Override
    public void noPaycanRefund() {
//        未支付可退款
        viewGone();
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText("退款");
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("去支付");
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this state the pay button only shows a message; no cashier is opened.
                ToastUtils.showToast(getContext(),"您已支付待入住后再支付");

            }
        });
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog=new CustomDialog(getContext(),"确定退款吗？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        presenter.refund(getIntent().getStringExtra("rentalId"));
                    }
                };
                mDialog.show();
            }
        });
        bt_center.setVisibility(View.VISIBLE);
        bt_center.setText("租房合同");
        bt_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),PDFDatabaseActivity.class);
                intent.putExtra("pdf",object.getString("protocolurl"));
                startActivity(intent);
            }
        });

    }

    @Override
    public void noShowToPay() {
        // Only restyles the center button with the topic colour and white text. Its visibility and
        // listener are left as they are.
        bt_center.setBackgroundResource(R.color.topic_color);
        bt_center.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void cancalOrderSucess() {
       // The loading dialog is dismissed and the reload requested before the confirmation message
       // appears. That message only closes itself.
       mLoadingDialog.dismissLoading();
        presenter.getOrderDetail(getIntent().getStringExtra("rentalId"));
        new MesDialog(getContext(),"订单已取消"){
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dismiss();
            }
        }.show();

    }

    @Override
    public void cnacalOrderError(String error) {
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(),error);
    }

    /**
     * Hides all three buttons. State methods call it first because the same buttons are reused
     * across reloads, and without it a button from the previous state would stay visible.
     */
    private void viewGone(){
        bt_left.setVisibility(View.GONE);
        bt_center.setVisibility(View.GONE);
        bt_right.setVisibility(View.GONE);

    }

    @Override
    public void onPressRightButton() {

    }

    CustomDialog mesDialog;
    // 弹出续租月数选择菜单
    private void drawpop(View view){
        MenuHenXianLIstView menuListView = new MenuHenXianLIstView(getContext(),"请选择要续租的月数");

        menuListView.setTriangleColor(Color.WHITE);
        menuListView.setPanelBackground(R.drawable.bg_drop_pop_menu_white_shap);
        menuListView.setItemTextColor(Color.BLACK);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // The popup is 100 pixels narrower than the screen; on a 1080 px wide display it is 980
        // px.
        menuListView.setPopupWidth(dm.widthPixels-100);
        menuListView.setOnItemClickListener(new MenuHenXianLIstView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id, PopMenuItem item) {

            }

            @Override
            public void onfinishCLick(final int position) {
                // A position of -1 means nothing was picked, so the user is asked to choose before
                // anything is sent.
                if (position==-1){
                    ToastUtils.showToast(getContext(),"请选择要续租的月数");
                }else{
                    mesDialog=new CustomDialog(getContext(),"确定要续租么？") {
                        @Override
                        public void EnsureEvent() {
                            super.EnsureEvent();
                            mesDialog.dismiss();
                            mLoadingDialog.showLoading(getContext());
                            // Menu items are built in order with ids 1 to 36, so position + 1
                            // equals the id of the item at that index. Index 11, for example,
                            // requests 12 months.
                            presenter.reletOrder(getIntent().getStringExtra("rentalId"),position+1);
                        }
                    };
                    mesDialog.show();

                }
            }
        });
        menuListView.setItems(getMenuList());
        // The anchor's window position is only logged. The popup is placed by show(view).
        int [] location=new int[2];
        view.getLocationInWindow(location);
        LogUtils.debug(location[0]+"=="+location[1]);
        menuListView.show(view);
    }

    private List<PopMenuItem> getMenuList() {

        List<PopMenuItem> popMenuItems = new ArrayList<>();

        // Builds 36 entries, one per month count from 1 to 36. Counts 6, 12, 24 and 36 get named
        // labels instead of the plain "N months" form.
        for (int i = 1; i <= 36; i++) {

            label=i+"个月";

            if (i==6){
                label="半年";
            }

            if (i==12){
                label="一年";
            }
            if (i==24){
                label="两年";
            }
            if (i==36){
                label="三年";
            }

            // The item id is the month count, and no entry starts selected.
            PopMenuItem _menuItem = new PopMenuItem(i, label, false);

            popMenuItems.add(_menuItem);
        }
        return popMenuItems;
    }

    @Override
    public void reletSuccess() {
        //续租成功
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(),"续租成功");
        // After renewal the order is reloaded so the review status and buttons update.
        presenter.getOrderDetail(getIntent().getStringExtra("rentalId"));
    }

    @Override
    public void reletError(String error) {
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(),error);
    }

    public void callback(int position){

    }
}
