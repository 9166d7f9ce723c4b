/*
 * One screen runs three phone-plus-SMS-code flows, chosen by the "Register" extra: 1 registers, 2
 * logs in, and 3 links a QQ or WeChat open id. LayoutClick validates the input and dispatches to
 * the flow. The get-code button posts to user/verificationcode and starts a countdown on
 * btnGetCode. A successful flow marks login in dataManager and saves a token in the
 * "AppTokenValue" preferences file. getUserInfo then fetches the user, logs into the IM kit,
 * closes LoginActivity, broadcasts "login_success" and finishes. A one-shot location request
 * updates locationCity, and onDestroy stops both the countdown and the location client.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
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
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.AssociateloginBean;
import com.nortator.smartapartment.entity.me.RegisterBean;
import com.nortator.smartapartment.entity.user.UserInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.PhoneUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements Const {

    public static final String PHONE = "phone";
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    /**
     * Holds the JSON text built by getData, such as {"phone":"13800000000"}, not the bare number.
     * RegisterCode sends the bare number from mPhoneNumber instead.
     */
    private String Mobile="";
    /**
     * Mode read from the "Register" extra (1 register, 2 login, 3 link). If the key is absent,
     * Bundle.getInt gives 0, and LayoutClick then validates but starts no flow.
     */
    private int isRegister = 0;
    /**
     * Set true after a successful code request and reset when a code request, registration, login
     * or linking fails.
     */
    private boolean isGetCode = false;
    private boolean isThrid = false;
    /**
     * Captured when get-code is tapped; RegisterCode sends this value, not the current text of
     * edPhone.
     */
    private String mPhoneNumber;
    /**
     * Drives the countdown on btnGetCode; while isRunning is true, no new code can be requested.
     */
    CountdownHelper mTimeThread;
    /**
     * Set only in mode 3, from the "OpenId" extra.
     */
    private String mopenId;
    /**
     * In mode 3, 0 sends the open id as "qqopenid" and any other value as "wxopenid".
     */
    private int type;
    private IMKitManager loginHelper;
    /**
     * Stored as "imageUrl" in dataManager when linking succeeds.
     */
    private String imageulr;
    public LocationClient mLocationClient = null;//百度定位
    private LocationListener myListener = new LocationListener();//百度定位监听器
    /**
     * Keeps this default until the location listener delivers a result.
     */
    private String locationCity = "深圳";
    private SharedPreferences sharedPreferences;//token

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The preferences file "AppTokenValue" is where every flow writes its token, under varying
        // keys.
        sharedPreferences = getSharedPreferences("AppTokenValue", MODE_PRIVATE);//token
        //定位服务的客户端，实现百度定位SDK的使用。
        mLocationClient = new LocationClient(this);
        // mLocationClient must exist before initLocation configures and starts it.
        initLocation();
        // Runs after ButterKnife.bind, because it uses btnGetCode and tvRegister.
        initControl();
        //阿里百川IM登录帮助类
        loginHelper = IMKitManager.getInstance();

    }

    /**
     * 获取地址
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(0);//0 即仅定位一次
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当gps有效时输出GPS结果
        option.setIgnoreKillProcess(false);//设置在stop的时候杀死定位服务进程
        option.SetIgnoreCacheException(false);//设置收集CRASH信息
        option.setEnableSimulateGps(false);//设置过滤gps仿真结果
        mLocationClient.setLocOption(option);
        //注册位置监听器
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
    }

    /**
     * The launching intent must carry extras; the mode, and in mode 3 the open id, avatar and
     * type, come only from there.
     */
    private void initControl() {
        mTimeThread = new CountdownHelper(RegisterActivity.this, btnGetCode);
        Bundle bundle = getIntent().getExtras();
        isRegister = bundle.getInt("Register");
        // Mode 1 keeps the label from the layout; modes 2 and 3 relabel the action text.
        if (isRegister==2) {
            //登录
            tvRegister.setText(R.string.login);
        } else if (isRegister==3) {
            //关联帐号
            mopenId = bundle.getString("OpenId");
            imageulr = bundle.getString("imageulr");
            type = bundle.getInt("type");
            tvRegister.setText("关联");
        }
    }

    /**
     * 点击监听按钮
     */
    @OnClick({R.id.imgback, R.id.btn_get_code, R.id.layout_register})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.layout_register:
                String mPhone = edPhone.getText().toString().trim();
                String mCode = edCode.getText().toString().trim();
                // The checks run in order: empty phone, then bad format, then empty code. The
                // first one that fails shows a dialog and no request is sent.
                if (mPhone.equals("")) {
                    SmartApplication.showDialog(RegisterActivity.this,"手机号码不能为空");
                } else if (!PhoneUtils.isPhoneNumber(mPhone)) {
                    SmartApplication.showDialog(RegisterActivity.this,"手机号码格式不正确");
                } else if (mCode.equals("")) {
                    SmartApplication.showDialog(RegisterActivity.this,"请输入验证码");
                }else {
                    if ((isRegister == 1)) {
                        //注册
                        Register(mPhone, mCode);
                    } else if ((isRegister == 2)) {
                        //登录
                        mobileQuickLogin(mPhone, mCode);
                    } else if ((isRegister == 3)) {

                        //关联帐号
                        userRelationlogin(mopenId, mPhone, mCode);
                    }
                }
                break;
            case R.id.btn_get_code:
                // getData runs before validation, so Mobile is rewritten even for a number that
                // fails the format check.
                mPhoneNumber = edPhone.getText().toString().trim();
                getData(mPhoneNumber);
                if (PhoneUtils.isPhoneNumber(mPhoneNumber)) {
                    // Both gates must be clear. After a successful request, isGetCode stays true
                    // even once the countdown ends. Only a later failed code, register, login or
                    // link request clears it.
                    if ((!isGetCode) && (!mTimeThread.isRunning())) {
                        RegisterCode();
                    }
                } else {
                    mOtherUtils.showToast("请输入正确的手机号码");
                }
                break;
            case R.id.imgback:
                finish();
                break;
        }

    }

    /**
     * 获取验证码
     */

    private void RegisterCode() {
        mLoadingDialog.show(RegisterActivity.this);
        JSONObject ojb = new JSONObject();
        ojb.put("phone", mPhoneNumber);
        String content = ojb.toJSONString();
        httpUtil.postJson("user/verificationcode", content, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                // ret 0 is success. Only then does the countdown start and isGetCode become true;
                // the server's msg is shown in both cases.
                if (result.ret == 0) {
                    mTimeThread.start();
                    SmartApplication.showDialog(RegisterActivity.this, result.msg);
                    isGetCode = true;
                } else {
                    SmartApplication.showDialog(RegisterActivity.this, result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                // The countdown is stopped on failure, so the button is free for another attempt.
                mTimeThread.stop();
                isGetCode = false;
                String str = ex.toString();
                // The server body is expected after "result:" in the exception text. For example,
                // "...result:{\"msg\":\"x\"}" gives errors[1] = {"msg":"x"} and shows x. Without
                // the marker, no dialog appears.
                if (str.indexOf("result:") != -1) {
                    String[] errors = str.split("result:");
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(errors[1]);
                    String msg = json.getString("msg");
                    SmartApplication.showDialog(RegisterActivity.this, msg);
                }
            }
        });
    }

    /**
     * 注册
     */
    private void Register(String mPhone, String mCode) {
        mLoadingDialog.show(RegisterActivity.this);
        JSONObject ojb = new JSONObject();
        ojb.put("phone", mPhone);
        ojb.put("code", mCode);
        String content = ojb.toString();
        httpUtil.postJson("user/reg", content, new LoggingCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean result) {
                mLoadingDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("isLogin", "true");
                // dataManager gets "isLogin" = "true" before the token is saved and before the
                // user is fetched.
                dataManager.putAll(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Registration saves the token under the key "AppTokenValue", while phone login
                // saves it under "token".
                editor.putString("AppTokenValue", result.data.authToken);
                // commit writes synchronously, so the token is stored before getUserInfo starts.
                editor.commit();
                getUserInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                // Clearing isGetCode lets the user ask for a new code after a failed registration.
                mTimeThread.stop();
                isGetCode = false;
                String str = ex.toString();
                if (str.indexOf("result:") != -1) {
                    String[] errors = str.split("result:");
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(errors[1]);
                    String msg = json.getString("msg");
                    SmartApplication.showDialog(RegisterActivity.this, msg);
                }
            }
        });
    }

    /**
     * 关联帐号
     *
     * @param OpenId 第三方返回id
     * @param mPhone 手机号码
     * @param mCode 验证码
     */
    public void userRelationlogin(String OpenId, String mPhone, String mCode) {
        // The loading dialog is shown with the flag false, unlike the show(...) call used by
        // registration and code requests.
        mLoadingDialog.showDialog(this, false);
        JSONObject jsonObject = new JSONObject();
        // type picks the field name for the third-party id: 0 sends "qqopenid", anything else
        // sends "wxopenid".
        if (type == 0) {
            jsonObject.put("qqopenid", OpenId);
        } else {
            jsonObject.put("wxopenid", OpenId);
        }
        jsonObject.put("phone", mPhone);
        jsonObject.put("code", mCode);
        String content = jsonObject.toString();
        httpUtil.postJson("user/relationlogin", content, new LoggingCallback<AssociateloginBean>() {
            @Override
            public void onSuccess(AssociateloginBean result) {
                mLoadingDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("isLogin", "true");
                map.put("isThird", "true");
                map.put("imageUrl", imageulr);
                dataManager.putAll(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Linking takes its token from result.access_token and saves it under "token", not
                // from data.authToken.
                editor.putString("token", result.access_token);
                editor.commit();
                isThrid = false;
                getUserInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                String str = ex.toString();
                if (str.indexOf("result:") != -1) {
                    try {
                        String[] errors = str.split("result:");
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(errors[1]);
                        String msg = json.getString("msg");
                        SmartApplication.showDialog(RegisterActivity.this, msg);
                    } catch (RuntimeException e) {
                        // Missing or non-JSON text after the marker: no message is shown.
                    }
                }
                // The dialog is dismissed and isGetCode cleared whether or not a message was
                // parsed; the countdown keeps running.
                mLoadingDialog.dismiss();
                isGetCode = false;
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // GET "user" is the shared final step of all three flows; it runs only after a token has
        // been committed.
        httpUtil.getRequest("user", new LoggingCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                dataManager.putObject("user",result.data);
                // The IM login uses the literal id and password shown here, not values from the
                // fetched user.
                LoginAlibabaIM("demo_user","IM_PASSWORD");
                // Closing LoginActivity means going back from the next screen will not return to
                // login.
                ActivityStack.getInstance().finishAllOf(LoginActivity.class);
                Intent intent = new Intent();
                intent.setAction("login_success");
                sendBroadcast(intent);
                // This finish runs without waiting for the IM login, whose success callback also
                // calls finish.
                finish();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, only a parsed message is shown. The caller's loading dialog was
                // already dismissed, and no state is reset.
                super.onError(ex, isOnCallback);
                String str = ex.toString();
                if (str.indexOf("result:") != -1) {
                    String[] errors = str.split("result:");
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(errors[1]);
                    String msg = json.getString("msg");
                    SmartApplication.showDialog(RegisterActivity.this, msg);
                }
            }
        });
    }
    /**
     * 阿里百川IM 登录
     */
    public void LoginAlibabaIM(final String userId, String password) {
        // The IM kit and notifications are initialised with this user id and key before login is
        // attempted.
        init(userId, "IM_APP_KEY");
        loginHelper.login(userId, password, "IM_APP_KEY", new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Intent intent = new Intent("LoginAlibabaIM");
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onProgress(int arg0) {

            }

            // IM login failures and progress are ignored; the user sees no message.
            @Override
            public void onError(int arg0, String arg1) {

            }
        });

    }

    private void init(String userId, String appkey) {
        IMKitManager.getInstance().initIMKit(userId, appkey);
        NotificationInitSampleHelper.init();
    }

    /**
     * 手机号快速登录
     *
     * @param mPhone 手机号码
     * @param mCode 验证码
     */
    public void mobileQuickLogin(String mPhone, String mCode) {
        mLoadingDialog.showDialog(this, false);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", mPhone);
        jsonObject.put("code", mCode);
        String content = jsonObject.toString();
        httpUtil.postJson("user/phonelogin", content, new LoggingCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean result) {
                mLoadingDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("isLogin", "true");
                dataManager.putAll(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Phone login stores data.authToken under "token", the same key that linking uses.
                editor.putString("token", result.data.authToken);
                editor.commit();
                getUserInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                String str = ex.toString();
                if (str.indexOf("result:") != -1) {
                    try {
                        String[] errors = str.split("result:");
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(errors[1]);
                        String msg = json.getString("msg");
                        SmartApplication.showDialog(RegisterActivity.this, msg);
                    } catch (RuntimeException e) {
                        // Missing or non-JSON text after the marker: no message is shown.
                    }
                }
                mLoadingDialog.dismiss();
                // Clearing isGetCode lets the user request a new code after a failed login.
                isGetCode = false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped and the listener unregistered before the location client itself
        // is stopped.
        mTimeThread.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();

    }

    /**
     * Wraps the number as JSON in Mobile, e.g. "13800000000" becomes {"phone":"13800000000"}; no
     * request uses it in this class.
     */
    public void getData(String mobile) {
        JSONObject obj = new JSONObject();
        obj.put("phone", mobile);
        String content = obj.toString();
        Mobile = content;
    }


    /**
     * 实现BDLocationListener接口
     * 监听百度地图定位
     */
    public class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With a scan span of 0, a single fix is requested, and its city replaces the default.
            locationCity = location.getCity();
            Log.e("abc", "city==" + locationCity);
        }
    }
}
