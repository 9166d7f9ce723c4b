/*
 * Screen where a lock user sets or changes a six-digit lock password, confirmed by an SMS-style
 * verification code. The grid listeners copy typed text into pwd and againpwd. submit_click checks
 * them and the code, then picks a route. For D3/D3S devices with a connected BLE device,
 * bleSettingLock first has the server check the code, then sends the password to the lock over
 * BLE, and calls bleSendToService only when the lock's notification reports success. Other cases
 * use nbsetingpwd, which posts everything to the server in one request, or show a bind dialog.
 * iscur and notifyGen keep stale BLE notifications from acting.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.UUID;

import okhttp3.Call;

public class LockUserSettingPwdActivity extends BaseActivity {
    @Bind(R.id.getcode)
    Button btn_get_code;
    @Bind(R.id.password)
    GridPasswordView mPassword;
    @Bind(R.id.again)
    GridPasswordView mAgain;
    @Bind(R.id.code)
    EditText initcode;
    @Bind(R.id.rl_fore)
    RelativeLayout rl_fore;
    /**
     * Countdown tied to the get-code button. RegisterCode starts it on success and stops it on
     * error, and while it runs getCodeClick sends no new request.
     */
    CountdownHelper mTimeThread;
    /**
     * Set only by the grid listeners, on every change. It stays null until the user types, and it
     * can hold a partial entry, which the length check in submit_click rejects.
     */
    private String pwd;
    private String againpwd;
    /**
     * True from onCreate until onDestroy. The BLE notify listener returns at once when it is
     * false, so a reply arriving after the screen is gone does nothing.
     */
    boolean iscur=false;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_set_pwd);
        iscur=true;
        ButterKnife.bind(this);
        initTitle();
        setTitle(getIntent().getStringExtra("title"));
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The BLE state set-up runs only for the D3 and D3S device types stored under
        // "device_type". Other types use the server-only route in submit_click and need no
        // Bluetooth.
        if(SpUtils.getString(getContext(),"device_type").equals("D3")||SpUtils.getString(getContext(),"device_type").equals("D3S")){
            initBlueState();
        }
    }

    /**
     * Both grids report on every change as well as on finish, so pwd and againpwd always mirror
     * what is currently shown, not just completed entries.
     */
    private void initview() {
        mTimeThread=new CountdownHelper(getContext(),btn_get_code);
        mPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                pwd=psw;
            }

            @Override
            public void onInputFinish(String psw) {
                pwd=psw;
            }
        });
        mAgain.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                againpwd=psw;
            }

            @Override
            public void onInputFinish(String psw) {
                againpwd=psw;
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Records the password on the server after the lock has confirmed it over BLE. bluetooth is 1
     * here and 0 in nbsetingpwd, and temppassword carries againpwd, which equals pwd once
     * submit_click has passed. It does not show the loading dialog itself. It dismisses the one
     * shown by bleSettingLock in both callbacks.
     */
    private void  bleSendToService(){
        JSONObject object=new JSONObject();
        object.put("lockuserid",getIntent().getStringExtra("userid"));
        object.put("password",pwd);
        object.put("type",0);
        object.put("bluetooth",1);
        object.put("status",getIntent().getStringExtra("Identity"));
        object.put("pid", SmartApplication.getPid());
        object.put("temppassword", againpwd);
        Log.e("abc","sdsds");
        HttpClient.post2("lockuser/add/" + getIntent().getStringExtra("houseid"), object.toJSONString(),new BaseCallback() {


            @Override
            public void onSuccess(JSONObject jsonObject) {

                mLoadingDialog.dismiss();
                Log.e("abc","sdsds2");
                ToastUtils.showToast(getContext(),"密码设置成功");
                // RESULT_OK tells the caller the password was stored before this screen closes.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(), message);
                Log.e("abc","sdsds3");

                mLoadingDialog.dismiss();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes any notify listener still registered ignore later frames.
        iscur=false;
    }
    /**
     * Steps run in a fixed order. The notify listener is registered first, then the loading dialog
     * is shown and the code goes to openlock/code. Only when the server accepts the code is the
     * BLE command sent, so the lock's reply reaches a listener that already exists. A failure
     * frame dismisses the dialog with a toast, and a success frame hands over to bleSendToService.
     */
    private void bleSettingLock(final String password) {
        if (SmartApplication.getDevice() != null) {
            // Each call takes a new generation number. For example, if the first submit gets gen 1
            // and a second submit gets gen 2, the first listener then sees notifyGen 2 ≠ 1 and
            // returns, so only the newest listener acts.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                @Override
                public void onNotify(UUID uuid, UUID uuid1, byte[] bytes) {
                    // Stops a late notification, or one reaching a listener that a later submit
                    // has replaced, from showing toasts or posting to the server.
                    if(!iscur || gen != notifyGen){
                        return;
                    }
                    // frames from the lock start with 0x59 0x5a 0x4a; byte 14 is non-zero on failure
                    if (bytes[0] == 0x59 && bytes[1] == 0x5a && bytes[2] == 0x4a) {
                        Log.e("abc", "ather1==" + ByteUtils.toHexString(bytes));
                        // Only these two values in byte 9 are handled. Any other frame falls
                        // through, leaving the loading dialog shown.
                        if (ByteUtils.toUnsigned(bytes[9]) == 0x06 || ByteUtils.toUnsigned(bytes[9]) == 0x07) {
                            if (ByteUtils.toUnsigned(bytes[14]) != 0) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(), "设置失败");
                            } else {
                                bleSendToService();
                            }
                        }
                    }
                }

                @Override
                public void onResponse(int i) {

                }
            });
        }
        // The dialog is dismissed later by the code-check error, by a failure frame, or by either
        // callback of bleSendToService.
        mLoadingDialog.show(getContext());
        JSONObject object = new JSONObject();
        object.put("code", initcode.getText().toString());
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("houseid"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                BleCardCommander mBleCardCommander=new BleCardCommander();
                // An absent ispassword extra reads as 0, which selects addPassword with the start
                // and end times. Any other value selects changePassword, which sends no times.
                if (getIntent().getIntExtra("ispassword", 0) == 0) {
                    // The lockid extra goes through Integer.parseInt, so it must be a decimal
                    // integer string, or NumberFormatException is thrown inside this callback.
                    mBleCardCommander.addPassword(SmartApplication.getDevice().getAddress(), password, getIntent().getStringExtra("endtime"),
                            Integer.parseInt(getIntent().getStringExtra("lockid")), getIntent().getStringExtra("starttime"));
                } else {
                    mBleCardCommander.changePassword(SmartApplication.getDevice().getAddress(), password, Integer.parseInt(getIntent().getStringExtra("lockid")));
                }
            }
            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(), message);
                mLoadingDialog.dismiss();
            }
        });

    }

    /**
     * Checks run in this order, and each failure shows its own toast and returns: pwd empty,
     * againpwd empty, pwd length, againpwd length, mismatch, then empty code. For example,
     * "123456" with "12345" stops at the confirm-length check before equality is tested.
     */
    public void submit_click(View view) {
        if (com.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(pwd)) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        if (com.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(againpwd)) {
            ToastUtils.showToast(getContext(), "请输入确认密码");
            return;
        }
        if (pwd.length() != 6) {
            ToastUtils.showToast(getContext(), "密码必须是6位数字");
            return;
        }
        if (againpwd.length() != 6) {
            ToastUtils.showToast(getContext(), "确认密码必须是6位数字");
            return;
        }
        if (!pwd.equals(againpwd)) {
            ToastUtils.showToast(getContext(), "两次密码不一致");
            return;
        }
        if (TextUtils.isEmpty(initcode.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }
        // D3/D3S devices go over BLE only when a device is set and SmartApplication reports it
        // connected. All other device types always use nbsetingpwd.
        if(SpUtils.getString(getContext(),"device_type").equals("D3")||SpUtils.getString(getContext(),"device_type").equals("D3S")){
            if (SmartApplication.getDevice() == null || !SmartApplication.isConnect()) {
                // The signal extra is parsed as an int. A value above 0 sends the password through
                // the server route even for a D3/D3S device. Otherwise the user sees a bind
                // dialog, nothing is submitted, and submit must be pressed again after connecting.
                if(Integer.parseInt(getIntent().getStringExtra("signal"))>0)
                    nbsetingpwd();
                else {
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String filename) {
                            super.EnsureEvent(filename);
                        }
                    };
                    bleBindDialog.show();
                    // The dialog is also registered with SmartApplication, and bleBindDialog keeps
                    // the latest one.
                    SmartApplication.setConnectDialog(bleBindDialog);
                }
            } else {
                bleSettingLock(pwd);
            }
        }else{
            nbsetingpwd();
        }

    }

    BleBindDialog bleBindDialog;

    /**
     * Server-only route. The code, password and confirmation go in one lockuser/add request with
     * bluetooth 0, whereas the BLE route checks the code on its own through openlock/code. The
     * success toast differs by ispassword, then RESULT_OK is set and the screen closes.
     */
    private void nbsetingpwd() {
        mLoadingDialog.show(getContext());
        JSONObject object = new JSONObject();
        object.put("lockuserid", getIntent().getStringExtra("userid"));
        object.put("code", initcode.getText().toString());
        object.put("bluetooth", 0);
        object.put("password", pwd);
        object.put("temppassword", againpwd);
        Log.e("abc","lockuser/add/" + getIntent().getStringExtra("houseid"));
        HttpClient.post2("lockuser/add/" + getIntent().getStringExtra("houseid"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismiss();
                if (getIntent().getIntExtra("ispassword", 0) == 0) {
                    ToastUtils.showToast(getContext(), "密码设置指令发送成功");
                } else {
                    ToastUtils.showToast(getContext(), "修改密码指令发送成功");
                }
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(), message);
                mLoadingDialog.dismiss();
            }
        });

    }
    /**
     * Asks the server to send a verification code to the phone number stored in the saved
     * "userInfo" JSON. The loading dialog is shown as not cancelable, so the user waits for a
     * reply. Success starts the countdown and shows the server's "msg", and error stops the
     * countdown and shows the message.
     */
    private void RegisterCode() {
        JSONObject member_json = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));
        Log.e("abc", "phne==" + member_json.getString("phone"));
        mLoadingDialog.showCancelable(LockUserSettingPwdActivity.this, false);
        JSONObject object = new JSONObject();
        object.put("phone", member_json.getString("phone"));
        HttpClient.post2("user/code", object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismiss();
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), jsonObject.getString("msg"));
            }

            @Override
            public void onError(Call call, String message) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), message);
            }
        });
    }
    /**
     * Clicks while the countdown runs are ignored, which blocks repeat code requests until it
     * ends.
     */
    public void getCodeClick(View v) {
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }
}
