/*
 * Shows one rental order to the house manager and offers the actions that fit its state. onCreate
 * binds the views, attaches an OrderDetailPresenter and asks it to load the order whose id came in
 * the intent extra "id". getDataSuccess stores the returned JSON in the object field and fills the
 * screen. initData hands the status, rent-time and rent-type codes to the presenter. The status
 * callbacks below each reset the buttons through viewGone and then show only the ones for their
 * state. Review, renewal, refund and checkout actions each end by reloading the same id, so the
 * screen is rebuilt from fresh data, and click listeners read object at click time.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.NoPassDialog;
import com.nortator.smartapartment.dialog.ShowRoomOutDialog;
import com.nortator.smartapartment.new_version.adapter.HouseManagerOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.my_view.HouseManagerOrderDetailView;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.new_version.presenter.OrderDetailPresenter;
import com.nortator.smartapartment.new_version.util.PDFDatabaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ToastUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import jiguang.chat.activity.ChatActivity;

import okhttp3.Call;

//出租订单详情
public class HouseManagerOrderDetailActivity extends BaseActivity implements HouseManagerOrderDetailView {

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

    /**
     * Lists the rows of apartmentrentplan. yueZuType shows this list and riZuType hides it.
     */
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

    @Bind(R.id.time)
    TextView time;

    /**
     * Countdown container. Every status callback hides it, and only inittime makes it visible
     * again.
     */
    @Bind(R.id.time_layout)
    RelativeLayout time_layout;

    /**
     * Holds the renewal request message, which is set in the fully paid and not fully paid states.
     */
    @Bind(R.id.textView1)
    TextView textView1;

    /**
     * Checkout button. Its listener is set on each load in initData, but only the fully paid, not
     * fully paid, checked-in and checking-out states make it visible.
     */
    @Bind(R.id.bt_right1)
    Button bt_right1;

    private HouseManagerOrderAdapter adapter;
    private OrderDetailPresenter presenter;
    /**
     * At most one countdown runs at a time. inittime cancels the previous timer before creating a
     * new one, and onDestroy cancels the last one.
     */
    private CountDownTimer mTimer;//倒计时
    /**
     * Held in fields so each overridden callback can dismiss its own dialog. Each click replaces
     * the previous instance.
     */
    private NoPassDialog mdialog;

    private CustomDialog mesDialog;
    /**
     * Latest order data. It starts as an empty object and is replaced on each successful load, so
     * lookups before the first load return null or zero.
     */
    private JSONObject object=new JSONObject();
    // 阿里IM
    public YWIMKit mIMKit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_order_detail);
        // This must follow setContentView, because the binder looks up every field's id in this
        // layout and throws if one is missing.
        ButterKnife.bind(this);
        mIMKit = IMKitManager.getInstance().getIMKit();
        presenter=new OrderDetailPresenter();
        // Binding happens before loadOrder so the presenter has a view to report the loaded order
        // or an error to.
        presenter.bindView(this);
        initTitle();
        setTitle("出租订单详情");
        presenter.loadOrder(this.getIntent().getStringExtra("id"));
    }

    /**
     * 格式化时间
     */
    public String formatTime(long millisInFuture) {
        String minutes = "";
        String seconds = "";

        // Splits milliseconds into whole minutes and leftover seconds, truncating. For example,
        // 125000 gives _m 2 and _s 5, so the result is 02:05. Minutes do not wrap at 60, so
        // 3725000 gives 62:05.
        int _m = (int) (millisInFuture / 1000 / 60);
        int _s = (int) (millisInFuture / 1000 % 60);

        if (_m < 10) {
            minutes = "0" + _m;
        } else {
            minutes = _m + "";
        }
        if (_s < 10) {
            seconds = "0" + _s;
        } else {
            seconds = _s + "";
        }
        return minutes + ":" + seconds;
    }

    private void inittime() {
        time_layout.setVisibility(View.VISIBLE);
        // remaintime is in seconds and is scaled here to milliseconds. A missing or non-numeric
        // value makes parseLong throw.
        long remainTime=Long.parseLong(object.getString("remaintime"))*1000;
        // A reload can call inittime again while the old timer still ticks. Without this cancel,
        // two timers would take turns writing to time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Ticks every 1000 ms. onFinish writes 00:00 explicitly because the last tick can land
        // above zero.
        mTimer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String date_time = "剩余时间：<font color='#646464'>" + formatTime(millisUntilFinished) + "</font>";
                time.setText(Html.fromHtml(date_time));
            }

            @Override
            public void onFinish() {
                String date_time = "剩余时间：<font color='#646464'>00:00</font>";
                time.setText(Html.fromHtml(date_time));
            }
        };
        mTimer.start();
    }

    private void initData(){
        ImageLoader.loadAvatar(this.getContext(),object.getString("avatarurl"),cti_img);
        ImageLoader.loadImage(this.getContext(),object.getString("defaultpicurl"),img_house);
        txt_house_manager.setText(object.getString("username"));
        txt_title.setText(object.getString("title"));
        // The status callbacks that follow read object again, which is why getDataSuccess assigns
        // object before calling initData.
        presenter.dispatchStatus(object.getIntValue("status"));
        // A missing string key is concatenated as the text "null" after the prefix.
        txt_room_num.setText("房间号："+object.getString("roomid"));
        txt_begin_time.setText("开始："+object.getString("starttime"));
        txt_end_time.setText("结束："+object.getString("endtime"));
        // The rent-time and rent-type codes are handed to the presenter instead of being mapped to
        // text here.
        presenter.showRentType(object.getIntValue("renttimetype"));
        presenter.showChuZuMode(object.getIntValue("renttype"));
        JSONArray array=new JSONArray();
        JSONArray ws=object.getJSONArray("apartmentrentplan");
        // The adapter is created and attached only when the plan array exists. Otherwise the list
        // keeps whatever adapter an earlier load set, or none.
        if(object.getJSONArray("apartmentrentplan")!=null){
            adapter=new HouseManagerOrderAdapter(this.getContext());
            lv_month_charge.setAdapter(adapter);
            adapter.setData(ws);
        }
        // amount and deposit are read as BigDecimal. A missing key prints as the currency sign
        // followed by null.
        txt_rent_money.setText("￥"+object.getBigDecimal("amount"));
        txt_cash_pledge.setText("￥"+object.getBigDecimal("deposit"));//押金
        txt_reserve_man.setText(object.getString("username"));
        txt_phone.setText(object.getString("phone"));
        txt_order_id.setText(object.getString("ordernumber"));
        txt_order_time.setText(object.getString("ordertime"));
        txt_location.setText(object.getString("location"));
        //退房按钮
        bt_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomOutDialog(getIntent().getStringExtra("id"),Double.parseDouble(object.getString("deposit")));
            }
        });
    }

    ShowRoomOutDialog dialog;
    /**
     * Opens the checkout dialog prefilled with the deposit. On confirm, it closes the dialog and
     * posts the entered refund amount and reason as JSON to apartment/ownerout/ plus the order id.
     * Success reloads the order, and failure shows the returned message.
     */
    private void showRoomOutDialog(final String orderId,Double deposit){
        dialog=new ShowRoomOutDialog(mContext,"",deposit){
            @Override
            public void EnsureEvent(String yajin, String reason) {
                super.EnsureEvent(yajin, reason);
                // Qualified with the activity so it reaches the activity's dialog field from
                // inside the dialog subclass.
                HouseManagerOrderDetailActivity.this.dialog.dismiss();
                mLoadingDialog.showDialog(HouseManagerOrderDetailActivity.this.mContext);
                // This local shadows the order field for the rest of the method, so here object is
                // only the request body.
                JSONObject object=new JSONObject();
                object.put("realbackdeposit",yajin);
                object.put("checkoutreason",reason);
                HttpClient.post2("apartment/ownerout/"+orderId, object.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The loading indicator is dismissed on both the success and error paths,
                        // so a failed request does not leave it on screen.
                        mLoadingDialog.dismissDialog();
                        presenter.loadOrder(getIntent().getStringExtra("id"));
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        mLoadingDialog.dismissDialog();
                        ToastUtils.showToast(getContext(),errorMsg);
                    }
                });
            }
        };
        dialog.show();
    }
    @Override
    public void onPressBackButton() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer write to time once the activity is being
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getDataSuccess(JSONObject object) {
        // Assign first, because initData and the status callbacks it leads to read this field.
        this.object=object;
        initData();
    }

    @Override
    public void getDataError(String message) {
        ToastUtils.showToast(this.getContext(),message);
    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {

    }

    //隐藏底部按钮
    private void viewGone(){
        // Every status callback calls this first, so buttons from the previous state do not stay
        // visible after a reload. Old listeners stay attached to the hidden buttons.
        bt_left.setVisibility(View.GONE);
        bt_right.setVisibility(View.GONE);
        bt_right1.setVisibility(View.GONE);
        bt_center.setVisibility(View.GONE);
    }

    //待审核
    @Override
    public void daiShenHeOrderStatus() {
        viewGone();
        txt_status.setText("待审核");
        inittime();
        bt_left.setVisibility(View.VISIBLE);
        bt_right.setVisibility(View.VISIBLE);
        bt_left.setText("拒绝");
        bt_right.setText("审核通过");

        // Reject opens a reason dialog and submits result 2 with that reason. Approve asks for
        // confirmation and submits result 1 with an empty reason. Both use rentorderid, not the
        // intent id.
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog = new NoPassDialog(mContext) {
                    @Override
                    public void callBack(String content) {
                        super.callBack(content);
                        presenter.submitCheck(object.getString("rentorderid"), 2, content);
                        mdialog.dismiss();
                    }
                };
                mdialog.show();
            }
        });
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mesDialog = new CustomDialog(mContext,"确定审核通过？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        presenter.submitCheck(object.getString("rentorderid"), 1, "");
                        mesDialog.dismiss();
                    }
                };
                mesDialog.show();

            }
        });
    }
    //未支付
    @Override
    public void weiZhiFuOrderStatus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        txt_status.setText("未支付");
        time_layout.setVisibility(View.GONE);
        bt_left.setVisibility(View.GONE);
        bt_right.setVisibility(View.GONE);
    }

    //已付完
    @Override
    public void yiFuWanOrderStatus() {
        // time_layout is hidden first, and inittime shows it again only when a renewal is pending.
        time_layout.setVisibility(View.GONE);
        viewGone();
        // A retetcheckstatus of 0 marks a pending renewal. The label gains the renewal suffix,
        // textView1 shows the requested months, and the countdown and renewal buttons appear. Any
        // other value shows the plain label.
        if(object.getIntValue("retetcheckstatus")==0){
            txt_status.setText("已付完（续租中）");
            textView1.setText("租客请求续租"+object.getIntValue("retettime")+"个月，请在60分钟内完成审核，否则会自动取消订单");
            inittime();
            xuzuExecute();
        }else {
            txt_status.setText("已付完");
        }
        // In this state the contract button appears only when renttimetype is 1. The
        // not-fully-paid state always shows it.
        if(object.getIntValue("renttimetype")==1){
            bt_right.setText("租房合同");
            bt_right.setVisibility(View.VISIBLE);
            bt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), PDFDatabaseActivity.class);
                    // protocolurl is passed under the pdf extra.
                    intent.putExtra("pdf",object.getString("protocolurl"));
                    startActivity(intent);
                }
            });
        }
        bt_right1.setVisibility(View.VISIBLE);
    }

    //未付完
    @Override
    public void weiFuwanOrderStatus() {
        time_layout.setVisibility(View.GONE);
        viewGone();
        // This is the same renewal check as in the fully paid state.
        if(object.getIntValue("retetcheckstatus")==0){
            txt_status.setText("未付完（续租中）");
            textView1.setText("租客请求续租"+object.getIntValue("retettime")+"个月，请在60分钟内完成审核，否则会自动取消订单");
            inittime();
            xuzuExecute();
        }else {
            txt_status.setText("未付完");
        }
        bt_right.setText("租房合同");
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), PDFDatabaseActivity.class);
                intent.putExtra("pdf",object.getString("protocolurl"));
                startActivity(intent);
            }
        });
        bt_right1.setVisibility(View.VISIBLE);
    }

    //已退款
    @Override
    public void yiTuiKuanOrderStatus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        txt_status.setText("退款中");
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setText("同意退款");
        // Approving posts an empty body to order/Refund/ plus the intent id, then reloads the
        // order on success.
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialog.showDialog(getContext());
                HttpClient.post2("order/Refund/" + getIntent().getStringExtra("id"), "", new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        ToastUtils.showToast(getContext(), "已同意");
                        mLoadingDialog.dismissDialog();
                        presenter.loadOrder(getIntent().getStringExtra("id"));
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        mLoadingDialog.dismissDialog();
                        ToastUtils.showToast(getContext(), errorMsg);
                    }
                });
            }
        });
    }

    //未入住
    @Override
    public void weiRuzhuOrderStatus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        txt_status.setText("已退款");
    }

    //已入住
    @Override
    public void yiRuZhuOrderStatus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        // Unlike the paid states, this branch does not update textView1, so it keeps its layout
        // text or a message from an earlier load.
        if(object.getIntValue("retetcheckstatus")==0){
            txt_status.setText("已入住（续租中）");
            inittime();
            xuzuExecute();
        }else {
            txt_status.setText("已入住");
        }
        bt_right1.setVisibility(View.VISIBLE);
    }

    //退房中
    @Override
    public void tuiFanZhongStatus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        txt_status.setText("退房中");
        // The checkout button stays visible while checkout is in progress.
        bt_right1.setVisibility(View.VISIBLE);
    }

    //已退房
    @Override
    public void yiTuiFanOrderStatus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        txt_status.setText("已完成");
    }

    //已取消
    @Override
    public void cancalOrderStattus() {
        viewGone();
        time_layout.setVisibility(View.GONE);
        txt_status.setText("已取消");
    }

    //日租
    @Override
    public void riZuType() {
        // Daily rent hides the monthly plan list, and yueZuType shows it again.
        img_rental_type.setImageResource(R.mipmap.rental_day_record);
        lv_month_charge.setVisibility(View.GONE);
    }

    //月租
    @Override
    public void yueZuType() {
        img_rental_type.setImageResource(R.mipmap.rental_month_record);
        lv_month_charge.setVisibility(View.VISIBLE);
    }

    //整套出租
    @Override
    public void zhenTaoChuZu() {
        txt_reserve_type.setText("整套出租");
    }

    //单间出租
    @Override
    public void danJianChuZu() {
        txt_reserve_type.setText("单间出租");
    }

    @Override
    public void noPassOrder() {
        // A review result reloads the same order, so the new status redraws the screen.
        presenter.loadOrder(getIntent().getStringExtra("id"));
    }

    @Override
    public void noPassOrderError(String message) {
        ToastUtils.showToast(getContext(),message);
    }

    @Override
    public void doReletSuccess() {
        // A renewal result reloads the order the same way.
        presenter.loadOrder(getIntent().getStringExtra("id"));
    }

    @Override
    public void doReletError(String message) {
        ToastUtils.showToast(this.getContext(),message);
    }
    //发起聊天
    public void callrentalerClick(View view) {
        // Takes a View so it can serve as a click handler. Only a stored isLogin of "true" opens
        // the chat with the owner's IM user id and name from object. Otherwise the login screen
        // opens.
        if (dataManager.getString("isLogin").equals("true")) {
            Intent intent = new Intent();
            intent.putExtra("targetId", object.getString("openimuserid"));
            intent.putExtra("targetAppKey", "YOUR_JIGUANG_APP_KEY");
            intent.putExtra("draft", "");
            intent.putExtra("conv_title", object.getString("ownername"));//聊天对象的昵称
            intent.setClass(this, jiguang.chat.activity.ChatActivity.class);
            startActivity(intent);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    //租客续租操作
    private void xuzuExecute(){
        // Runs after viewGone in the renewal branch. It reuses bt_left for rejection, replacing
        // any listener set earlier, and shows bt_center for approval.
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText("拒绝续租");
        bt_center.setVisibility(View.VISIBLE);
        bt_center.setText("同意续租");
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPassRelet();
            }
        });
        bt_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passRelet();
            }
        });
    }
    //续租不通过
    private void noPassRelet() {
        // Unlike the review rejection, this dialog is dismissed before submitting. It sends
        // renewal result 2 with the typed reason.
        mdialog = new NoPassDialog(mContext) {
            @Override
            public void callBack(String content) {
                super.callBack(content);
                mdialog.dismiss();
                presenter.submitRelet(object.getString("rentorderid"), 2, content);
            }
        };
        mdialog.show();
    }
    //续租通过
    private void passRelet() {
        // Confirming submits renewal result 1 with an empty reason.
        mesDialog = new CustomDialog(getContext(), "确定同意续租么？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                mesDialog.dismiss();
                presenter.submitRelet(object.getString("rentorderid"), 1, "");
            }
        };
        mesDialog.show();
    }
}
