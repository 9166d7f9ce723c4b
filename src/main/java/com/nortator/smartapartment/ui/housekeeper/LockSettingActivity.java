/*
 * Sets a six-digit door-lock password entered twice alongside a verification code and records it
 * with the server. Submit checks the input and then picks a path by the stored device type: D3/D3S
 * devices that are connected verify the code on the server, send the password to the lock over
 * Bluetooth and post the record only after the lock's notify reply reports success. Other devices,
 * and unconnected D3/D3S devices whose signal extra is positive, post the record directly with
 * bluetooth set to 0. One location fix is taken at creation, and its lat/lon strings go out only
 * with the Bluetooth-path record. The getcode handler requests a verification code by SMS and runs
 * a countdown on the get-code button.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.entity.housekeeper.HouseLockPasswordInfo;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.become.ForgetLockPasswordActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.UUID;

import okhttp3.Call;

/**
 * 开锁密码设置
 */
public class LockSettingActivity extends BaseActivity {
    @Bind(R.id.btn_get_code)
    Button btn_get_code;

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.password)
    GridPasswordView mPassword;
    @Bind(R.id.again)
    GridPasswordView mAgain;

    @Bind(R.id.txt_init_pwd)
    TextView txt_init_pwd;
    @Bind(R.id.ed_init_pwd)
    EditText ed_init_pwd;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.update_pwd)
    TextView update_pwd;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * HouseId and Identity come from the launching intent in initControl; Identity is sent as the
     * record's status.
     */
    private String HouseId;
    private String Identity;
    private String LockId;
    /**
     * Password and Again mirror the two grids through their change listeners, so LayoutClick and
     * both record posts read the current input from them.
     */
    private String Password;
    private String Again = "";
    HouseLockPasswordInfo mHouseLockPasswordInfo;
    /**
     * Drives the get-code button: started after a code request succeeds and stopped when it fails;
     * getcode checks it so no second request goes out while it runs.
     */
    CountdownHelper mTimeThread;
    @Bind(R.id.rl_two)
    RelativeLayout rl_two;
    /**
     * Captured at submit from the code box and used by bleSettingLock's code check; AddSettingLock
     * reads the box directly instead.
     */
    private String iniPassword;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before CountdownHelper is built, because the helper is handed
        // btn_get_code, which is null until bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        ButterKnife.bind(this);
        initLocation();
        mTimeThread = new CountdownHelper(this, btn_get_code);
        mPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                Password = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // Also updated on every change, so clearing cells afterwards replaces the old value.
                Password = psw;
            }
        });
        mAgain.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Again is updated on every change as well, like Password, so deleting digits
                // after finishing replaces the stored value.
                Again = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                Again = psw;
            }
        });
        initControl();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only D3/D3S device types run the Bluetooth state set-up, matching the device types that
        // take the Bluetooth branch on submit.
        if (SpUtils.getString(this, "device_type").equals("D3") || SpUtils.getString(this, "device_type").equals("D3S")) {
            initBlueState();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client may already be stopped by its listener after the first fix; stopping
        // it again here covers the case where no fix has arrived yet.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    public void initControl() {

        Intent mIntent = getIntent();
        // HouseId and Identity stay null when no intent is present, and the toast and finish()
        // happen in that case.
        if (mIntent != null) {
            HouseId = mIntent.getStringExtra("HouseId");
            Identity = mIntent.getStringExtra("Identity");
        } else {
            mOtherUtils.showToast("房屋信息异常，请重试");
            finish();
        }
        mTitle.setText("开锁密码设置");

        imgMessage.setVisibility(View.GONE);

    }

    /**
     * Empty until the location listener gets a GPS, network or offline fix; bleSendToService sends
     * whatever they hold at that time.
     */
    private String lon = "";
    private String lat = "";
    BleBindDialog bleBindDialog;


    /**
     * Shared handler for the four ids bound in the ViewBinder; it builds the Intent up front
     * although only the update_pwd case uses it.
     */
    @OnClick({R.id.submit, R.id.imgback, R.id.forget, R.id.update_pwd})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.update_pwd:
                // LockId is never assigned in this class, so the extra carries whatever the field
                // holds, null by default.
                intent.putExtra("LockId", LockId);
                intent.setClass(this, ForgetLockPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.submit:
                // Checks run in order and stop at the first failure, each with its own toast:
                // password, confirmation, both lengths, equality, then code. For example, "123456"
                // and "123455" pass the empty and length checks and stop at the mismatch.
                iniPassword = ed_init_pwd.getText().toString().trim();
                // Password and Again change on every edit, so they hold what the grid currently
                // shows.
                if (TextUtil.isEmpty(Password)) {
                    mOtherUtils.showToast("请输入密码");
                    return;
                }
                if (TextUtil.isEmpty(Again)) {
                    mOtherUtils.showToast("请输入确认密码");
                    return;
                }
                if (Password.length() != 6) {
                    mOtherUtils.showToast("密码必须是6位数字");
                    return;
                }
                if (Again.length() != 6) {
                    mOtherUtils.showToast("确认密码必须是6位数字");
                    return;
                }
                if (!Password.equals(Again)) {
                    mOtherUtils.showToast("两次密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(iniPassword)) {
                    mOtherUtils.showToast("请输入验证码");
                    return;
                }


                // Connected D3/D3S devices go through the lock over Bluetooth; otherwise a
                // positive signal extra falls back to the server-only record, and anything else
                // shows the bind dialog.
                if (SpUtils.getString(this, "device_type").equals("D3") || SpUtils.getString(this, "device_type").equals("D3S")) {

                    if (SmartApplication.isConnect()) {
                        bleSettingLock(Password);
                    } else {
                        if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {
                            AddSettingLock();
                        } else {
                            // The dialog's EnsureEvent only calls the parent method, so submitting
                            // stops here and the user has to press submit again.
                            bleBindDialog = new BleBindDialog(this) {
                                @Override
                                public void EnsureEvent(String type) {
                                    super.EnsureEvent(type);

                                }
                            };
                            bleBindDialog.show();
                        }
                    }
                } else {
                    AddSettingLock();
                }


                break;


        }
    }

    /**
     * Last step of the Bluetooth path, called from the notify handler once the lock reports
     * success; it adds the location, pid and lockuserid that the server-only record does not send,
     * and dismisses the loading dialog shown by bleSettingLock.
     */
    private void bleSendToService() {
        JSONObject object = new JSONObject();
        object.put("apartmentid", HouseId);
        object.put("endtime", getIntent().getStringExtra("endtime"));
        object.put("orderid", getIntent().getStringExtra("orderid"));
        object.put("latitude", lat);
        object.put("longitude", lon);
        object.put("status", Identity);
        object.put("password", Password);
        object.put("lockuserid", getIntent().getStringExtra("lockuserid"));
        object.put("pid", SmartApplication.getPid());
        object.put("type", 0);
        object.put("bluetooth", 1);
        object.put("temppassword", Again);
        HttpClient.post2("smartlockrecord/add_lock", object.toJSONString(), new BaseCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(LockSettingActivity.this, "设置密码成功");
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(LockSettingActivity.this, msg);
            }
        });
    }

    /**
     * Registers for lock notifications before sending anything, so a reply to the later
     * addPassword command is not missed. The order is: verify the code on the server, send the
     * password command to the lock, then handle its reply in onNotify.
     */
    private void bleSettingLock(String password) {
        if (SmartApplication.getDevice() != null) {
            // Each call takes a new number; older listeners still registered compare their
            // captured gen with notifyGen and drop replies, so a repeated submit does not post the
            // record twice.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID),
                    UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {

                        @Override
                        public void onNotify(UUID service, UUID character, final byte[] value) {
                            // Replies are dropped while iscur is false or a later submit has
                            // registered another listener.
                            if (!iscur || gen != notifyGen) {
                                return;
                            }
                            // 回复帧以 "YZJ" 开头
                            if (value[0] == 'Y' && value[1] == 'Z' && value[2] == 'J') {
                                Log.e("abc", "ather==" + ByteUtils.toHexString(value));
                                // Only replies with byte 9 equal to 0x06 are handled here; for
                                // those, any nonzero byte 14 ends the attempt with a failure
                                // toast, and zero goes on to record the password with the server.
                                if (ByteUtils.toUnsigned(value[9]) == 0x06) {
                                    if (ByteUtils.toUnsigned(value[14]) != 0x00) {
                                        mLoadingDialog.dismiss();
                                        ToastUtils.showToast(LockSettingActivity.this, "设置失败");
                                        return;
                                    }
                                    bleSendToService();

                                }
                            }
                        }

                        @Override
                        public void onResponse(int code) {
                        }
                    });

        }

        // The loading dialog stays up until the notify handler or bleSendToService's callbacks
        // dismiss it, or until the code check fails below.
        mLoadingDialog.showLoading(this);
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("code", iniPassword);
        // The code is checked against the house id taken straight from the intent, the same extra
        // that initControl stores in HouseId.
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("HouseId"), mJsonObject.toJSONString(), new BaseCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only a server-accepted code leads to the Bluetooth command; lockuserid is parsed
                // as an int here, and endtime is passed on as the raw string extra.
                BleCardCommander commander = new BleCardCommander();
                commander.addPassword(SmartApplication.getDevice().getAddress(), password, getIntent().getStringExtra("endtime"),
                        Integer.parseInt(getIntent().getStringExtra("lockuserid")));
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(LockSettingActivity.this, msg);
                mLoadingDialog.dismiss();
            }
        });

    }


    /**
     * Server-only path: the verification code goes inside the record instead of through a separate
     * check, with bluetooth set to 0 and no location; success sets RESULT_OK and closes the
     * screen.
     */
    private void AddSettingLock() {
        mLoadingDialog.show(this, false);
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("apartmentid", HouseId);
        mJsonObject.put("endtime", getIntent().getStringExtra("endtime"));
        mJsonObject.put("orderid", getIntent().getStringExtra("orderid"));
        mJsonObject.put("code", ed_init_pwd.getText().toString());
        mJsonObject.put("status", Identity);
        mJsonObject.put("password", Password);

        mJsonObject.put("temppassword", Again);
        mJsonObject.put("bluetooth", 0);
        HttpClient.post2("smartlockrecord/add_lock", mJsonObject.toJSONString(), new BaseCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(LockSettingActivity.this, "设置密码指令发送成功");
                setResult(RESULT_OK, new Intent());

                finish();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(LockSettingActivity.this, msg);
            }
        });
    }

    /**
     * Reads the phone number from the user JSON stored in preferences and asks the server to send
     * a code to it; the countdown starts only after the server accepts.
     */
    private void RegisterCode() {
        JSONObject mJson = JSONObject.parseObject(SpUtils.getString(this, "userInfo"));
        Log.e("abc", "phne==" + mJson.getString("phone"));
        mLoadingDialog.show(this, false);
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("phone", mJson.getString("phone"));
        HttpClient.post2("user/code", mJsonObject.toJSONString(), new BaseCallback(1) {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismiss();
                mTimeThread.start();
                SmartApplication.showDialog(LockSettingActivity.this, jsonObject.getString("msg"));
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(LockSettingActivity.this, msg);
            }
        });
    }

    /**
     * Click handler not bound by the ViewBinder; while the countdown runs, taps do nothing.
     */
    public void getcode(View view) {
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }


    public LocationClient mLocationClient = null;
    private LockLocationListener myListener = new LockLocationListener();

    /**
     * Set up once in onCreate; its only consumer is the lat/lon pair read by bleSendToService.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式

        option.setIsNeedAddress(true);//需要地址信息

        option.setCoorType("bd09ll");//返回的定位结果坐标系

        // The listener stops the client after its first callback, so each start gives at most one
        // result.
        int span = 0;
        option.setScanSpan(span);//发起定位请求的间隔

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息

        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果

        mLocationClient.setLocOption(option);

        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        mLocationClient.start();
    }


    /**
     * Inner class, so it writes straight into the activity's lat and lon fields.
     */
    public class LockLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            // Only GPS, network and offline fixes are stored; any other type leaves lat and lon as
            // they were, empty unless an earlier fix set them.
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeOffLineLocation) {
                lat = "" + location.getLatitude();
                lon = "" + location.getLongitude();
            }
            // Runs on every callback, successful fix or not, so no further locations are delivered
            // after the first one.
            mLocationClient.stop();
        }
    }

}
