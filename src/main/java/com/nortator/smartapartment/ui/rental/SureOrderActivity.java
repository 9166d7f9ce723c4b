/*
 * Order confirmation screen for a room reservation: it reads the reservation and user profile
 * saved as JSON through SpUtils, shows them, lets the user pick a stay period, prices it and posts
 * the order. renttimetype chooses one of two modes: 0 opens a day calendar popup fed with dates
 * from timemap and sends starttime/endtime, while any other value opens a month picker activity
 * and sends time/month. Each picker writes the period fields and calls CalculationMoney, which
 * sets the total and count. createOrder reads those fields later, so a period should be picked
 * before submitting.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calendar.CalendarGroup;
import calendar.DateUtil;
import calendar.DatePopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.dialog.MoneyDetailDialog;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalOrderManagerActivity;
import com.nortator.smartapartment.new_version.util.ChooseMonthPopWindowActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.login.CommonOccupancyActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class SureOrderActivity extends BaseActivity implements Const {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.house_title)
    TextView tvhouseTitle;
    @Bind(R.id.roomId)
    TextView tvRoomId;
    @Bind(R.id.room_type)
    TextView tvRoomType;
    /**
     * tvTextTime's text serves as the marker that a period was chosen: submit refuses to continue
     * while it is blank.
     */
    @Bind(R.id.text_time)
    EditText tvTextTime;
    @Bind(R.id.tv_person_msg)
    EditText tvPersonMsg;
    @Bind(R.id.real_name)
    TextView tvRealName;
    @Bind(R.id.phone)
    TextView tvPhone;
    @Bind(R.id.money)
    TextView tvMoney;
    @Bind(R.id.deposit)
    TextView tvDeposit;

    @Bind(R.id.logo)
    ImageView ImageLogo;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.txt_first_money)
    TextView txt_first_money;
    /**
     * Last value passed to CalculationMoney, days in daily mode or months otherwise; 0 means
     * nothing priced yet and blocks the money detail dialog.
     */
    private int count; //预定的天数或月数
    @Bind(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @Bind(R.id.txt_money_detail)
    TextView txt_money_detail;

    /**
     * Occupant name and ID number returned by CommonOccupancyActivity; they stay empty strings
     * until a person is added.
     */
    private String derstayname = "";
    private String idNumber = "";

    /**
     * 客户信息
     */
    JSONObject mUserInfo;

    /**
     * setContentView must precede ButterKnife.bind, and bind must precede initControl, because
     * initControl writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * 预定信息
     */
    private JSONObject object = new JSONObject();

    private double payamount;

    /**
     * Fills the screen from the saved reservation. If the saved "reserve" text parses to null, the
     * user gets an error toast and the activity finishes without the views being filled.
     */
    public void initControl() {

        object = JSON.parseObject(SpUtils.getString(this, "reserve"));//预订信息

        if (object != null) {
            LogUtils.debug("objectjson==" + object.toJSONString());
            // Daily rentals (renttimetype "0") hide the payment terms line. Otherwise it shows the
            // deposit months from depositmos: depositmos 2 gives 首次付款押2付1.
            if (object.getString("renttimetype").equals("0")) {
                textView5.setVisibility(View.GONE);
                txt_first_money.setVisibility(View.GONE);
            } else {
                txt_first_money.setVisibility(View.VISIBLE);
                textView5.setVisibility(View.VISIBLE);
                txt_first_money.setText("首次付款押" + object.getIntValue("depositmos") + "付1");
            }

            // renttype 0 shows a whole-unit rental; any other value shows a single room.
            if (object.getIntValue("renttype") == 0) {
                tvRoomType.setText("预定类型：整套出租");
            } else {
                tvRoomType.setText("预定类型：单间");
            }
            tvRoomId.setText("房间号:" + object.getString("roomid"));

            // The user profile is optional: without it the name and phone rows are hidden rather
            // than left blank.
            mUserInfo = JSONObject.parseObject(SpUtils.getString(this, "userInfo", ""));
            if (mUserInfo != null) {
                tvRealName.setText("姓名：" + mUserInfo.getString("username"));
                String phone = mUserInfo.getString("phone");
                // Only an 11-character phone is masked, keeping the first three and last four
                // characters, so 12345678901 becomes 123****8901; any other value shows the label
                // with no number.
                if (phone != null && !phone.equals("") && phone.length() == 11) {
                    tvPhone.setText("电话：" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
                } else {
                    tvPhone.setText("电话：");
                }
            } else {
                tvRealName.setVisibility(View.GONE);
                tvPhone.setVisibility(View.GONE);
            }
            BigDecimal bigDecimal = object.getBigDecimal("deposit");
            tvDeposit.setText("押金：￥ " + bigDecimal);
            mTitle.setText("确认订单");
            tvhouseTitle.setText(object.getString("title"));
            imgMessage.setVisibility(View.GONE);
            ImageLoader.display(this, object.getString("defaultpicurl"), ImageLogo);
        } else {
            mOtherUtils.showToast("订单信息异常，请重试");
            finish();
        }
    }

    /**
     * Single handler for the six clickable views wired by the binder, branching on the view id.
     * The Intent is used only by the add_person branch.
     */
    @OnClick({R.id.submit, R.id.choose_time, R.id.imgback, R.id.layout_room_detail, R.id.add_person, R.id.txt_money_detail})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback://点击返回键
                finish();
                break;
            case R.id.submit://提交订单
                // Only checks that some period text exists; the values actually sent come from the
                // fields the pickers set.
                if (tvTextTime.getText().toString().trim().equals("")) {
                    SmartApplication.showDialog(this, "请选择入住时间");
                    return;
                } else {
                    createOrder();
                }
                break;
            case R.id.choose_time:
                // Daily mode: the calendar popup gets today's date and the list of dates that
                // getsureDate builds from timemap.
                if (object.getIntValue("renttimetype") == 0) {
                    mServiceDate = getcurrentTime();
                    DatePopupWindow datePopupWindow = new DatePopupWindow(SureOrderActivity.this,
                            mServiceDate, getsureDate(object.getJSONArray("timemap")));
                    // Reopening the popup restores the previous range, but only after an earlier
                    // pick has set all four indices; -1 means none yet.
                    if (startchild != -1 && startGroup != -1 && endGroup != -1 && endchild != -1) {
                        datePopupWindow.setInit(startGroup, startchild, endGroup, endchild);
                    }
                    datePopupWindow.setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                        @Override
                        public void getDate(List<CalendarGroup> lst, int g1, int c1, int g2, int c2) {
                            // The group and child indices address the picked entries inside lst
                            // and are kept so the next popup can restore them.
                            startGroup = g1;
                            startchild = c1;
                            endGroup = g2;
                            endchild = c2;
                            mStartTime = DateUtil.normalizeDate(lst.get(g1).getChildren().
                                    get(c1).getLabel());
                            mEndTime = DateUtil.normalizeDate(lst.get(g2).getChildren().
                                    get(c2).getLabel());
                            tvTextTime.setText("入住时间：" + mStartTime + "-" + mEndTime);
                            startTime = mStartTime;
                            endTime = mEndTime;
                            // The day count is the string from DateUtil.daysBetween parsed as an
                            // int; CalculationMoney then prices it and stores it in count.
                            CalculationMoney(Integer.parseInt(DateUtil.daysBetween(endTime, startTime)));
                        }
                    });
                    datePopupWindow.create(view);
                } else {
                    // Month mode hands selection to ChooseMonthPopWindowActivity; its answer
                    // arrives in onActivityResult under CHOOSE_MONTH.
                    openActivityForResult(ChooseMonthPopWindowActivity.class, CHOOSE_MONTH);
                }
                break;
            case R.id.layout_room_detail://点击房间详情
                finish();
                break;
            case R.id.add_person://点击添加常住人口
                intent.setClass(SureOrderActivity.this, CommonOccupancyActivity.class);
                // The chosen person comes back under Add_PERSON and fills derstayname and
                // idNumber.
                startActivityForResult(intent, Add_PERSON);
                break;
            case R.id.txt_money_detail:
                // count stays 0 until a period has been priced, so the breakdown is never shown
                // without one.
                if (count == 0) {
                    ToastUtils.showToast(this, "请选择时间");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", object.getString("title"));
                jsonObject.put("allMoney", tvMoney.getText().toString());
                // Shows the total as count times unit price, e.g. 3 nights at 200 appear as 3×￥200
                // beside a total of ￥600.
                jsonObject.put("allMoneySplit", count + "×" + "￥" + object.getBigDecimal("price"));
                jsonObject.put("yajin", "￥" + object.getBigDecimal("deposit"));
                // Passes the bottom bar's current pixel height to the dialog along with the text
                // fields.
                jsonObject.put("height", bottom_layout.getHeight());
                if (object.getIntValue("renttimetype") == 0) {
                    jsonObject.put("yajinSplit", "固定押金￥" + object.getBigDecimal("deposit"));
                    jsonObject.put("type", 0);
                } else {
                    jsonObject.put("type", 1);
                    jsonObject.put("yajinSplit", object.getIntValue("depositmos") + "×" + "￥" + object.getBigDecimal("price"));
                    // In monthly mode the minimum first payment is deposit plus one month's price:
                    // deposit 3000 and price 1500 give ￥4500.
                    jsonObject.put("zhishao", "￥" + object.getBigDecimal("deposit").add(object.getBigDecimal("price")));
                    jsonObject.put("yajifuji", "押" + object.getIntValue("depositmos") +"付1");
                    jsonObject.put("zhishaoSplit", "￥" + object.getBigDecimal("deposit"));
                    jsonObject.put("one", "￥" + object.getBigDecimal("price"));
                }
                new MoneyDetailDialog(this, "", jsonObject).show();

                break;
        }

    }

    private String startMonth;//入住时间。年。月
    /**
     * Set by the calendar popup or the CHOOSE_TIEM result; createOrder sends it as endtime in
     * daily mode.
     */
    private String endTime;//离开时间。年。月
    /**
     * Today as yyyy-MM-dd, recomputed each time the calendar opens.
     */
    private String mServiceDate; //当前日期
    private String mStartTime;//一次选择的开始时间
    private String mEndTime;//一次选择的结束时间


    /**
     * Indices of the last calendar selection; -1 until the first pick, which keeps setInit from
     * being called.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startchild = -1;
    private int endchild = -1;

    /**
     * Expands each timemap entry into single date strings. The first is the leading 10 characters
     * of starttime; then daysOffset - 1 following days are added, so an entry whose daysBetween is
     * 3 yields 3 strings in all. The added days come from Calendar without zero padding, unlike
     * the first.
     */
    private JSONArray getsureDate(JSONArray array) {
        JSONArray nativeArray = new JSONArray();//重新组装数组
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < array.size(); i++) {
            Calendar c = Calendar.getInstance();
            try {
                nativeArray.add(array.getJSONObject(i).getString("starttime").substring(0, 10));
                // The yyyy-MM-dd pattern reads only the leading date of a longer timestamp. The
                // first string is added before parsing, so it is kept even on ParseException; in
                // that case c stays at the current time and the following days count from now.
                c.setTime(sdf.parse(array.getJSONObject(i).getString("starttime")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int daysOffset = Integer.parseInt(DateUtil.daysBetween(array.getJSONObject(i).getString("endtime"), array.getJSONObject(i).getString("starttime")));
            LogUtils.debug("daysOffset==" + daysOffset);
            for (int k = 0; k < daysOffset - 1; k++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                nativeArray.add(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
            }
        }
        return nativeArray;
    }


    /**
     * Formats the device clock in the default time zone as yyyy-MM-dd.
     */
    private String getcurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    private String startTime;


    /**
     * Each branch checks its own resultCode or that data is non-null before reading extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Accepted only when resultCode equals the request code. A DayCount of 0 shows a toast
            // and stops before any field changes; otherwise the stay is priced first and startTime
            // and endTime are then built from separate year, month and day extras.
            case CHOOSE_TIEM: //选择入住日期
                if (resultCode == CHOOSE_TIEM) {
                    String startMonth = data.getStringExtra("startMonth");
                    String startDay = data.getStringExtra("startDay");
                    String endMonth = data.getStringExtra("endMonth");
                    String endDay = data.getStringExtra("endDay");
                    String starYear = data.getStringExtra("starYear");
                    String endYear = data.getStringExtra("endYear");
                    int daycount = data.getIntExtra("DayCount", 0);

                    Log.e("abc", "daycount==" + daycount);
                    if (daycount == 0) {
                        mOtherUtils.showToast("请选择入住日期和离开日期");
                        return;
                    } else {
                        CalculationMoney(daycount);
                    }
                    startTime = starYear + "-" + startMonth + "-" + startDay;
                    endTime = endYear + "-" + endMonth + "-" + endDay;
                    tvTextTime.setText("入住：" + startMonth + "月" + startDay + "日 — 离开：" + endMonth + "月" + endDay + "日");
                }
                break;
            case Add_PERSON: //点击添加常住人口
                // The occupant is replaced only when the child returns Add_PERSON as its result;
                // the shown text combines name and ID number.
                if (resultCode == Add_PERSON) {
                    derstayname = data.getStringExtra("name");
                    idNumber = data.getStringExtra("idNumber");
                    tvPersonMsg.setText("姓名：" + derstayname + " 身份证：" + idNumber);
                }
                break;
            case CHOOSE_MONTH://点击月租提交 回调月份返回值
                // Month picker results are accepted whenever data is present, whatever the
                // resultCode.
                if (data != null) {
                    String startMonth = data.getStringExtra("startMonth");
                    String startDay = data.getStringExtra("startDay");
                    String starYear = data.getStringExtra("starYear");
                    monthCount = data.getIntExtra("monthCount", 0);
                    mCheckInTime = starYear + "-" + startMonth + "-" + startDay;
                    String times = "";
                    // Counts of 6, 12, 24 and 36 get words for half a year, one, two and three
                    // years; any other count shows as N个月, e.g. 3 gives 3个月.
                    if (monthCount == 6) {
                        times = "半年";
                    } else if (monthCount == 12) {
                        times = "一年";
                    } else if (monthCount == 24) {
                        times = "两年";
                    } else if (monthCount == 36) {
                        times = "三年";
                    } else {
                        times = monthCount + "个月";
                    }

                    // Prices the stay as monthCount months of the unit price before the text is
                    // updated.
                    CalculationMoney(monthCount);
                    tvTextTime.setText("入住时间：" + starYear + "年" + startMonth + "月" + startDay + "日    租期：" + times);
                }
                break;
        }
    }

    private String mCheckInTime = "";//月租入住时间
    int monthCount;//选择的月份数量

    /**
     * 提交订单
     */
    public void createOrder() {
        // The loading dialog is dismissed in both callbacks, so it stays up until the server
        // answers.
        mLoadingDialog.show(this, false);
        JSONObject jsonObject1 = new JSONObject();
        // Daily mode sends the range from the last calendar or day-picker result; monthly mode
        // sends the check-in date and the month count.
        if (object.getIntValue("renttimetype") == 0) {
            jsonObject1.put("starttime", startTime);
            jsonObject1.put("endtime", endTime);
        } else {
            jsonObject1.put("time", mCheckInTime);    //入住时间
            jsonObject1.put("month", monthCount);    //租期
        }


        LogUtils.debug("参数==apartmentrentorder/create/order/" + object.getString("id") + "        " + jsonObject1.toJSONString());
        // The reservation id goes into the path and the JSON into the body. Success opens the
        // rental order list with check_num 1 and finishes this screen; an error shows the server's
        // message and leaves the screen open.
        HttpClient.post2("apartmentrentorder/create/order/" + object.getString("id"), jsonObject1.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {

                mLoadingDialog.dismiss();
                Intent intent = new Intent(SureOrderActivity.this, RentalOrderManagerActivity.class);
                intent.putExtra("check_num", 1);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(SureOrderActivity.this, errorMessage);

            }
        });
    }

    /**
     * 拼接json
     */
    public List<String> getJsonData() {
        // Wraps the occupant as one JSON string in a one-element list, with empty strings when no
        // person was added.
        List<String> listData = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("certificationnumber", idNumber);
        jsonObject.put("derstayname", derstayname);
        listData.add(jsonObject.toString());
        return listData;
    }

    /**
     * 动态计算总价格
     */
    public void CalculationMoney(int money) {
        // The argument is a count of days or months, not an amount: price 150 and count 4 show
        // ￥600. The count is also stored for the money detail dialog.
        tvMoney.setText("￥" + object.getBigDecimal("price").multiply(BigDecimal.valueOf(money)));
        count = money;
    }
}
