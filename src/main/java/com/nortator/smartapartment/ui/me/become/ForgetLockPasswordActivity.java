/*
 * Lets the user set a new six-digit lock password after checking an SMS code. LayoutClick
 * validates the two grid entries and the code, then picks a route by the stored device_type. Other
 * types, and D3/D3S locks with no connected device but a positive signal extra, send the change to
 * the server through ModifySettingLock; with no connected device and a signal of zero or less, a
 * connect dialog opens instead. A D3/D3S lock with a connected device goes through bleSettingLock,
 * which checks the code with the server, sends the change over Bluetooth and, once the lock's
 * reply reports success, records it with bleSendToService. Password and Again are kept in step
 * with the grids by listeners set in onCreate.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Intent;
import android.os.Bundle;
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
import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.util.PasswordPatternChecker;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.UUID;

import okhttp3.Call;

/**
 * 忘记开锁密码
 */
public class ForgetLockPasswordActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.password)
    GridPasswordView mPassword;
    @Bind(R.id.again)
    GridPasswordView mAgain;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.getcode)
    Button mGetCode;
    @Bind(R.id.rl_fore)
    RelativeLayout rl_fore;

    //本地存储的用户信息
    JSONObject mUserInfo;
    //计时器线程
    CountdownHelper mTimeThread;

    /**
     * Read from the LockId extra in initControl; it fills the {id} placeholder in
     * ModifySettingLock's URL.
     */
    private String LockId;
    private String Password;
    private String Again;
    /**
     * Reread from mCode at each submit, so both request paths send the value that was checked in
     * that submit.
     */
    private String Code="";
    /**
     * Created only when a D3/D3S lock has no connected device and a signal of zero or less; it is
     * also handed to SmartApplication.setConnectDialog.
     */
    private BleBindDialog bleBindDialog;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_lock_password);
        // Binding must come before the listeners below and before initControl, since both use the
        // bound views.
        ButterKnife.bind(this);

        // Again follows the text in the grid, so a partial entry fails the length check; it stays
        // null until the first input.
        mAgain.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                Again=psw;
            }

            @Override
            public void onInputFinish(String psw) {
                Again=psw;
            }
        });
        // Password follows the same rule: it holds the text currently in the grid, partial or
        // complete.
        mPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                Password=psw;
            }

            @Override
            public void onInputFinish(String psw) {
                Password=psw;
            }
        });
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initBlueState runs on every resume, and only for the D3 and D3S device types.
        if (SpUtils.getString(this,"device_type").equals("D3")||SpUtils.getString(this,"device_type").equals("D3S")) {

            initBlueState();
        }


    }

    /**
     * 初始化控件
     */
    public void initControl() {

        Intent intent = getIntent();
        if (intent!=null){
            LockId = intent.getStringExtra("LockId");
            mTitle.setText("修改开锁密码");
            imgMessage.setVisibility(View.GONE);
            //获取计时器
            mTimeThread = new CountdownHelper(this, mGetCode);

            // userInfo is stored as a JSON string; getPhoneCode later reads its phone key.
            mUserInfo = JSONObject.parseObject(SpUtils.getString(this, "userInfo", ""));
        }else {
            mOtherUtils.showToast("锁信息异常，请重试");
            finish();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.getcode, R.id.imgback, R.id.submit})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                //获取验证码
                if (!mTimeThread.isRunning()) {
                    getPhoneCode();
                }
                break;
            case R.id.imgback://返回
                finish();
                break;
            case R.id.submit:
                //提交新密码
                Code = mCode.getText().toString().trim();
                if (TextUtil.isEmpty(Password)) {
                    mOtherUtils.showToast("请输入密码");
                    return;
                }
                if (TextUtil.isEmpty(Again)) {
                    mOtherUtils.showToast("请输入确认密码");
                    return;
                }

                if (Password.length()!=6) {
                    mOtherUtils.showToast("密码必须是6位数字");
                    return;
                }

                if (Again.length()!=6) {
                    mOtherUtils.showToast("确认密码必须是6位数字");
                    return;
                }
                if (!Password.equals(Again)) {
                    mOtherUtils.showToast("两次密码不一致");
                    return;
                }

                if (PasswordPatternChecker.hasRepeatedDigits(Password)){
                    ToastUtils.showToast(this, "密码不能为3位以上重复数字");
                    return;
                }

                if (PasswordPatternChecker.hasConsecutiveDigits(Password)){
                    ToastUtils.showToast(this, "密码不能为3位以上的连续数字");
                    return;
                }


                if (TextUtil.isEmpty(Code)) {
                    mOtherUtils.showToast("请输入验证码");
                    return;
                }
                // D3门锁
                if (SpUtils.getString(this,"device_type").equals("D3")||SpUtils.getString(this,"device_type").equals("D3S")) {
                    //已连接设备时通过蓝牙设置密码；否则信号强度大于0时提交到服务器，不然弹出蓝牙连接对话框
                    if (SmartApplication.getDevice()!=null)
                    {
                        bleSettingLock( Password);
                    }else {
                        // The signal extra is parsed as a decimal integer; for example "-1" gives
                        // -1, which opens the connect dialog below.
                        int f = Integer.parseInt(getIntent().getStringExtra("signal"));
                        if (f>0){
                            ModifySettingLock();
                        }else {
                            bleBindDialog = new BleBindDialog(ForgetLockPasswordActivity.this) {
                                @Override
                                public void EnsureEvent(String string) {
                                    super.EnsureEvent(string);
                                }
                            };
                            bleBindDialog.show();
                            SmartApplication.setConnectDialog(bleBindDialog);
                        }

                    }
                }else {
                    // Types other than D3 and D3S always go through the server, without Bluetooth.
                    ModifySettingLock();
                }


                break;
        }
    }

    /**
     * 门锁设置成功后，将新密码提交到服务器。
     */
    private void bleSendToService(){
        // Builds the record from the launching intent's extras plus the validated entries; type
        // and bluetooth are fixed at 1 on this path.
        JSONObject json = new JSONObject();
        json.put("apartmentid", getIntent().getStringExtra("HouseId"));
        json.put("endtime", getIntent().getStringExtra("endtime"));
        json.put("orderid", getIntent().getStringExtra("orderid"));
        json.put("status", getIntent().getStringExtra("Identity"));
        json.put("password", Password);
        json.put("lockuserid", getIntent().getStringExtra("lockuserid"));
        json.put("pid", SmartApplication.getPid());
        json.put("type", 1);
        json.put("bluetooth",1);
        json.put("temppassword", Again);
        HttpClient.post2("smartlockrecord/add_lock", json.toJSONString(), new BaseCallback(){



            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Closes the loading dialog opened in bleSettingLock; RESULT_OK with an empty
                // intent reports success to the caller before the screen closes.
                mLoadingDialog.dismiss();
                ToastUtils.showToast(ForgetLockPasswordActivity.this,"设置密码成功");
                ForgetLockPasswordActivity.this.setResult(RESULT_OK,new Intent());
                finish();
            }


            @Override
            public void onError(Call call, String errorMessage) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(ForgetLockPasswordActivity.this,errorMessage);
            }
        });

    }

    /**
     * Registers for the lock's notifications, then posts the code to the server and, on success,
     * sends the change-password command for lockuserid to the connected device. The loading dialog
     * opened here is closed by bleSendToService's callbacks, by a failure reply, or by the HTTP
     * error.
     */
    private void bleSettingLock(final String password) {



        if (SmartApplication.getDevice() != null) {
            // Each call bumps notifyGen and the listener keeps its own copy: after two submits the
            // first listener holds 1 while notifyGen is 2, so only the second listener acts.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                @Override
                public void onResponse(int code) {
                }

                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    // Frames are ignored while iscur is false or a later submit has registered
                    // another listener.
                    if (!iscur || gen != notifyGen) {
                        return;
                    }
                    // Only frames that start with these three header bytes and carry 7 at index 9
                    // are handled; index 14 then decides the outcome, with 0 leading to the server
                    // record and any other value to a failure toast.
                    if (value[0] == (byte) 0x59 && value[1] == (byte) 0x5a && value[2] == (byte) 0x4a) {
                        Log.e("abc","ather=="+ ByteUtils.toHexString(value));
                        if (ByteUtils.toUnsigned(value[9]) == 7) {

                            if (ByteUtils.toUnsigned(value[14]) == 0) {

                                // The server record is written only after the lock confirms the
                                // change, not when the command is sent.
                                bleSendToService();

                            } else {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(ForgetLockPasswordActivity.this, "设置失败");
                            }
                        }
                    }
                }
            });
        }


        // The notify listener is registered before this request, so it exists by the time the
        // command below reaches the lock.
        mLoadingDialog.showLoading(ForgetLockPasswordActivity.this);
        final JSONObject json = new JSONObject();
        json.put("code", Code);
        // The server checks the SMS code for this house before any Bluetooth command is sent; on
        // error no command goes to the lock.
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("HouseId"), json.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                BleCardCommander command = new BleCardCommander();

                // lockuserid arrives as a string extra and is parsed to the int the command takes.
                command.changePassword(SmartApplication.getDevice().getAddress(),
                        password, Integer.parseInt(
                                getIntent().getStringExtra("lockuserid")));

            }

            @Override
            public void onError(Call call, String errorMessage) {
                ToastUtils.showToast(ForgetLockPasswordActivity.this, errorMessage);
                mLoadingDialog.dismiss();
            }
        });


    }


    //通过服务器修改开锁密码
    private void ModifySettingLock() {
        // 普通设备
        mLoadingDialog.show(ForgetLockPasswordActivity.this, false);

        JSONObject object = new JSONObject();
        // Password goes out as temppassword and Again as password, the reverse of
        // bleSendToService; submit only reaches here when the two are equal, so both carry the
        // same digits.
        object.put("temppassword", Password);
        object.put("password", Again);
        object.put("code", Code);

        // LockId replaces the placeholder, so a LockId of 42 gives
        // smartlockrecord/update_lockpassword/42.
        String Url = "smartlockrecord/update_lockpassword/{id}".replace("{id}", LockId);
        Log.e("abc","Url="+Url);
        httpUtil.putJson(Url, object.toJSONString(),
                new LoggingCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        mLoadingDialog.dismiss();
                        // A ret of 0 sends the RefreshLockSettingInfo broadcast so receivers can
                        // reload lock settings before the screen closes; any other ret shows the
                        // server's msg and keeps the screen open.
                        if (response.ret == 0) {

                            Intent upService = new Intent("RefreshLockSettingInfo");
                            sendBroadcast(upService);
                            mOtherUtils.showToast("修改密码指令发送成功");
                            finish();
                        } else {
                            ToastUtils.showToast(ForgetLockPasswordActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        mLoadingDialog.dismiss();
                    }
                });

    }
    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        mLoadingDialog.show(ForgetLockPasswordActivity.this, false);

        JSONObject object = new JSONObject();
        // The code goes to the phone stored in userInfo, not to a number typed on this screen.
        object.put("phone", mUserInfo.getString("phone"));


        httpUtil.postJson("user/code", object.toJSONString(),
                new LoggingCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        mLoadingDialog.dismiss();
                        // The countdown starts only when the server accepts the request; on a
                        // non-zero ret or a network error it is stopped, so getcode works again at
                        // once.
                        if (response.ret == 0) {
                            mTimeThread.start();
                            SmartApplication.showDialog(ForgetLockPasswordActivity.this,response.msg);
                        } else {
                            mTimeThread.stop();
                            SmartApplication.showDialog(ForgetLockPasswordActivity.this,response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
                        mLoadingDialog.dismiss();
                        mTimeThread.stop();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and any Bluetooth scan so neither keeps running after the screen is
        // gone.
        mTimeThread.stop();
        BleClient.getInstance().stopSearch();
    }




}
