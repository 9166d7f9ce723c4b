/*
 * Screen where the user draws a new unlock pattern twice and sends it to the server. onCreate asks
 * whether a pattern already exists, reads a validation code from the "Gesture" extra, and attaches
 * a GestureContentView whose callback runs a two-step flow. The first valid drawing is stored and
 * shown on the indicator, and the second must match it. On a match, the stored status decides
 * whether postGesturePwd sends the validation code or an empty one, and a server success closes
 * the screen.
 */
package com.nortator.smartapartment.ui.me.security;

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
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.gesture.GestureContentView;
import com.nortator.smartapartment.custom.gesture.GestureDrawline;
import com.nortator.smartapartment.custom.gesture.LockIndicator;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

/**
 * 设置手势轨迹
 */
public class GestureTrajectoryActivity extends BaseActivity implements Const {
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

    /**
     * Becomes false after the first valid drawing and nothing here sets it back, so after a
     * mismatch or a failed post each new drawing is compared with mFirstPassword.
     */
    private boolean mIsFirstInput = true;
    private String mFirstPassword = null;
    private GestureContentView mGestureContentView;
    /**
     * Stays null until the status reply arrives. A pattern confirmed before then is not posted, and
     * the status is requested again.
     */
    String isGreture = null;//是否设置过手势密码
    /**
     * Validation code passed in by the caller; stays "" when the extra is missing or empty.
     */
    String mCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_trajectory);
        ButterKnife.bind(this);
        // The status request runs before the views are set up and its reply can arrive at any
        // time, which is why isGreture may still be null when the user confirms.
        getGestureState();
        initControl();
    }

    private void initControl() {
        Bundle mBundle = this.getIntent().getExtras();
        // A null or empty "Gesture" value both end up as an empty mCode.
        if (mBundle.getString("Gesture") == null || mBundle.getString("Gesture").equals("")) {
            mCode = "";
        } else {
            mCode = mBundle.getString("Gesture");
        }
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.settings_gesture_password);
        setUpViews();
    }

    /**
     * 初始化控件
     */
    private void setUpViews() {
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                // Drawings shorter than four characters are rejected at either step, for example
                // "123"; "1234" passes.
                if (!isInputPassValidate(inputCode)) {
                    mTip.setText(Html.fromHtml("<font color='#c70c1e'>最少连接4个点, 请重新输入</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                } else {
                    if (mIsFirstInput) {
                        mFirstPassword = inputCode;
                        // The indicator shows the first pattern while the user draws it again.
                        updateCodeList(inputCode);
                        mTip.setText("请再次绘制解锁图案");
                        mGestureContentView.clearDrawlineState(0);
                    } else {
                        if (inputCode.equals(mFirstPassword)) {
                            // On a match the indicator and the drawing are cleared before the
                            // request goes out.
                            updateCodeList("");
                            mGestureContentView.clearDrawlineState(0L);
                            // With no status yet nothing is posted; the status is requested again,
                            // and the next drawing is still compared with the stored first
                            // pattern.
                            if (isGreture == null) {
                                mTip.setText("正在获取手势密码状态，请稍后再次绘制解锁图案");
                                getGestureState();
                            } else if (isGreture.equals("true")) {//设置过手势密码 执行修改操作
                                postGesturePwd(inputCode, mCode);
                            } else {//第一次设置手势密码
                                postGesturePwd(inputCode, "");
                            }
                        } else {
                            mTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                            // 左右移动动画
                            Animation shakeAnimation = AnimationUtils.loadAnimation(GestureTrajectoryActivity.this, R.anim.gesture_trajectory_shake);
                            mTip.startAnimation(shakeAnimation);
                            // 保持绘制的线，1秒后清除
                            mGestureContentView.clearDrawlineState(1000L);
                        }
                    }

                    // Runs after every drawing that passes the length check, including a
                    // mismatched confirmation.
                    mIsFirstInput = false;
                }
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });
        // Puts the drawing view inside the container from the layout.
        mGestureContentView.setParentView(mGestureContainer);
        updateCodeList("");
    }

    /**
     * 更新手势图案指示器
     */
    private void updateCodeList(String inputCode) {
        // 更新选择的图案
        mLockIndicator.setPath(inputCode);
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }

    /**
     * 设置手势密码
     */
    public void postGesturePwd(String password, String code) {
        // Posts the pattern with the given code and a fixed validatetype of "Gesture".
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "setusergesturepassword");
        params.put("gesturepassword", password);
        params.put("validatecode", code);
        params.put("validatetype", "Gesture");
        httpUtil.postForm(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (!LoginHelper.checkLoginAndToken(GestureTrajectoryActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    mOtherUtils.showToast("设置手势密码成功");
                    finish();
                } else {
                    // A non-zero ret shows the generic network-failure text instead of
                    // response.msg and clears the indicator; mFirstPassword is kept, so the next
                    // drawing must still match it.
                    mOtherUtils.showToast(R.string.network_request_failed);
                    updateCodeList("");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取用户设置手势密码状态 true已设置 false未设置
     */

    public void getGestureState() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("type", "issetgesturepassword");
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (!LoginHelper.checkLoginAndToken(GestureTrajectoryActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    // String.valueOf turns null data into "null", which is not null, so a later
                    // confirmation posts with an empty code instead of waiting.
                    isGreture = String.valueOf(response.data);

                } else {
                    // On a non-zero ret isGreture stays null, so each confirmed drawing triggers
                    // another status request.
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 检查输入的密码是否符合要求
     */
    private boolean isInputPassValidate(String inputPassword) {
        // TextUtils.isEmpty covers both null and "", so neither needs its own check.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }

        return true;
    }
}
