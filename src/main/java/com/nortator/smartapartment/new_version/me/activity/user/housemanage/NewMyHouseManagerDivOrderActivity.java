/*
 * Lists orders in a pull-to-refresh list, with an optional date filter picked from a calendar
 * icon. From the list the user can open an order, pay for it or check out. CheckInOrderPresenter
 * loads the data: each reload except pull-up calls reset and then loadOrders(0, 1, time). Results
 * return through getorderSuccess, getorderError and stopRequest. Adapter callbacks open the
 * cashier, or confirm and send a check-out request followed by a reload. Tapping the header row
 * first queries writeorder/get, and it opens the add-order screen only when the returned status is
 * not 0.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerCheckInOrderView;
import com.nortator.smartapartment.new_version.presenter.CheckInOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.Calendar;

import okhttp3.Call;

public class NewMyHouseManagerDivOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, HouseManagerCheckInOrderView {
    @Bind(R.id.lv_all_order)
    PullToRefreshListView lv_all_order;
    @Bind(R.id.img_select_time)
    ImageView img_select_time;
    @Bind(R.id.txt_time)
    TextView txt_time;
    private CheckInOrderPresenter presenter;
    private LinearLayout ly_top;
    private View mview;
    /**
     * Last array handed to the adapter; replaced, not merged, on each successful load.
     */
    private JSONArray mlist = new JSONArray();
    /**
     * Shared by the check-out prompt and the unpaid-order prompt; each EnsureEvent dismisses
     * whichever dialog was last stored here.
     */
    MesDialog dialog;
    private View healderView;
    MyDivOrderAdapter toAuditOrderAdapter;
    /**
     * Picker state: seeded from today's Calendar each time the picker opens, then overwritten by
     * the chosen date, with mMonth turned 1-based.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Status from the last writeorder/get response, -1 until one arrives; 0 routes to the
     * pay-first prompt.
     */
    private int writeStatus = -1;
    /**
     * Date filter passed to every loadOrders call here, formatted year-month-day with zero
     * padding; empty until a date is picked.
     */
    private String time = "";


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_divorder);
        ButterKnife.bind(this);
        initTitle();
        setTitle("自编订单");
        presenter = new CheckInOrderPresenter();
        presenter.bindView(this);
        initView();
        initData();
    }

    /**
     * Runs after onCreate and on every return to this screen, so the first load and the refresh
     * after the cashier, detail or add-order screens all happen here.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(0, 1, time);
    }

    /**
     * Builds the adapter with its two action callbacks and attaches an empty array; no load is
     * started here because onResume does it.
     */
    private void initData() {
        toAuditOrderAdapter = new MyDivOrderAdapter(getContext()) {
            @Override
            public void callBack(final JSONObject order) {
                super.callBack(order);
                Intent intent = new Intent(NewMyHouseManagerDivOrderActivity.this.getContext(), CashierActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order.getString("rentorderid"));
                // The money extra is the decimal's string form, so 1500.00 is passed as "1500.00";
                // an absent value becomes the text "null".
                bundle.putInt("PayType", 3001);
                bundle.putString("money", order.getBigDecimal("money") + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void callBack2(final JSONObject order) {
                super.callBack2(order);
                dialog = new MesDialog(NewMyHouseManagerDivOrderActivity.this.getContext(), "是否确定退房", "", "", 3) {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        NewMyHouseManagerDivOrderActivity.this.dialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        // Substitutes the row's apartmentid into the path, so apartmentid 42 gives
                        // apartment/out/42.
                        String url = "apartment/out/{id}".replace("{id}", order.getString("apartmentid"));
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("orderid", order.getString("rentorderid"));
                        HttpClient.put2(url, dataJson.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // The loading dialog is hidden in both callbacks, so it does not
                                // outlive the request.
                                mLoadingDialog.hideLoading();
                                ToastUtils.showToast(getContext(), "退房成功");
                                presenter.reset();
                                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                                presenter.loadOrders(0, 1,time);
                            }

                            @Override
                            public void onError(Call call, String msg) {
                                mLoadingDialog.hideLoading();
                                ToastUtils.showToast(getContext(), msg);
                            }
                        });
                    }
                };
                NewMyHouseManagerDivOrderActivity.this.dialog.show();
            }
        };
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);
        lv_all_order.setAdapter(toAuditOrderAdapter);
        mlist = new JSONArray();
        toAuditOrderAdapter.setData(mlist);
        lv_all_order.setOnItemClickListener(this);
    }

    /**
     * Checked before a new order can be added. If the status is 0, a prompt offers to pay the
     * order named in the response through the cashier. Any other status opens
     * AddMyDivOrderActivity. An error only shows a toast.
     */
    private void getWriteOrderStatus() {
        mLoadingDialog.showLoading(getContext());
        HttpClient.get("writeorder/get", new BaseCallback() {
            @Override
            public void onSuccess(final JSONObject order) {
                mLoadingDialog.hideLoading();
                // fastjson's getIntValue gives 0 when the key is absent, so a response without
                // status takes the pay-first branch.
                writeStatus = order.getIntValue("status");
                Log.e("abc", "status" + order.toJSONString());
                if (writeStatus == 0) {
                    dialog = new MesDialog(NewMyHouseManagerDivOrderActivity.this.getContext(), "您还有未支付的订单，请先支付完成后再新增订单,是否现在去支付？", "", "", 3) {
                        @Override
                        public void EnsureEvent() {
                            super.EnsureEvent();
                            NewMyHouseManagerDivOrderActivity.this.dialog.dismiss();
                            Intent intent = new Intent(getContext(), CashierActivity.class);
                            Bundle bundle = new Bundle();
                            // This response names the order id orderid, whereas list rows use
                            // rentorderid.
                            bundle.putString("orderId", order.getString("orderid"));
                            bundle.putInt("PayType", 3001);
                            bundle.putString("money", order.getBigDecimal("money") + "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    };
                    dialog.show();
                } else {
                    Intent intent = new Intent(NewMyHouseManagerDivOrderActivity.this.getContext(), AddMyDivOrderActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.hideLoading();
                ToastUtils.showToast(NewMyHouseManagerDivOrderActivity.this.getContext(), msg);
            }
        });
    }

    /**
     * Wires the date picker to the calendar icon and adds the header row to the inner ListView.
     */
    private void initView() {
        img_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded with today each time it opens, so a previously chosen date
                // is not preselected; the same instance supplies the max date below.
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DATE);
                DatePickerDialog dialog = new DatePickerDialog(NewMyHouseManagerDivOrderActivity.this.getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                mYear = year;
                                // DatePicker months are 0-based, so one is added for display and
                                // for the filter; the seed read from Calendar stays 0-based, which
                                // the dialog expects.
                                mMonth = month + 1;
                                mDay = dayOfMonth;
                                String tmpMonth;
                                String tmpDay;
                                // Pads month and day to two digits, so month index 2 and day 5
                                // become "03" and "05" in both the filter and the label.
                                if (mMonth < 10) {
                                    tmpMonth = "0" + mMonth;
                                } else {
                                    tmpMonth = mMonth + "";
                                }
                                if (mDay < 10) {
                                    tmpDay = "0" + mDay;
                                } else {
                                    tmpDay = mDay + "";
                                }
                                time = mYear + "-" + tmpMonth + "-" + tmpDay;
                                txt_time.setText("日期：" + mYear + "年" + tmpMonth + "月" + tmpDay + "日");
                                // A new date resets the presenter and reloads with the new filter.
                                presenter.reset();
                                presenter.loadOrders(0, 1, time);
                            }
                        }, mYear, mMonth, mDay);
                //最大可选日期为今天
                dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                dialog.show();
            }
        });

        // The header is added to the inner ListView, so it shifts every data row's position;
        // onItemClick depends on that offset.
        healderView = LayoutInflater.from(getContext()).inflate(R.layout.healder_my_div_order, null);
        ly_top = (LinearLayout) healderView.findViewById(R.id.ly_top);
        lv_all_order.getRefreshableView().addHeaderView(healderView);
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getorderError(String msg) {
        ToastUtils.showToast(getContext(), msg);

    }

    @Override
    public void getorderSuccess(JSONArray datas) {
        // Shows exactly the received array, replacing earlier rows.
        mlist = datas;
        Log.e("abc", "array==" + datas.toJSONString());
        toAuditOrderAdapter.setData(mlist);

    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void stopRequest() {
        // Ends the pull indicator; without it the list stays in its refreshing state.
        lv_all_order.onRefreshComplete();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down keeps the chosen date, unlike the house lists, which clear their filter.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(0, 1, time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Skips reset but sends the same arguments, so what loads depends on presenter state left
        // by earlier calls.
        presenter.loadOrders(0, 1, time);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 1 is the header row for adding a new order
        if (position - 1 == 0) {
            getWriteOrderStatus();
        } else {
            // Data rows start at position 2, so position 2 maps to adapter index 0; that row's
            // rentorderid becomes the id extra.
            Intent intent = new Intent(getContext(), MyDivOrderDetail.class);
            intent.putExtra("id", toAuditOrderAdapter.getData().getJSONObject(position - 2).getString("rentorderid"));
            startActivity(intent);
        }

    }
}
