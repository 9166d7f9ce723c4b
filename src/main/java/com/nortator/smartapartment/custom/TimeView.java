/*
 * A RelativeLayout that inflates four TextViews and shows a countdown of days, hours, minutes and
 * seconds, one second lower per call of run. setTimes loads the start values and setRun(true)
 * turns on the flag. While the flag is on, each run call decrements the count, updates texts and
 * colours, and reposts itself after 1000 ms on the view's message queue. When the count reaches
 * zero, the flag clears and all four fields show 0 in the message_text colour.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;

/*
 * 倒计时控件，时间依次为天、小时、分钟、秒
 */
public class TimeView extends RelativeLayout implements Runnable {
    private long[] times;
    private Paint mPaint;
    private long mday, mhour, mmin, msecond;// 天，小时，分钟，秒
    private boolean run = false; // 是否启动了

    private TextView timedown_day;
    private TextView timedown_hour;
    private TextView timedown_min;
    private TextView timedown_second;

    public TimeView(Context context) {
        super(context);
        initView(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TimeTextView);

        a.recycle();
    }

    public TimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TimeTextView);

        a.recycle();
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.time_layout, this);

        timedown_day = (TextView) findViewById(R.id.timedown_day);
        timedown_hour = (TextView) findViewById(R.id.timedown_hour);
        timedown_min = (TextView) findViewById(R.id.timedown_min);
        timedown_second = (TextView) findViewById(R.id.timedown_second);

        mPaint = new Paint();

    }

    public long[] getTimes() {
        return times;
    }

    /**
     * Expects at least four elements in the order day, hour, minute, second. A shorter or null
     * array throws. The array is stored as given, and getTimes returns that same array, which the
     * countdown never updates.
     */
    public void setTimes(long[] lo) {
        this.times = lo;
        mday = times[0];
        mhour = times[1];
        mmin = times[2];
        msecond = times[3];

    }

    /**
     * 倒计时减少一秒
     */
    private void ComputeTime() {

        // Borrows like subtraction, e.g. 1 day 0:00:00 becomes 0 days 23:59:59. Days have no wrap;
        // the zero check in run stops the count before it passes 0:00:00:00.
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    mhour = 23;
                    mday--;
                }
            }
        }
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    @Override
    public void run() {
        // Checked before decrementing, so a count already at zero stops here instead of ticking to
        // -1. The mday <= 0 test also stops a count whose days are negative.
        if (run && mday <= 0 && mhour == 0 && mmin == 0 && msecond == 0) {
            run = false;
        }
        if (run) {
            ComputeTime();
            timedown_day.setText("" + mday);
            timedown_hour.setText("" + mhour);
            timedown_min.setText("" + mmin);
            timedown_second.setText("" + msecond);

            timedown_day.setTextColor(getResources().getColor(R.color.message_text));
            timedown_day.setBackgroundResource(R.mipmap.dian07);
            timedown_hour.setTextColor(getResources().getColor(R.color.balance_money));
            timedown_min.setTextColor(getResources().getColor(R.color.balance_money));
            timedown_second.setTextColor(getResources().getColor(R.color.balance_money));

            // This runs after the day colour set above, so the day text ends white on the dian07
            // background.
            timedown_day.setTextColor(getResources().getColor(R.color.white));
            // Reposts this view as its own Runnable, giving one tick per second. Once the flag is
            // false, the next call takes the else branch and does not post again.
            this.postDelayed(this, 1000);

        } else {

            // Reached whenever the flag is off. The zeros and the dian08 background are shown only
            // at zero, so setRun(false) mid-count leaves the last values on screen.
            if (mday <= 0 && mhour == 0 && mmin == 0 && msecond == 0) {
                timedown_day.setText("0");
                timedown_hour.setText("0");
                timedown_min.setText("0");
                timedown_second.setText("0");

                timedown_day.setTextColor(getResources().getColor(R.color.message_text));
                timedown_day.setBackgroundResource(R.mipmap.dian08);
                timedown_hour.setTextColor(getResources().getColor(R.color.message_text));
                timedown_min.setTextColor(getResources().getColor(R.color.message_text));
                timedown_second.setTextColor(getResources().getColor(R.color.message_text));
            }
        }

    }

}
