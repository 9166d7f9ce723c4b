/*
 * Shows the landlord's list of orders that are currently checked in, with a pull-to-refresh list,
 * a date filter and a header row for adding a new order. The presenter fetches orders and calls
 * back into the view methods here, which replace the adapter's data or end the pull indicator.
 * Every load passes the shared time string, which only the date picker changes, and all but
 * pull-up call presenter.reset first. Adapter callbacks open the cashier for payment or send a
 * check-out request. Tapping the header row first checks for an unpaid order before the add-order
 * screen opens.
 */
package com.nortator.smartapartment.new_version.me.fragment.manage_order;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.adapter.MyDivOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.AddMyDivOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.MyDivOrderDetail;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerCheckInOrderView;
import com.nortator.smartapartment.new_version.presenter.CheckInOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 说明：
 * 房东版本。--》订单管理。--》入住中
 */

public class CheckInFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HouseManagerCheckInOrderView {
    private View mview;
    @Bind(R.id.lv_all_order)
    PullToRefreshListView lv_all_order;
    /**
     * Header inflated in initView and added to the inner ListView ahead of the order rows, so it
     * shifts the positions seen in onItemClick.
     */
    private View healderView;
    private LinearLayout ly_top;
    /**
     * Created and bound in onCreateView before initView and initData, because the listeners and
     * adapter callbacks they install all call it.
     */
    private CheckInOrderPresenter presenter;
    /**
     * Holds the last array handed to the adapter. The adapter gets each new reference through
     * setData, and onItemClick reads from the adapter, not from here.
     */
    private JSONArray mlist = new JSONArray();
    /**
     * Shared by the check-out prompt and the unpaid-order prompt. Each prompt's EnsureEvent
     * dismisses whatever this field holds at that moment.
     */
    MesDialog dialog;
    @Bind(R.id.img_select_time)
    ImageView img_select_time;
    @Bind(R.id.txt_time)
    TextView txt_time;
    MyDivOrderAdapter toAuditOrderAdapter;
    /**
     * Date picker state: filled from the current date before the dialog opens, then from the
     * picked date with the month made one-based.
     */
    int mYear, mMonth, mDay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_check_in, null);
        // Binding must come first, because initView and initData dereference lv_all_order,
        // img_select_time and txt_time.
        ButterKnife.bind(this, mview);
        presenter = new CheckInOrderPresenter();
        presenter.bindView(this);
        initView();
        // No load happens here. onResume does the first load and repeats it whenever the fragment
        // resumes, for example after the cashier, detail or add-order screens.
        initData();
        return mview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // reset comes before the load here, as in pull-down, the date picker and after check-out.
        // Only pull-up skips it.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(0, 1,time );
    }

    private void initData() {
        // Anonymous adapter subclass whose two callbacks each receive one order object, one for
        // paying and one for checking out.
        toAuditOrderAdapter = new MyDivOrderAdapter(getContext()) {
            @Override
            public void callBack(final JSONObject object) {
                super.callBack(object);
                // Opens the cashier with the order's rentorderid, the fixed PayType 3001 and the
                // money value turned into text by string concatenation.
                Intent intent = new Intent(getContext(), CashierActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", object.getString("rentorderid"));
                bundle.putInt("PayType", 3001);
                bundle.putString("money", object.getBigDecimal("money") + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void callBack2(final JSONObject order) {
                super.callBack2(order);
                // Asks for confirmation first, and nothing is sent unless the user confirms.
                dialog = new MesDialog(getContext(),"是否确定退房","","",3){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        // The path puts the order's apartmentid in place of {id`}`, while the body
                        // carries its rentorderid, so the order needs both fields.
                        String url = "apartment/out/{id}".replace("{id}", order.getString("apartmentid"));
                        JSONObject postData=new JSONObject();
                        postData.put("orderid", order.getString("rentorderid"));
                        HttpClient.put2(url, postData.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // The loading dialog is dismissed on success and on error alike,
                                // so it does not stay up after a reply.
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), "退房成功");
                                // After a successful check-out, the list starts over with the
                                // current date filter.
                                presenter.reset();
                                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                                presenter.loadOrders(0, 1, time);
                            }

                            @Override
                            public void onError(Call call, String error) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), error);
                            }
                        });
                    }
                };
                dialog.show();
            }
        };
        // Mode BOTH enables pulling in both directions, and each direction arrives in the matching
        // OnRefreshListener2 method below.
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);

        lv_all_order.setAdapter(toAuditOrderAdapter);
        // Starts the adapter on an empty array so it has data before the first response arrives.
        mlist = new JSONArray();
        toAuditOrderAdapter.setData(mlist);
        lv_all_order.setOnItemClickListener(this);

    }

    //先判断该用户是否有未结算的订单，如果有的话提示用户先支付完再新增
    private void getWriteOrderStatus() {
        mLoadingDialog.showLoading(getContext());
        final String url = "writeorder/get";
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(final JSONObject object) {
                mLoadingDialog.dismissLoading();
                // Status 0 leads to the pay prompt, and any other value goes straight to the
                // add-order screen. getIntValue yields 0 when the field is absent, so a reply
                // without status also prompts.
                writeStatus = object.getIntValue("status");
                Log.e("abc", "status" + object.toJSONString());
                if (writeStatus == 0) {
                    dialog = new MesDialog(getContext(),"您还有未支付的订单，请先支付完成后再新增订单,是否现在去支付？","","",3){
                        @Override
                        public void EnsureEvent() {
                            super.EnsureEvent();
                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), CashierActivity.class);
                            Bundle bundle = new Bundle();
                            // Pays the open order using orderid from this reply, not the
                            // rentorderid used by the list callback.
                            bundle.putString("orderId", object.getString("orderid"));
                            bundle.putInt("PayType", 3001);
                            bundle.putString("money", object.getBigDecimal("money") + "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    };
                    dialog.show();
                } else {
                    Intent intent = new Intent(getContext(), AddMyDivOrderActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, String error) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), error);
            }
        });
    }

    /**
     * Set only from the writeorder/get reply, and stays -1 until the first reply arrives.
     */
    private int writeStatus = -1;
    /**
     * Date filter passed to every loadOrders call. It stays empty until a date is picked, then
     * holds year-MM-dd.
     */
    private String time="";

    private void initView() {
        img_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the icon is tapped, so the picker opens on the current day, and the
                // same instant becomes the upper limit below.
                final Calendar ca = Calendar.getInstance();
                mYear = ca.get(Calendar.YEAR);
                mMonth = ca.get(Calendar.MONTH);
                mDay = ca.get(Calendar.DAY_OF_MONTH);
                // mMonth is still the zero-based Calendar month here, which is the form the dialog
                // expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        // DatePicker months are zero-based, so 1 is added. A monthOfYear of 2
                        // becomes 3 and is padded below to "03", and a day of 5 likewise becomes
                        // "05".
                        mMonth = monthOfYear+1;
                        mDay = dayOfMonth;
                        String month;String day;
                        if(mMonth<10){
                            month = "0" + mMonth;
                        }else{
                            month =  "" + mMonth;
                        }
                        if(mDay<10){
                            day = "0" + mDay;
                        }else{
                            day =  "" + mDay;
                        }
                        // The request string uses dashes, while the label uses Chinese year, month
                        // and day suffixes. Both use the same padded parts.
                        time=mYear+"-"+month+"-"+day;
                        txt_time.setText("日期：" + mYear + "年" + month + "月" + day + "日");
                        // Picking a date restarts the list with the new filter.
                        presenter.reset();
                        presenter.loadOrders(0, 1,time );
                    }
                }, mYear, mMonth, mDay);
                // Caps the choice at the instant read when the icon was tapped, so no later date
                // can be picked.
                datePickerDialog.getDatePicker().setMaxDate(ca.getTimeInMillis());
                datePickerDialog.show();
            }
        });
        //添加头布局
        healderView = LayoutInflater.from(getContext()).inflate(R.layout.healder_my_div_order, null);
        ly_top = (LinearLayout) healderView.findViewById(R.id.ly_top);
        // Added to the inner ListView, so it takes up a click position; see onItemClick.
        lv_all_order.getRefreshableView().addHeaderView(healderView);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getorderError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getorderSuccess(JSONArray array) {
        // Replaces the whole list with the presenter's array instead of appending to it.
        mlist = array;
        Log.e("abc", "array==" + mlist.toJSONString());
        toAuditOrderAdapter.setData(mlist);
    }

    @Override
    public void startRequest(String msg) {
    }

    @Override
    public void stopRequest() {
        // Ends the pull indicator started by either pull direction.
        lv_all_order.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(0, 1,time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same call as pull-down, but without reset first.
        presenter.loadOrders(0, 1,time);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        // The click position is shifted by one before testing. A position1 of 1 gives 0, the
        // add-order case, and a position1 of 3 gives 2, which reads data index 1 below.
        int position = position1 - 1;
        if (position == 0) {
            //新增订单,判断是否有未结算的订单
            getWriteOrderStatus();
        } else {
            Intent intent = new Intent(getContext(), MyDivOrderDetail.class);
            // The detail screen gets the clicked order's rentorderid, read back from the adapter's
            // current data.
            intent.putExtra("id", toAuditOrderAdapter.getData().getJSONObject(position - 1).getString("rentorderid"));
            startActivity(intent);
        }
    }
}
