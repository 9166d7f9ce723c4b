/*
 * Runs the login screen in two modes: phone plus SMS code, and account plus password; a QQ/WeChat
 * authorization path binds a third-party id instead. Each successful path stores the returned
 * token under AppTokenValue in SharedPreferences, marks isLogin true in dataManager and calls
 * getUserInfo. getUserInfo saves the profile, logs into JMessage IM, queues the JPush alias and
 * then either opens IndexActivity or broadcasts login_success and finishes. The intent's "type"
 * extra steers the flow: 1 shows a warning dialog about a login on another device, and 3 makes
 * code and third-party logins clear the old session before saving the new token. A single Baidu
 * location fix supplies the city sent with code logins.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.alibaba.smaple.IMKitManager;
import com.nortator.smartapartment.alibaba.smaple.NotificationInitSampleHelper;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.CheckOut401DIalog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.ThirdLoginBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.ather.ForgetPwdActivity;
import com.nortator.smartapartment.new_version.util.SoftKeyboardLayoutHelper;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.ImUtils;

import okhttp3.Call;

/**
 * Acts as the Handler.Callback for handler and as the PlatformActionListener for third-party
 * authorization; request and result constants such as VERIFICATION_LOGIN come from the Const
 * interface.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, Const, Receiver {
    /**
     * Message codes for handler; handleMessage has cases only for error and complete, so
     * MSG_AUTH_CANCEL posted by onCancel shows nothing.
     */
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.login)
    Button bt_login;
    @Bind(R.id.rg_check)
    RadioGroup rg_check;
    @Bind(R.id.rb_code_login)
    RadioButton rb_code_login;
    @Bind(R.id.rb_pwd_login)
    RadioButton rb_pwd_login;
    @Bind(R.id.rl_pwd_more_layout)
    RelativeLayout rl_pwd_more_layout;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.layout_user)
    RelativeLayout layout_user;
    @Bind(R.id.layout_pwd)
    RelativeLayout layout_pwd;
    @Bind(R.id.ed_user)
    EditText ed_user;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.layout_phone)
    RelativeLayout layout_phone;
    @Bind(R.id.layout_code)
    RelativeLayout layout_code;

    /**
     * Built with this activity as its Callback, so messages sent from onError and onCancel arrive
     * in handleMessage below.
     */
    private Handler handler;
    private IMKitManager loginHelper;
    private String mPhoneNumber;
    private String mCode;
    public static final String PHONE = "phone";
    private static final int MSG_SET_ALIAS = 1001;
    private String mUserNameString;
    /**
     * Phone number that RegisterCode sends. getData fills it from the trimmed input before any
     * validation, so it holds whatever was typed even when the request is then refused.
     */
    private String Mobile = "";
    boolean isThrid = false;
    CountdownHelper mTimeThread;
    String loginTime;
    private CheckOut401DIalog dialog;
    SharedPreferences sharedPreferences;
    /**
     * true is code-login mode, the default layout; the radio listener in initView sets it to false
     * for password mode, and LayoutClick branches on it for the login button.
     */
    private boolean is_pwd_or_code = true;
    /**
     * Loading-dialog switch keyed on msg.what: 1 shows and 2 dismisses. The third-party flow sends
     * 1 from onComplete and 2 once bindThirdUser's request finishes, whether it succeeded or
     * failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 显示加载窗
                    mLoadingDialog.show(LoginActivity.this);
                    break;
                }
                case 2: {
                    // 取消加载窗
                    mLoadingDialog.dismiss();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Order matters here: the layout must be set before ButterKnife.bind, bind must come
        // before initView, which registers a listener on rg_check, and CountdownHelper is built
        // last because it needs the bound btnGetCode.
        setContentView(R.layout.activity_login);
        SoftKeyboardLayoutHelper.install(this);
        show401Error();
        // The client must exist before initLocation registers myListener and starts it; the
        // listener stops the client after its first result.
        mLocationClient = new LocationClient(this);
        initLocation();
        ButterKnife.bind(this);
        initView();
        handler = new Handler(this);
        loginHelper = IMKitManager.getInstance();
        edPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Token store; the preference file and the key inside it are both named AppTokenValue.
        sharedPreferences = getSharedPreferences("AppTokenValue", MODE_PRIVATE);
        mTimeThread = new CountdownHelper(this, btnGetCode);
    }

    private void show401Error() {
        // Only type 1 shows a dialog, and 401type picks its text. For "3" loginTime is the raw
        // time extra; for any other value the extra is parsed with new Date(String) and
        // reformatted as yyyy/MM/dd HH:mm:ss, and "2" parses it again the same way just before
        // building its dialog.
        if (getIntent().getIntExtra("type", 0) == 1) {
            if (getIntent().getStringExtra("401type").equals("3")) {
                loginTime = getIntent().getStringExtra("time");
            } else {
                //把时间戳转换格式
                Date date = new Date(getIntent().getStringExtra("time"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                loginTime = sdf.format(date);
            }
            LogUtils.log("时间：" + getIntent().getStringExtra("time"));
            if (getIntent().getStringExtra("401type").equals("3")) {
                // The dialog is built on the activity at the top of ActivityStack, which need not
                // be this one; EnsureEvent runs the base handling and then dismisses it.
                dialog = new CheckOut401DIalog(ActivityStack.getInstance().peek(), "您的栖寓账号于" + loginTime + "在" + getIntent().getStringExtra("device") + "设备上登录。如果这不是你的操作，你的验证码已经泄漏。请勿转发验证码，并排查手机是否被植入木马导致验证码被转发。") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
            if (getIntent().getStringExtra("401type").equals("1")) {
                dialog = new CheckOut401DIalog(ActivityStack.getInstance().peek(), "您的栖寓账号于" + loginTime + "在" + getIntent().getStringExtra("device") + "设备上通过验证码登录。如果这不是你的操作，你的验证码已经泄漏。请勿转发验证码，" +
                        "并排查手机是否被植入木马导致验证码被转发。") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
            if (getIntent().getStringExtra("401type").equals("2")) {
                //把时间戳转换格式
                Date date = new Date(getIntent().getStringExtra("time"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                loginTime = sdf.format(date);
                dialog = new CheckOut401DIalog(ActivityStack.getInstance().peek(), "您的栖寓账号于" + loginTime + "在" + getIntent().getStringExtra("device") + "设备上通过密码登录。如果这不是你的操作，" +
                        "你的栖寓密码已经泄漏。请尽快登录栖寓修改栖寓密码") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                    }
                };
                dialog.show();
            }
        }
        int type = getIntent().getIntExtra("type", 0);
    }

    private void initView() {
        // The password choice hides the phone and code rows and shows the user, password and
        // extra-links rows; any other checked id restores code mode. Each branch sets all five
        // visibilities, so the two forms are never shown together.
        rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_pwd_login.getId()) {
                    is_pwd_or_code = false;
                    rl_pwd_more_layout.setVisibility(View.VISIBLE);
                    layout_phone.setVisibility(View.GONE);
                    layout_code.setVisibility(View.GONE);
                    layout_user.setVisibility(View.VISIBLE);
                    layout_pwd.setVisibility(View.VISIBLE);
                } else {
                    is_pwd_or_code = true;
                    rl_pwd_more_layout.setVisibility(View.GONE);
                    layout_user.setVisibility(View.GONE);
                    layout_pwd.setVisibility(View.GONE);
                    layout_phone.setVisibility(View.VISIBLE);
                    layout_code.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 点击mEditText 区域外的操作
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch is outside its
        // window bounds and also outside the login button. Example: an input at (100,400) sized
        // 300x80 gives false for a touch at (250,450) and true for one at (50,50). Comparisons are
        // strict, so a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return !inRangeOfView(bt_login, event);
            }
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, and the event is always passed to super, so the touched
        // view still receives it after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 用于获取 弹出键盘时 和 按钮 无法获取点击事件的问题
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Unlike isShouldHideInput, the edges count as inside here: a touch exactly at x or x +
        // width returns true.
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    private void hideSoftInput(IBinder token) {
        // getWindowToken returns null for a detached view, and in that case nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initLocation() {
        // setScanSpan(0) asks for a single fix, not periodic updates; coordinates come in bd09ll,
        // and the address is needed only because the listener reads the city from it.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");//设置返回值的坐标类型。
        option.setScanSpan(0);//设置发起定位请求的间隔时间
        option.setOpenGps(true);//可选，设置是否使用gps，默认false,使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候保留这个进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();
    }

    //忘记密码
    public void forget_pwd_click(View view) {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    //注册
    public void register_click(View view) {
        startActivity(new Intent(this, com.nortator.smartapartment.new_version.me.activity.ather.RegisterActivity.class));
    }

    @OnClick({R.id.btn_get_code, R.id.login, R.id.user_know, R.id.imgback})
    public void LayoutClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_get_code:
                //验证码
                mPhoneNumber = edPhone.getText().toString().trim();
                getData(mPhoneNumber);
                if (mPhoneNumber.equals("")) {
                    SmartApplication.showDialog(LoginActivity.this, getResources().getString(R.string.phone_number_is_not_null));
                } else {
                    if (PhoneUtils.isPhoneNumber(mPhoneNumber)) {
                        if (!mTimeThread.isRunning()) {
                            RegisterCode();
                        }
                    } else {
                        SmartApplication.showDialog(LoginActivity.this, getResources().getString(R.string.phone_number_is_not_true));
                    }
                }
                break;
            //登录
            case R.id.login:
                // Code mode reads both fields through initControl first, so the empty checks and
                // mobileQuickLogin see trimmed values; password mode sends the texts untrimmed.
                if (is_pwd_or_code) {
                    initControl();
                    if (mUserNameString.equals("")) {
                        SmartApplication.showDialog(LoginActivity.this, getResources().getString(R.string.phone_number_is_not_null));
                    } else if (mCode.equals("")) {
                        SmartApplication.showDialog(LoginActivity.this, getResources().getString(R.string.code_is_not_null));
                    } else {
                        // 手机验证码登录
                        mobileQuickLogin(mUserNameString, mCode);
                    }
                } else {
                    if (TextUtils.isEmpty(ed_user.getText())) {
                        ToastUtils.showToast(this, "输入账号");
                        return;
                    }
                    if (TextUtils.isEmpty(ed_pwd.getText())) {
                        ToastUtils.showToast(this, "输入密码");
                        return;
                    }
                    pwdLogin();
                }
                break;
            case R.id.user_know:
                bundle.putInt("KnowType", 1);
                openActivity(UserNeedKnowActivity.class, bundle);
                break;
            case R.id.imgback:
                // type 3 closes without the NoLoginStatus broadcast that other entries send on
                // back.
                if (getIntent().getIntExtra("type", 0) == 3) {
                    finish();
                } else {
                    sendBroadcast(new Intent("NoLoginStatus"));
                    finish();
                }
                break;
        }
    }

    /**
     * Ends the previous session: isLogin false, token replaced by a single space, message count
     * reset to "0", JPush alias cleared, IndexActivity instances finished, stored alias and user
     * info blanked, and IM logged out. Callers run it before writing the new token, so the new
     * token is not overwritten.
     */
    private void checkOut() {
        HashMap<String, String> map = new HashMap<>();
        map.put("isLogin", "false");
        dataManager.putAll(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AppTokenValue", " ");
        editor.commit();
        SpUtils.putString(LoginActivity.this, "mesNum", "0");
        LoginHelper.clearJPushAlias(LoginActivity.this);
        ActivityStack.getInstance().finishAllOf(IndexActivity.class);
        SpUtils.putString(LoginActivity.this, "alias", "");
        SpUtils.putString(LoginActivity.this, "userInfo", "");
        IMKitManager.getInstance().logout();
    }

    private void pwdLogin() {
        // Request body holds username, password, device model and device id. On success it stores
        // authToken and continues to getUserInfo; on error it shows the server text.
        mLoadingDialog.show(this);
        JSONObject data = new JSONObject();
        data.put("username", ed_user.getText().toString());
        data.put("password", ed_pwd.getText().toString());
        data.put("device", DeviceUtils.getDeviceModel());
        data.put("imei", DeviceUtils.getDeviceId(this));
        HttpClient.post2("user/login", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                mLoadingDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("isLogin", "true");
                dataManager.putAll(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("AppTokenValue", json.getString("authToken"));
                editor.commit();
                getUserInfo();
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(LoginActivity.this, error);
                mLoadingDialog.dismiss();
            }
        });
    }

    //登录
    public void mobileQuickLogin(String mUserNameString, String mCodeString) {
        // The city falls back to the same default that locationCity starts with when the lookup
        // left it null or empty; here the imei field carries Settings.Secure.ANDROID_ID.
        mLoadingDialog.show(this, false);
        JSONObject data = new JSONObject();
        data.put("phone", mUserNameString);
        data.put("code", mCodeString);
        data.put("cityname", TextUtils.isEmpty(locationCity) ? "东莞市" : locationCity);
        data.put("device", Build.MODEL);
        data.put("imei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        HttpClient.post2("user/phonelogin", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // With type 3 the old session is cleared before the new token is written below.
                if (getIntent().getIntExtra("type", 0) == 3) {
                    checkOut();
                }
                mLoadingDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("isLogin", "true");
                dataManager.putAll(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("AppTokenValue", json.getString("authToken"));
                editor.commit();
                getUserInfo();
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(LoginActivity.this, error);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 登录im
     */
    private void login_im(final String userName, final String password) {
        Log.e("abc", "准备登录");
        // Logs into JMessage with the IM credentials taken from the profile; responseCode 0 is
        // success, and any other code is only logged.
        JMessageClient.login(userName, password, new BasicCallback() {

            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.e("abc", "code==" + responseCode + "responseMessage==" + responseMessage);
                Log.e("abc", "im登录回来");
                if (responseCode == 0) {
                    Log.e("abc", "im登录成功");
                    // IM登录成功，保存用户信息
                    ImUtils.savePassword(password);
                    // On success it stores the password and the avatar path (null when there is no
                    // local avatar file). It adds a UserEntry for this name and app key only when
                    // the database has none, so repeat logins do not duplicate it.
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    File file = userInfo.getAvatarFile();
                    if (file != null) {
                        ImUtils.saveAvatarPath(file.getAbsolutePath());
                    } else {
                        ImUtils.saveAvatarPath(null);
                    }
                    String userName = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();
                    UserEntry user = UserEntry.getUser(userName, appKey);
                    // 数据库中没有该用户时保存
                    if (user == null) {
                        user = new UserEntry(userName, appKey);
                        user.save();
                    }
                    // 通知IM登录成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction("im_success");
                            sendBroadcast(intent);
                        }
                    });
                } else {
                    Log.e("abc", "im登录失败");
                }
            }
        });
    }

    /**
     * Receives the single fix, keeps its city and stops the client. A null city is stored as is;
     * mobileQuickLogin then falls back through TextUtils.isEmpty.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            locationCity = location.getCity();
            Log.e("abc", "city==" + locationCity);
            mLocationClient.stop();
        }
    }

    /**
     * Field initializers run before onCreate, so myListener already exists when initLocation
     * registers it, while mLocationClient stays null until onCreate assigns it.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private String locationCity = "东莞市";


    //获取用户信息
    public void getUserInfo() {
        // Every login path ends here. On success it starts the IM login with openimuserid and
        // openimpassword, caches the profile in dataManager and SpUtils and queues the JPush alias
        // with usernum. Then type 3 opens IndexActivity without finishing this activity, and other
        // types broadcast login_success and finish.
        HttpClient.get("user", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                login_im(json.getString("openimuserid"), json.getString("openimpassword"));
                dataManager.putObject("user", json);
                SpUtils.putString(LoginActivity.this, "avatarurl", json.getString("avatarurl"));
                SpUtils.putString(LoginActivity.this, "userInfo", json.toJSONString());
                // The message is obtained from mHandler, but sendMessage on mHandlers retargets
                // it, so MSG_SET_ALIAS is handled by mHandlers with usernum as obj.
                mHandlers.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, json.getString("usernum")));
                if (getIntent().getIntExtra("type", 0) == 3) {
                    Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("login_success");
                    sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(LoginActivity.this, error);
            }
        });
    }

    //获取验证码
    private void RegisterCode() {
        // Sends the number held in Mobile. ret 0 starts the countdown on btnGetCode, any other
        // value stops it, and the server msg is shown in both cases.
        mLoadingDialog.show(this, false);
        JSONObject data = new JSONObject();
        data.put("phone", Mobile);
        httpUtil.postJson("user/code", data.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse data) {
                mLoadingDialog.dismiss();
                if (data.ret == 0) {
                    mTimeThread.start();
                    SmartApplication.showDialog(LoginActivity.this, data.msg);
                } else {
                    mTimeThread.stop();
                    SmartApplication.showDialog(LoginActivity.this, data.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                // If the exception text contains "result:", the text after the first marker (up to
                // any second one) is parsed as JSON and its msg shown; for example, an error
                // ending in result:{"msg":"x"} shows x. Without the marker only the dialog and
                // countdown are cleaned up.
                String str = e.toString();
                if (str.indexOf("result:") != -1) {
                    String temp[] = str.split("result:");
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(temp[1]);
                    String msg = jsonObject.getString("msg");
                    SmartApplication.showDialog(LoginActivity.this, msg);
                }
            }
        });
    }

    /**
     * 执行授权,获取用户信息
     */
    private void authorize(Platform plat) {
        // Results come back through this activity's onComplete, onError and onCancel.
        // removeAccount(true) drops the stored authorization, so showUser(null) asks again for the
        // current user's info.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //清除已有授权后获取用户资料
        plat.removeAccount(true);
        plat.showUser(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only when resultCode equals its own constant. Verification closes with
        // LOGIN_REQUEST; both register results fetch user info and differ only in isThrid.
        switch (requestCode) {
            case VERIFICATION_LOGIN:
                if (resultCode == VERIFICATION_LOGIN) {
                    setResult(LOGIN_REQUEST);
                    finish();
                }
                break;
            case REGISTER_REQUEST:
                if (resultCode == REGISTER_REQUEST) {
                    isThrid = false;
                    getUserInfo();
                }
                break;
            case THTRDREGISTER_REQUEST:
                if (resultCode == THTRDREGISTER_REQUEST) {
                    isThrid = true;
                    getUserInfo();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always broadcasts NoLoginStatus, unlike the back image, which skips it for type 3.
        sendBroadcast(new Intent("NoLoginStatus"));
        super.onBackPressed();
    }

    //读取手机号和验证码
    private void initControl() {
        mUserNameString = edPhone.getText().toString().trim();
        mCode = edCode.getText().toString().trim();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returns false, so after the toast the Handler's own handleMessage also runs.
        switch (msg.what) {
            // 失败
            case MSG_AUTH_ERROR: {
                Toast.makeText(LoginActivity.this, "授权操作遇到错误，第三方登录需要先下载对应的客户端", Toast.LENGTH_SHORT).show();
            }
            break;
            // 成功
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(LoginActivity.this, "授权成功，正在跳转登录操作", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    //第三方登录
    private String mToken;//token
    /**
     * Filled in onComplete from the platform DB; mId is static, so it is shared by every instance
     * of this activity.
     */
    private String mGender;//性别
    private String mProfileImageUrl;//头像
    private static String mId;//用户id
    private String mThirdName;//用户名字
    private Platform mPlatForm;

    /**
     * type 0 sends the id as qqopenid and any other value as wxopenid. A non-empty access_token
     * means the account is already bound: the token, third-party name and avatar are saved, then
     * getUserInfo runs. Otherwise it opens this package's RegisterActivity, not the one
     * register_click opens, with Register 3 and the open id, avatar and type.
     */
    public void bindThirdUser(String openId, final int type, String imageUrl, final String thirdName) {
        JSONObject data = new JSONObject();
        if (type == 0) {
            data.put("qqopenid", openId);
        } else {
            data.put("wxopenid", openId);
        }
        httpUtil.postJson("user/authlogin", data.toString(), new LoggingCallback<ThirdLoginBean>() {
            @Override
            public void onSuccess(ThirdLoginBean data) {
                if (getIntent().getIntExtra("type", 0) == 3) {
                    checkOut();
                }
                if (data.data.access_token != null && !data.data.access_token.equals("")) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("AppTokenValue", data.data.access_token);
                    editor.commit();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("isLogin", "true");
                    map.put("thirdName", thirdName);
                    map.put("imageUrl", imageUrl);
                    map.put("isThird", "true");
                    dataManager.putAll(map);
                    getUserInfo();
                } else {
                    Bundle bund = new Bundle();
                    bund.putInt("Register", 3);
                    bund.putString("OpenId", openId);
                    bund.putString("imageulr", imageUrl);
                    bund.putInt("type", type);
                    openActivity(RegisterActivity.class, bund);
                }
                // Sends what 2 in both branches to dismiss the loading dialog shown by onComplete.
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 初始化IM并启动推送服务
     *
     * @param app_id
     * @param pwd
     */
    private void init(String app_id, String pwd) {
        // Initializes the IMKitManager singleton with the given id and password, then the push
        // service helper.
        IMKitManager.getInstance().init(app_id, pwd);

        //初始化push服务
        NotificationInitSampleHelper.init();
    }


    @Override

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The loading dialog is shown for any action. Only ACTION_USER_INFOR reads the platform
        // DB, and only the QQ and Wechat platform names go on to bindThirdUser.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
        if (action == Platform.ACTION_USER_INFOR) {
            mPlatForm = platform;
            PlatformDb db = platform.getDb();//获取数平台数据DB
            //通过DB获取各种数据
            mToken = db.getToken();
            mGender = db.getUserGender();
            mProfileImageUrl = db.getUserIcon();
            mId = db.getUserId();
            mThirdName = db.getUserName();
            if (platform.getName().equals(QQ.NAME)) {
                bindThirdUser(mId, 0, mProfileImageUrl, mThirdName);
            } else if (platform.getName().equals(Wechat.NAME)) {
                bindThirdUser(mId, 1, mProfileImageUrl, mThirdName);
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The handler toast is sent only for the user-info action; the raw throwable message is
        // toasted for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }


    public void getData(String phone) {
        Mobile = phone;
    }

    /*
    * 设置极光推送别名
    * */

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // 0 means success: it stores alias flag "1" and calls jpushsend. 6002 is a timeout: it
            // re-sends MSG_SET_ALIAS with the same alias after 1000 * 60 = 60000 ms. Other codes
            // are only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtils.log(logs);
                    SpUtils.putString(LoginActivity.this, "alias", "1");
                    HttpClient.get("jpushsend", new BaseCallback() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            LogUtils.log("设置别名成功");
                        }

                        @Override
                        public void onError(Call call, String error) {
                            LogUtils.log("设置别名失败");
                        }
                    });
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.log(logs);
                    mHandlers.sendMessageDelayed(mHandlers.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.log(logs);
            }
        }

    };


    /**
     * Performs the alias call for both the first attempt and the timeout retry; any other what is
     * only logged.
     */
    private final Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_SET_ALIAS:
                    LogUtils.log("Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    LogUtils.log("Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and removes the location listener. stop is called again even if the
        // listener already stopped the client after its fix.
        mTimeThread.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
    }
}
