/*
 * Checks the user's gesture against the one stored on the server before letting them set a new
 * trajectory. onCreate binds the views and opens the "AppTokenValue" preferences, then initControl
 * requests the stored hash through VerificationCode and builds the drawing view; the hash arrives
 * later in mPassword. Each drawn gesture goes through onGestureCodeInput, which compares its hash
 * and counts failures in Count. On a match it opens GestureTrajectoryActivity with the raw
 * gesture; after five misses it calls getGestureOpenState to reset the gesture and log the user
 * out.
 */
package com.nortator.smartapartment.ui.me.security;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.gesture.GestureContentView;
import com.nortator.smartapartment.custom.gesture.GestureDrawline;
import com.nortator.smartapartment.custom.gesture.LockIndicator;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.HashUtils;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

/**
 * 手势密码校验
 */
public class VerificationGestureActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.gesture_container)
    FrameLayout mGestureContainer;
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    GestureContentView mGestureContentView;
    SharedPreferences sharedPreferences;
    /**
     * Hash of the stored gesture from the server. It stays empty until VerificationCode succeeds,
     * and while it is empty any gesture of valid length just closes the screen.
     */
    String mPassword = "";
    /**
     * Attempts left. Five misses trigger the reset and logout, and nothing on this screen restores
     * the count.
     */
    int Count = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_gesture);
        ButterKnife.bind(this);
        // Kept in a field because getGestureOpenState writes the token into these preferences.
        sharedPreferences = getSharedPreferences("AppTokenValue", Context.MODE_PRIVATE);
        initControl();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.gesture_password);
        VerificationCode();
        setUpViews();
    }

    private void setUpViews() {
        // The callback receives each finished gesture as a code string. checkedSuccess and
        // checkedFail are empty, so all checking happens in onGestureCodeInput.
        mGestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallBack() {


                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        if (!isInputPassValidate(inputCode)) {
                            mTip.setText(Html.fromHtml("<font color='#c70c1e'>最少连接4个点, 请重新输入</font>"));
                            // Clearing with zero delay removes the short pattern at once, and it
                            // does not count as an attempt.
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        }
                        if (!mPassword.equals("")) {
                            // The server value is compared with the hash of the input, ignoring
                            // case.
                            if (!mPassword.equalsIgnoreCase(HashUtils.hashString(inputCode))) {
                                Count--;
                                // Example: after four misses Count is 1 and the tip offers one
                                // more chance; the fifth miss makes it 0 and triggers the reset
                                // instead of another tip.
                                if (Count <= 0) {
                                    // Asks ActivityStack to finish GestureSettingsActivity screens
                                    // before the reset request is sent.
                                    ActivityStack.getInstance().finishAllOf(GestureSettingsActivity.class);
                                    getGestureOpenState();
                                    return;
                                }
                                mTip.setText(Html.fromHtml("<font color='#c70c1e'>手势密码错误，还有" + Count + "次机会</font>"));
                                // 左右移动动画
                                Animation shakeAnimation = AnimationUtils.loadAnimation(
                                        VerificationGestureActivity.this, R.anim.gesture_trajectory_shake);
                                mTip.startAnimation(shakeAnimation);
                                // 保持绘制的线，1秒后清除
                                mGestureContentView.clearDrawlineState(1000L);
                            } else {
                                // 验证成功，跳转到手势轨迹设置
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The raw gesture, not its hash, is passed on under the key
                                // "Gesture".
                                bundle.putString("Gesture", inputCode);
                                intent.putExtras(bundle);
                                intent.setClass(VerificationGestureActivity.this, GestureTrajectoryActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }



                    @Override
                    public void checkedSuccess() {

                    }

                    @Override
                    public void checkedFail() {

                    }
                });

        mGestureContentView.setParentView(mGestureContainer);

        // Starts the indicator with an empty path, so no points show before the first gesture.
        updateCodeList("");
    }

    private void updateCodeList(String inputCode) {
        mLockIndicator.setPath(inputCode);
    }

    /**
     * 返回按钮
     */
    @OnClick({R.id.imgback})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            default:
                break;
        }
    }

    /*
    错误次数用尽后请求修改手势密码，并退出登录
     */
    public void getGestureOpenState() {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("type", "changegesturepassword");
        httpUtil.getWithQuery(args, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse Data) {
                // Stops here when LoginHelper rejects the login state or the AuthTicket in the
                // response.
                if (!LoginHelper.checkLoginAndToken(VerificationGestureActivity.this, Data.AuthTicket))
                    return;
                // On any other ret nothing happens here. Count is then at or below zero, so the
                // next wrong gesture sends the request again.
                if (Data.ret == 0) {
                    HashMap<String, String> user = new HashMap<String, String>();
                    user.put("isLogin", "false");
                    user.put("isFirstGesture", "true");
                    dataManager.putAll(user);
                    // The token is overwritten with a single space and saved with commit, which
                    // writes synchronously before LoginActivity starts.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", " ");
                    editor.commit();
                    LoginHelper.clearJPushAlias(VerificationGestureActivity.this);
                    Intent intent = new Intent(VerificationGestureActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable error, boolean b) {
                super.onError(error, b);
            }
        });
    }

    /**
     * 获取手势密码
     */
    public void VerificationCode() {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("type", "getgesturepassword");
        httpUtil.getWithQuery(args, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse Data) {
                if (!LoginHelper.checkLoginAndToken(VerificationGestureActivity.this, Data.AuthTicket))
                    return;
                // With ret 0 the returned value becomes the hash to compare against. Otherwise the
                // server message is shown as a toast and mPassword stays empty.
                if (Data.ret == 0) {
                    mPassword = Data.data;
                } else {
                    mOtherUtils.showToast(Data.msg);
                }
            }

            @Override
            public void onError(Throwable error, boolean b) {
                super.onError(error, b);

            }
        });
    }

    /**
     * 检查输入的密码是否符合要求（至少连接4个点）
     */
    private boolean isInputPassValidate(String inputPasswd) {
        // A code that is empty or shorter than four characters is rejected: for example, length 3
        // fails and length 4 passes.
        if (TextUtils.isEmpty(inputPasswd) || inputPasswd.length() < 4) {
            return false;
        }
        return true;
    }

}
