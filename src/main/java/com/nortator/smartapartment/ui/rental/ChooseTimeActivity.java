/*
 * Shows a day calendar of twelve months, starting from the current month, for choosing check-in
 * and check-out days, then returns the chosen dates to the caller. The picks are kept in
 * DayTimeHolder's static fields, which initView resets. An UpdataCalendar event on the EventBus
 * refreshes the list and the check-in label. Once an end day is set, StartTime waits 500 ms on a
 * Timer thread and posts message 1 to mHandler, which builds zero-padded date strings, adds the
 * day count and finishes with CHOOSE_TIEM. A scroll listener keeps the top month label pinned and
 * pushes it up as the next month scrolls in.
 */
package com.nortator.smartapartment.ui.rental;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.MonthTimeAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;
import com.nortator.smartapartment.entity.rental.UpdataCalendar;
import com.nortator.smartapartment.utils.DayTimeHolder;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:日历
 */

public class ChooseTimeActivity extends BaseActivity implements Const {
    private RecyclerView reycycler;//日期列表
    private ArrayList<MonthTimeEntity> datas;
    private MonthTimeAdapter adapter;
    /**
     * Adapter position of the first visible month. The scroll listener compares it with the layout
     * manager to tell when the pinned label must change.
     */
    private int mCurrentPosition = 0;
    private TextView plan_time_txt_month;

    private TextView startTime;

    private TextView stopTime;

    /**
     * Day of the month when initDatas ran. It is static, so other classes can read it without a
     * reference to this activity.
     */
    public static int today;

    private ImageButton back;

    private TextView tvTitle;
    private ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        initView();
        initDatas();
        EventBus.getDefault().register(this);
    }


    private void initDatas() {
        //展示的月列表
        datas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        for (int i = 0; i < 12; i++) {
            //从当前月起展示12个月
            datas.add(new MonthTimeEntity(year, month, year + "." + month));
            // Wraps after December: month is set to 0 and the next line raises it to 1 in the new
            // year. Starting in November gives 11, 12, then 1 to 10 of the following year.
            if (month == 12) {
                year++;
                month = 0;
            }
            month++;
        }
        adapter = new MonthTimeAdapter(datas, this);
        reycycler.setAdapter(adapter);
    }

    private void initView() {
        // Start 0 and end -1 mark "not chosen". onEventMainThread tests the end day against -1
        // before returning a result.
        DayTimeHolder.startDayTime = new DayTimeEntity(0, 0, 0, 0);
        DayTimeHolder.endDayTime = new DayTimeEntity(-1, -1, -1, -1);
        startTime = findViewById(R.id.plan_time_txt_start);
        stopTime = findViewById(R.id.plan_time_txt_stop);
        plan_time_txt_month = findViewById(R.id.plan_time_txt_month);
        reycycler = findViewById(R.id.plan_time_calender);
        imgback = findViewById(R.id.imgback);
        tvTitle = findViewById(R.id.title);
        tvTitle.setText("选择时间");
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reycycler.setLayoutManager(layoutManager);

        //置顶月份悬停
        reycycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The header height is read here, once the view is laid out and scrolling has
                // begun; until the first state change it stays 0.
                mSuspensionHeight = plan_time_txt_month.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //当前第一个可见position下面的view
                View v = layoutManager.findViewByPosition(mCurrentPosition + 1);
                if (v != null) {
                    // When that item's top reaches the header, the header moves up by the overlap.
                    // With a height of 40 and a top of 25 it is set to -15, so the next month
                    // appears to push it out.
                    if (v.getTop() <= mSuspensionHeight) {
                        plan_time_txt_month.setY(-(mSuspensionHeight - v.getTop()));
                    } else {
                        plan_time_txt_month.setY(0);
                    }
                }

                // When the first visible position changes, the header returns to its place and
                // shows the new month's label.
                if (mCurrentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = layoutManager.findFirstVisibleItemPosition();
                    plan_time_txt_month.setY(0);
                    plan_time_txt_month.setText(datas.get(mCurrentPosition).getSticky());
                }

            }
        });
    }

    private int mSuspensionHeight;//悬停月份高度


    /**
     * Called on the main thread after a selection. It redraws the days, shows the check-in month
     * and day, and starts the delayed return only when an end day has been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar calendars) {
        adapter.notifyDataSetChanged();
        startTime.setText("入住:" + DayTimeHolder.startDayTime.getMonth() + "月" + DayTimeHolder.startDayTime.getDay() +  "日" + "\n");
        if (DayTimeHolder.endDayTime.getDay() != -1) {
            StartTime();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void StartTime() {
        // The delay keeps the updated calendar, with the end day shown, on screen for half a
        // second before the result is sent.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // mHandler was created on the main thread, so handleMessage, which finishes the
                // activity, runs there and not on the Timer thread. The Timer is cancelled after
                // this single run so its thread ends.
                mHandler.sendMessage(message);
                timer.cancel();
            }
        }, 500);// 延迟500毫秒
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
                    // Days 1 to 9 get a leading zero (5 becomes "05"), in the same way months do,
                    // so the strings built below take the form year-MM-dd.
                    if (DayTimeHolder.startDayTime.getDay() < 10) {
                        bundle.putString("startDay", "0" + DayTimeHolder.startDayTime.getDay());
                    } else {
                        bundle.putString("startDay", DayTimeHolder.startDayTime.getDay() + "");
                    }

                    if (DayTimeHolder.endDayTime.getMonth() == 0) {
                        bundle.putString("endMonth", "12");
                    } else if (DayTimeHolder.endDayTime.getMonth() < 10) {
                        bundle.putString("endMonth", "0" + DayTimeHolder.endDayTime.getMonth());
                    } else {
                        bundle.putString("endMonth", DayTimeHolder.endDayTime.getMonth() + "");
                    }
                    if (DayTimeHolder.endDayTime.getDay() < 10) {
                        bundle.putString("endDay", "0" + DayTimeHolder.endDayTime.getDay());
                    } else {
                        bundle.putString("endDay", DayTimeHolder.endDayTime.getDay() + "");
                    }
                    bundle.putString("endYear", DayTimeHolder.endDayTime.getYear() + "");
                    // Joins the padded parts into two year-MM-dd strings and stores DateUtils2's
                    // count of days between them as DayCount.
                    int day = DateUtils2.daysBetweenStrings(bundle.getString("starYear") + "-" + bundle.getString("startMonth") + "-" + bundle.getString("startDay"), bundle.getString("endYear") + "-" + bundle.getString("endMonth") + "-" + bundle.getString("endDay"));
                    bundle.putInt("DayCount", day);
                    intent.putExtras(bundle);
                    // The caller receives result code CHOOSE_TIEM with the extras starYear,
                    // startMonth, startDay, endYear, endMonth, endDay and DayCount.
                    setResult(CHOOSE_TIEM, intent);
                    finish();
                    break;
            }
        }
    };

}
