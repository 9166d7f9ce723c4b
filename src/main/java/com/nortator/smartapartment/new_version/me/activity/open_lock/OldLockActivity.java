/*
 * Loads lock details for the house id passed in the intent, then lets the user send an unlock
 * password and shows a 30-second countdown on the button afterwards. getData sets isInit on
 * success and clears it on failure, and open_lock_click and log_click both refuse to go on until
 * it is true. Unlock posts the password and, on success, disables the button and starts the shared
 * CountDownTimer, whose onFinish restores it. onDestroy sets destroyed, so a late unlock success
 * returns early, and cancels the timer.
 */
package com.nortator.smartapartment.new_version.me.activity.open_lock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.HouseUnlockLogActivity;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class OldLockActivity extends BaseActivity {
    @Bind(R.id.txt_room_num)
    TextView txt_room_num;
    @Bind(R.id.ly_layout)
    LinearLayout ly_layout;
    @Bind(R.id.txt_mes)
    TextView txt_mes;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.txt_hint)
    TextView txt_hint;
    @Bind(R.id.unlock)
    TextView unlock;

    private boolean isInit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_lock);
        ButterKnife.bind(this);
        initTitle();
        setTitle("开锁");
        // The room number from the intent shows right away; getData overwrites it with the
        // server's roomid on success.
        txt_room_num.setText("房间号：" + getIntent().getStringExtra("room_num"));
        getData();
    }

    private void getData() {
        HttpClient.get("openlock/get/" + getIntent().getStringExtra("HouseId"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // isInit is the only flag that unlock and the log screen check to see whether lock
                // data has loaded.
                isInit = true;
                ly_layout.setVisibility(View.VISIBLE);
                txt_room_num.setText("房间号：" + response.getString("roomid"));
                txt_mes.setText(response.getString("lockrecord"));
            }

            @Override
            public void onError(Call call, String msg) {
                // After a failure the details layout is hidden and isInit is cleared, so both
                // buttons answer with the not-configured toast.
                ly_layout.setVisibility(View.GONE);
                isInit = false;
                ToastUtils.showToast(getContext(),msg);
            }
        });
    }
    public void open_lock_click(View view) {
        String ps = ed_pwd.getText().toString().trim();
        if(isInit){
            // ps has already been trimmed, so input made only of spaces reaches this check as an
            // empty string.
            if(com.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(ps)){
                ToastUtils.showToast(getContext(),"请输入开锁密码");
                return;
            }
            Unlock(ps);
        }else{
            ToastUtils.showToast(getContext(),"您还未配置密码！");
        }

    }

    public void Unlock(String ps) {
        mLoadingDialog.showLoading(getContext());
        JSONObject object = new JSONObject();
        // The password is sent as a JSON body with a single password key to openlock/ followed by
        // the intent's HouseId.
        object.put("password", ps);
        HttpClient.post2("openlock/" + getIntent().getStringExtra("HouseId"),object.toJSONString(),  new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject response) {
                // The loading dialog is dismissed before the destroyed check, so it closes even
                // when the activity has gone.
                mLoadingDialog.dismissLoading();
                if (destroyed) {
                    return;
                }
                ToastUtils.showToast(getContext(),response.getString("msg"));
                // The button stays unclickable until the timer's onFinish re-enables it about 30 s
                // later.
                unlock.setClickable(false);
                unlock.setBackgroundResource(R.drawable.un_big_ball_gray);
                timer.start();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(),msg);
            }
        });

    }
    private boolean destroyed = false;
    // 30 s cooldown before the unlock button can be used again
    CountDownTimer timer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29,400 ms remaining shows as 29.
            unlock.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            unlock.setText("开锁");
            unlock.setBackgroundResource(R.drawable.unlock_big_ball);
            unlock.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Cancelling stops further ticks from changing the button after the activity is destroyed.
        timer.cancel();
    }

    public void log_click(View view) {
        if(!isInit){
            ToastUtils.showToast(getContext(),"您还未配置密码！");
            return;
        }
        Bundle mbundle = new Bundle();
        // Only HouseId is forwarded to the unlock log screen.
        mbundle.putString("HouseId", getIntent().getStringExtra("HouseId"));
        openActivity(HouseUnlockLogActivity.class, mbundle);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
