/*
 * Lets the user pick a rental period by month from a list of the current year and the nine after
 * it, then returns the chosen range to the caller. The start and end picks live in the static
 * DayTimeHolder fields, which initView resets to marker values before the list is built. The
 * adapter is given this activity, and an UpdataCalendar event posted on the EventBus redraws the
 * list. Pressing the confirm text reads DayTimeHolder, puts years, two-digit months and a month
 * count into the result bundle, and finishes with the CHOOSE_MONTH result code.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.ChooseMonthAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;
import com.nortator.smartapartment.entity.rental.UpdataCalendar;
import com.nortator.smartapartment.utils.DayTimeHolder;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:日历年
 */

public class ChooseMonthActivity extends BaseActivity implements Const {
    RecyclerView reycycler;//日期列表
    ImageView imgback;
    TextView tvTitle;
    TextView tvContent;

    /**
     * Filled by initDatas with ten entries, one per year from mYear to mYear + 9, and passed to
     * the adapter.
     */
    private ArrayList<MonthTimeEntity> YearDatas;//年列表数据
    private ArrayList<MonthTimeEntity> Monthdatas;//月列表数据


    ChooseMonthAdapter monthAdapter;//月份的适配器

    /**
     * Month numbers 1 to 12, handed to the adapter along with the year entries.
     */
    private Integer[] mMonthDatas = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * 当前年
     */
    private int mYear;


    /**
     * initView must run before initDatas and initListener, because both use the views it looks up.
     * EventBus registration comes last, so an UpdataCalendar event can only arrive once
     * monthAdapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_month);
        initView();
        initDatas();
        initListener();
        EventBus.getDefault().register(this);
    }


    /**
     * 初始化年列表、展示10年内的数据
     */

    private void initDatas() {
        //展示的年列表
        YearDatas = new ArrayList<>();
        // Current year from the device clock; the year list starts here.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 10; i++) {
            YearDatas.add(new MonthTimeEntity(mYear + i));
        }
        monthAdapter = new ChooseMonthAdapter(YearDatas, this,mMonthDatas);
        reycycler.setAdapter(monthAdapter);
        tvContent.setText("确定");

    }

    private void initView() {
        // Start year 0 and end month -1 are the "nothing chosen" markers the confirm handler
        // tests. They are reset on every open so a selection left in the static holder from before
        // is dropped.
        DayTimeHolder.startDayTime = new DayTimeEntity(0, 0, 0, 0);
        DayTimeHolder.endDayTime = new DayTimeEntity(-1, -1, -1, -1);
        reycycler = findViewById(R.id.plan_time_calenders);
        imgback = findViewById(R.id.imgback);
        tvTitle = findViewById(R.id.title);
        tvContent = findViewById(R.id.rtContent);
        tvContent.setVisibility(View.VISIBLE);
        tvTitle.setText("选择时间");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Vertical and not reversed, so years run top to bottom in ascending order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reycycler.setLayoutManager(manager);

    }

    /**
     * Runs on the main thread, so the adapter can be told to rebind directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar calendars) {
        monthAdapter.notifyDataSetChanged();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://回到界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    bundle.putString("starYear", DayTimeHolder.startDayTime.getYear() + "");
                    if (DayTimeHolder.startDayTime.getMonth() == 0) {
                        bundle.putString("startMonth", "12");
                    } else if (DayTimeHolder.startDayTime.getMonth() < 10) {
                        bundle.putString("startMonth", "0" + DayTimeHolder.startDayTime.getMonth());
                    } else {
                        bundle.putString("startMonth", DayTimeHolder.startDayTime.getMonth() + "");
                    }
                    if (DayTimeHolder.endDayTime.getMonth() == 0) {
                        bundle.putString("endMonth", "12");
                    } else if (DayTimeHolder.endDayTime.getMonth() < 10) {
                        bundle.putString("endMonth", "0" + DayTimeHolder.endDayTime.getMonth());
                    } else {
                        bundle.putString("endMonth", DayTimeHolder.endDayTime.getMonth() + "");
                    }
                    bundle.putString("endYear", DayTimeHolder.endDayTime.getYear() + "");
                    intent.putExtras(bundle);
                    setResult(CHOOSE_MONTH, intent);
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding and calling this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }


    private void initListener() {
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // An end month other than -1 means both ends were chosen, so start and end are
                // copied as they stand.
                if (DayTimeHolder.endDayTime.getMonth() != -1) {

                    bundle.putString("starYear", DayTimeHolder.startDayTime.getYear() + "");
                    // Month formatting used for both ends: 0 is written as "12", 1 to 9 get a
                    // leading zero (3 becomes "03"), and 10 or more are written unchanged (11
                    // stays "11"). The year is written unchanged in every case.
                    if (DayTimeHolder.startDayTime.getMonth() == 0) {
                        bundle.putString("startMonth", "12");
                    } else if (DayTimeHolder.startDayTime.getMonth() < 10) {
                        bundle.putString("startMonth", "0" + DayTimeHolder.startDayTime.getMonth());
                    } else {
                        bundle.putString("startMonth", DayTimeHolder.startDayTime.getMonth() + "");
                    }
                    if (DayTimeHolder.endDayTime.getMonth() == 0) {
                        bundle.putString("endMonth", "12");
                    } else if (DayTimeHolder.endDayTime.getMonth() < 10) {
                        bundle.putString("endMonth", "0" + DayTimeHolder.endDayTime.getMonth());
                    } else {
                        bundle.putString("endMonth", DayTimeHolder.endDayTime.getMonth() + "");
                    }
                    bundle.putString("endYear", DayTimeHolder.endDayTime.getYear() + "");
                } else {
                    // No end was chosen. If the start year is still 0, nothing was picked, so the
                    // click returns without a result and the screen stays open.
                    if (DayTimeHolder.startDayTime.getYear() == 0) {
                        return;
                    }
                    bundle.putString("starYear", DayTimeHolder.startDayTime.getYear() + "");
                    if (DayTimeHolder.startDayTime.getMonth() == 0) {
                        bundle.putString("startMonth", "12");
                    } else if (DayTimeHolder.startDayTime.getMonth() < 10) {
                        bundle.putString("startMonth", "0" + DayTimeHolder.startDayTime.getMonth());
                    } else {
                        bundle.putString("startMonth", DayTimeHolder.startDayTime.getMonth() + "");
                    }

                    // With only a start chosen, the end month and year are copied from the start,
                    // which gives a one-month range.
                    if (DayTimeHolder.startDayTime.getMonth() == 0) {
                        bundle.putString("endMonth", "12");
                    } else if (DayTimeHolder.startDayTime.getMonth() < 10) {
                        bundle.putString("endMonth", "0" + DayTimeHolder.startDayTime.getMonth());
                    } else {
                        bundle.putString("endMonth", DayTimeHolder.startDayTime.getMonth() + "");
                    }
                    bundle.putString("endYear", DayTimeHolder.startDayTime.getYear() + "");
                }
                // Rebuilds "year-MM" strings from the bundle values, such as start month "03" and
                // end month "05", and stores DateUtils2's count of months between them as
                // MonthCount.
                int month = DateUtils2.countMonthsBetween(bundle.getString("starYear") + "-" + bundle.getString("startMonth"), bundle.getString("endYear") + "-" + bundle.getString("endMonth"));
                bundle.putInt("MonthCount", month);
                intent.putExtras(bundle);
                // The caller receives result code CHOOSE_MONTH with the extras starYear,
                // startMonth, endYear, endMonth and MonthCount.
                setResult(CHOOSE_MONTH, intent);
                finish();
            }
        });

    }


}
