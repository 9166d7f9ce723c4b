/*
 * Shows the result of a transfer out: when it was made and when the money is expected to arrive.
 * The transfer time comes from the static WithdrawalsActivity.time. initControl hides the message
 * and back icons and turns the rtContent text into a complete action, which broadcasts
 * "RefreshUserBalance" and closes the screen. getDate then fills in both times.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.Date;

public class TurnOutResultActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.imgback)
    ImageView imgback;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.turn_out_time)
    TextView turn_out_time;
    @Bind(R.id.to_account_time)
    TextView to_account_time;
    @Bind(R.id.rtContent)
    TextView mtitle_goods_count;

    private Date date;
    private String mDay;
    /**
     * Monday to Sunday in order; getDate matches DateUtils2.getWeekdayName output against these
     * strings, so they must be identical.
     */
    private String [] week = {"周一","周二","周三","周四","周五","周六","周日"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_out_result);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        // With back hidden, the screen is normally left through the complete action, which also
        // sends the balance refresh broadcast.
        imgback.setVisibility(View.GONE);
        mTitle.setText(R.string.turn_out_result);
        mtitle_goods_count.setVisibility(View.VISIBLE);
        mtitle_goods_count.setText(R.string.complete);
        mtitle_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers must register this exact action string to reload the balance.
                Intent intent = new Intent("RefreshUserBalance");
                sendBroadcast(intent);
                finish();
            }
        });
        getDate();
    }

    // 按转出当天是星期几计算预计到账时间
    private void getDate() {
        // Reads a static field, so WithdrawalsActivity must set time before this screen opens.
        date = WithdrawalsActivity.time;
        turn_out_time.setText(DateUtils2.addDaysToDateTime(0,date));
        String dateTime = DateUtils2.getWeekdayName(date);
        // String.valueOf turns a null weekday into "null", which matches nothing and leaves the
        // arrival text unset rather than throwing.
        String target = String.valueOf(dateTime);
        // Monday to Thursday (indices 0 to 3) arrive the next day. Friday adds 3 days, Saturday 2
        // and Sunday 1, so each of those lands on the following Monday.
        for (int i = 0; i < week.length; i++) {
            if (i<4){

                if (target.equals(week[i])){
                    to_account_time.setText("次日24:00前到账");
                    return;
                }
            }else if (target.equals(week[4])){
                    mDay = DateUtils2.addDaysToDate(3,date);
                    to_account_time.setText(mDay+" 24:00前到账");
                    return;
                }else if(target.equals(week[5])){
                    mDay = DateUtils2.addDaysToDate(2,date);
                    to_account_time.setText(mDay+" 24:00前到账");
                    return;
                }else if(target.equals(week[6])){
                    mDay = DateUtils2.addDaysToDate(1,date);
                    to_account_time.setText(mDay+" 24:00前到账");
                    return;
                }
            }
        }
    }
