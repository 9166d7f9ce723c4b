/*
 * On create the activity goes full screen, loads the ad image into imageView1 and starts a
 * four-second timer that writes the seconds left into txt_time once a second. When the timer ends,
 * isBoot from the preference store picks the next screen and the activity closes itself. onDestroy
 * cancels the timer, so leaving early does not launch the next screen.
 */
package com.nortator.smartapartment.boot.propaganda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.boot.GuideActivity;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.ImageLoader;

/**
 * Shows a remote ad image full screen and a countdown for about four seconds, then opens
 * IndexActivity, or the guide until the guide has been seen ("isBoot").
 */
public class PropagandaActivity extends Activity {
    protected PrefsStore dataManager;
    @Bind(R.id.propaganda_layout)
    RelativeLayout PropagandaLayout;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.txt_time)
    TextView txt_time;
    SharedPreferences sharedPreferences;
    private String img_url="http://appapi.example:8068/advertising/2.png"; //广告图
    /**
     * Clears only the full-screen bit and keeps the other window flags, so the status bar shows
     * again.
     */
    private void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_propaganda);
        dataManager = PrefsStore.getInstance(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the fields stay null until then.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("AppTokenValue",Context.MODE_PRIVATE);
        PropagandaLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ImageLoader.display(this, img_url, imageView1);
        VerificationURL();
    }

    private void VerificationURL() {
        StartTime();
    }

    //启动停留时间
    public void StartTime() {
        countDownTimer.start();
    }

    //广告启动倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The division truncates, so 3999 ms left shows as 3.
            txt_time.setText(String.valueOf((int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Any stored isBoot other than exactly "true", including null, leads to GuideActivity;
            // putting the literal first keeps the check free of a null dereference.
            Intent i = new Intent(PropagandaActivity.this, "true".equals(dataManager.getString("isBoot")) ? IndexActivity.class : GuideActivity.class);
            startActivity(i);
            finish();
        }
    };

    //activity 销毁时取消倒计时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

}
