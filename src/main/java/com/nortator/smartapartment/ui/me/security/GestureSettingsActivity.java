/*
 * Settings screen that turns the gesture password on or off, starts a change of the pattern, and,
 * when opened with GestureType 1, offers a reset that logs the user out. onCreate binds the views,
 * opens the "AppTokenValue" preferences and calls GestureFirst, whose reply sets the switch and
 * shows the modify row. Toggling the switch calls getGestureOpenState, which on success updates
 * the switch, the rows and the flags saved through dataManager. Tapping the modify row calls
 * getGestureState, which opens the verify screen or the drawing screen depending on whether a
 * pattern exists. onActivityResult handles two request codes and either re-sends the toggle or
 * restores the switch.
 */
package com.nortator.smartapartment.ui.me.security;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.SwitchButton;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * 手势密码
 */
public class GestureSettingsActivity extends BaseActivity implements Const {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.gesture)
    SwitchButton mGesture;
    @Bind(R.id.trajectory)
    SwitchButton mTrajectory;
    @Bind(R.id.trajectory_layout)
    RelativeLayout TrajectoryLayout;
    @Bind(R.id.modify_layout)
    RelativeLayout mModifyLayout;
    @Bind(R.id.forgot_layout)
    RelativeLayout mForgotLayout;
    @Bind(R.id.gesture_line)
    View mGestureLine;

    /**
     * Opened in onCreate; only the forced-logout branch of getGestureOpenState writes to it.
     */
    SharedPreferences sharedPreferences;

    /**
     * Read only by onActivityResult when a result says the change is not kept: true turns the
     * switch off, false turns it on.
     */
    boolean isOpen = true;//保存此时是否开启手势
    /**
     * Set before getGestureState runs. It is cleared when that request's callback runs, so taps
     * on the modify row are ignored while a request is open.
     */
    boolean isClick = false;//防止请求连点

    /**
     * Read from the launching intent's extras. A value of 1 reveals the forgot row; missing extras
     * or any other value leave the row as the layout defines it.
     */
    int GestureType = 0;//为1时显示忘记手势密码入口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_pwd);
        ActivityStack.getInstance().push(this);
        // Binding has to happen before initControl, which reads the bound views straight away.
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("AppTokenValue", Context.MODE_PRIVATE);
        initControl();

        // The status request runs after initControl because its reply writes to the switch and the
        // rows, which must be bound by then.
        GestureFirst();
    }

    private void initControl() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so extras without GestureType behave like
            // type 0.
            GestureType = extras.getInt("GestureType");
            if (GestureType == 1) {
                mForgotLayout.setVisibility(View.VISIBLE);
            }
        }
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.base_gesture_password);
        // Both directions send the change request with type 0, the plain on/off path that never
        // logs the user out.
        mGesture.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                getGestureOpenState(true, 0);
            }

            @Override
            public void toggleToOff() {
                getGestureOpenState(false, 0);
            }
        });
    }

    public void GestureFirst() {
        // Asks the server whether the gesture password is switched on. Only a reply whose data
        // reads "true" turns the switch on and shows the modify row and divider; any other data
        // leaves the screen as it is.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getgesturepasswordstatus");
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                // When the login or ticket check fails the reply is dropped and the screen is not
                // touched.
                if (!LoginHelper.checkLoginAndToken(GestureSettingsActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    // String.valueOf lets data of any type be compared, and null data becomes
                    // "null", which counts as off.
                    if (String.valueOf(response.data).equals("true")) {
                        mGesture.setState(true);
                        mModifyLayout.setVisibility(View.VISIBLE);
                        mGestureLine.setVisibility(View.VISIBLE);
                    }
                } else {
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
     * 切换手势密码开关
     */
    public void getGestureOpenState(final boolean open, final int type) {
        // Sends the on/off change. The request carries only the type value, while open and type
        // choose what happens locally on success: open true shows the switch as on, open false
        // with type 0 resets the flags, and open false with type 1 also logs the user out.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "changegesturepassword");
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (!LoginHelper.checkLoginAndToken(GestureSettingsActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    if (open) {//打开手势
                        // Turning on shows the switch as on, reveals the modify row and its
                        // divider, and stores isCanon as "false".
                        mGesture.setState(true);
                        mModifyLayout.setVisibility(View.VISIBLE);
                        mGestureLine.setVisibility(View.VISIBLE);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("isCanon", "false");
                        dataManager.putAll(map);
                    } else {//关闭手势
                        // Type 1 is the forced-logout path: it clears the login flags, blanks
                        // token and guid in the preferences, opens LoginActivity, clears the push
                        // alias and closes this screen.
                        if (type == 1) {//关闭手势并重新登录
                            HashMap<String, String> map = new HashMap<>();
                            map.put("isLogin", "false");
                            map.put("isFirstGesture", "true");
                            map.put("isCanon", "true");
                            dataManager.putAll(map);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("token", " ");
                            editor.putString("guid", "");
                            // commit writes synchronously, so the blanked token and guid are saved
                            // before the login screen starts.
                            editor.commit();
                            Intent intent = new Intent(GestureSettingsActivity.this, LoginActivity.class);
                            startActivity(intent);


                            // The JPush alias for this device is set to an empty string; the
                            // result callback ignores the outcome.
                            JPushInterface.setAlias(GestureSettingsActivity.this.getApplicationContext(), "", new TagAliasCallback() {

                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }

                            });

                            // finish does not return from this method, so the switch and rows
                            // below are still updated on the closing screen.
                            finish();
                        } else {
                            // Type 0 only resets the flags in dataManager; the user stays logged
                            // in and on this screen.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("isFirstGesture", "true");
                            map.put("isCanon", "true");
                            dataManager.putAll(map);
                        }

                        mGesture.setState(false);
                        mModifyLayout.setVisibility(View.GONE);
                        mGestureLine.setVisibility(View.GONE);
                    }

                } else {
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
     * Checks whether a pattern was ever set and opens the matching screen. isClick is set by the
     * caller, LayoutClick, and this callback clears it on every outcome, so one tap on the modify
     * row gives one request.
     */
    public void getGestureState() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "issetgesturepassword");
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                // Cleared before the login check so that a rejected ticket does not leave the
                // modify row locked.
                isClick = false;
                if (!LoginHelper.checkLoginAndToken(GestureSettingsActivity.this, response.AuthTicket)) {
                    return;
                }
                if (response.ret == 0) {
                    isClick = false;
                    Intent intent = new Intent();

                    // "true" opens the verify screen. Any other value opens the drawing screen
                    // with an empty "Gesture" extra, which GestureTrajectoryActivity turns into an
                    // empty validation code.
                    if (String.valueOf(response.data).equals("true")) {//设置过手势密码
                        intent.setClass(GestureSettingsActivity.this, VerificationGestureActivity.class);//验证手势密码
                        startActivity(intent);
                    } else {//没有设置手势密码 进入轨迹设置页面
                        Bundle mBundle = new Bundle();
                        mBundle.putString("Gesture", "");
                        intent.putExtras(mBundle);
                        intent.setClass(GestureSettingsActivity.this, GestureTrajectoryActivity.class);//手势绘制页面
                        startActivity(intent);
                    }


                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The error path also releases the lock, so a failed request does not leave the
                // row unusable.
                isClick = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 21 with result 21 turns the switch off; any other result for that
            // request is ignored.
            case 21:
                if (resultCode == 21) {
                    mGesture.setState(false);
                }
                break;
            case GESTURE_OPEN_CLOSE:
                if (resultCode == GESTURE_OPEN_CLOSE) {
                    // Both extras default to true when absent. For example, Keep true with QC
                    // false sends getGestureOpenState(false, 0), and Keep false only moves the
                    // switch back, according to isOpen.
                    boolean Keep = data.getBooleanExtra("Keep", true);
                    if (Keep) {
                        boolean QC = data.getBooleanExtra("QC", true);
                        if (QC) {
                            getGestureOpenState(true, 0);
                        } else {
                            getGestureOpenState(false, 0);
                        }
                    } else if (isOpen) {
                        mGesture.setState(false);
                    } else {
                        mGesture.setState(true);
                    }
                }
                break;
        }
    }

    /**
     * The gesture and trajectory switches also route here; the gesture switch's own listener
     * turns it on or off.
     */
    @OnClick({R.id.imgback, R.id.modify_layout, R.id.gesture, R.id.trajectory, R.id.forgot_layout})
    public void LayoutClick(View v) {
        // The gesture and trajectory switches match no case here, so their taps do nothing in this
        // method.
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.modify_layout:
                //修改手势密码
                if (!isClick) {
                    // Set before the request is sent, so further taps are dropped until the
                    // callback clears the flag.
                    isClick = true;
                    getGestureState();
                }
                break;
            case R.id.forgot_layout:
                //忘记手势密码提示
                CustomDialog errorDialog = new CustomDialog(GestureSettingsActivity.this, "是否重新登录关闭手势密码") {
                    @Override
                    public void EnsureEvent() {
                        getGestureOpenState(false, 1);
                    }
                };
                errorDialog.show();
                break;
        }
    }

}
