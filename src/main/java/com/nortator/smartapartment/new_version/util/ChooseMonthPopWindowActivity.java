/*
 * Lets the user pick a start day from a vertical list of five month calendars and returns that day
 * to the caller. initView clears the shared DayTimeHolder selection and sets up a scroll listener
 * that keeps a floating month header in step with the list. initDatas then builds the month
 * entries and the adapter, so initView has to run first: initDatas sets the adapter on the
 * RecyclerView that initView finds. When the adapter reports a choice through callBack, the start
 * day held in DayTimeHolder is formatted into extras and the activity finishes with result code
 * 35.
 */
package com.nortator.smartapartment.new_version.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;
import com.nortator.smartapartment.new_version.adapter.MonthTImePopWindowAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.utils.DayTimeHolder;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ChooseMonthPopWindowActivity extends BaseActivity implements Const {

    private ImageButton back;
    private TextView stopTime;
    private TextView startTime;
    private TextView plan_time_txt_month;
    private RecyclerView reycycler;
    /**
     * Adapter position of the month whose label the floating header shows now; it is compared with
     * the first visible position on every scroll.
     */
    private int mCurrentPosition = 0;
    /**
     * Floating header height, refreshed on each scroll state change; it is the distance at which
     * the next month's top starts pushing the header up.
     */
    private int mSuspensionHeight;
    private MonthTImePopWindowAdapter adapter;
    private ArrayList<MonthTimeEntity> datas;
    private TextView tvTitle;
    private ImageView imgback;

    /**
     * Current day of month, set in initDatas and kept public static so other classes can read it.
     */
    public static int today;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        initView();
        initDatas();
    }

    private void initDatas() {
        datas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // 从当前月份起列出5个月
        for (int i = 0; i < 5; i++) {
            // The sticky label is the year and month joined by a dot with no zero padding, for
            // example Y.3.
            datas.add(new MonthTimeEntity(year, month, year + "." + month));
            // Rolls over after December: month is set to 0 so that the increment below gives 1 in
            // the next year. Starting at month 11, the list is 11, 12, then 1, 2, 3 of the
            // following year.
            if(month == 12){
                year++;
                month = 0;
            }
            month++;
        }

        // The anonymous subclass overrides callBack to turn the selection into the activity
        // result; the monthCount passed in by the adapter is sent on plus one.
        adapter = new MonthTImePopWindowAdapter(datas, getContext(), this) {
            @Override
            public void callBack(int monthCount) {
                super.callBack(monthCount);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("starYear", "" + DayTimeHolder.startDayTime.getYear());
                // Month 0 is sent as "12", months below 10 are zero padded (3 becomes "03"), and
                // others go as they are. The day below gets the same padding.
                if (DayTimeHolder.startDayTime.getMonth() == 0) {
                    bundle.putString("startMonth", "12");
                } else if (DayTimeHolder.startDayTime.getMonth() < 10) {
                    bundle.putString("startMonth", "0" + DayTimeHolder.startDayTime.getMonth());
                } else {
                    bundle.putString("startMonth", "" + DayTimeHolder.startDayTime.getMonth());
                }
                if (DayTimeHolder.startDayTime.getDay() < 10) {
                    bundle.putString("startDay", "0" + DayTimeHolder.startDayTime.getDay());
                } else {
                    bundle.putString("startDay", "" + DayTimeHolder.startDayTime.getDay());
                }
                String starDay = bundle.getString("starYear") + "-" + bundle.getString("startMonth") + "-" + bundle.getString("startDay");
                bundle.putInt("monthCount",monthCount+1);
                intent.putExtras(bundle);
                // Result code 35 carries the extras starYear, startMonth, startDay and monthCount;
                // the caller must read these exact keys, including the spelling starYear.
                setResult(35, intent);
                finish();
            }
        };
        reycycler.setAdapter(adapter);
    }

    private void initView() {
        // Resets the shared selection each time the screen opens, with start all zeros and end all
        // -1, so an earlier pick does not carry over.
        DayTimeHolder.startDayTime = new DayTimeEntity(0, 0, 0, 0);
        DayTimeHolder.endDayTime = new DayTimeEntity(-1, -1, -1, -1);


        startTime = (TextView) findViewById(R.id.plan_time_txt_start);
        stopTime = (TextView) findViewById(R.id.plan_time_txt_stop);
        plan_time_txt_month = (TextView) findViewById(R.id.plan_time_txt_month);
        reycycler = (RecyclerView) findViewById(R.id.plan_time_calender);
        imgback = (ImageView) findViewById(R.id.imgback);
        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("选择时间");
        // The title bar image is the close control; onPressBackButton below is left empty.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reycycler.setLayoutManager(layoutManager);

        reycycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionHeight = plan_time_txt_month.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //通过view找到下一个悬浮窗的View
                View suspensionView = layoutManager.findViewByPosition(mCurrentPosition + 1);
                if (suspensionView != null) {
                    // Example: with a 40 px header and the next month's top at 25 px, the header
                    // moves to y = -15 and slides out as the next month arrives.
                    if (suspensionView.getTop() <= mSuspensionHeight) {
                        //当下一个的View的headerView到达悬浮窗底部是，我们把去上移，并在每次滚动监听来更新悬浮窗View位置
                        plan_time_txt_month.setY(-(mSuspensionHeight - suspensionView.getTop()));
                    } else {
                        plan_time_txt_month.setY(0);
                    }
                }
                //当当前悬浮窗口变化，来更新悬浮View的数值，修改偏移量top
                if (mCurrentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = layoutManager.findFirstVisibleItemPosition();
                    plan_time_txt_month.setY(0);
                    // The label is read from datas by adapter position, which relies on datas
                    // being the same list that was given to the adapter.
                    plan_time_txt_month.setText(datas.get(mCurrentPosition).getSticky());
                }
            }
        });
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPressBackButton() {

    }
}
