/*
 * Screen that factory-resets a lock once the user has entered an SMS verification code. It also
 * shows a list that ResetLockPresenter loads for the intent's id, feeding results back through
 * getSuccess, getError and stopRequest. The reset branches on the device type stored in
 * preferences and on the current link. A connected D3 or D3S lock first has its code checked by
 * the server, then receives the reset command over Bluetooth, and the lock's reply is reported to
 * the server. Other cases ask the server to reset the lock, or show a Bluetooth bind dialog.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.adapter.ResetLockAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.mvp_view.ResetLockView;
import com.nortator.smartapartment.new_version.presenter.ResetLockPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.UUID;

import okhttp3.Call;

public class ResetLockActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ResetLockView {
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.txt_phone)
    TextView txt_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.rl_code)
    RelativeLayout rl_code;

    private ResetLockAdapter madapter;
    private ResetLockPresenter presenter;
    private JSONArray mlist;
    private JSONObject userInfo;
    /**
     * Countdown tied to the get-code button. get_code_click sends no new code request while it is
     * running.
     */
    CountdownHelper mTimeThread;
    BleBindDialog bleBindDialog;
    private MesDialog mesDialog;
    /**
     * Result byte from the lock's last type 0x05 reply, sent to the server as status. It always
     * holds 0 when bleResetDeviceToService is reached from the notify listener.
     */
    private int lockstatus;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_lock);
        ButterKnife.bind(this);
        // The presenter and its view must be set before initData, because initData asks the
        // presenter for the first load.
        presenter = new ResetLockPresenter();
        presenter.setView(this);
        mTimeThread = new CountdownHelper(getContext(), btn_get_code);
        // userInfo needs a phone entry; both initData and RegisterCode read it.
        userInfo = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));
        initTitle();
        setTitle("恢复出厂设置");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device type is read again on every resume, so Bluetooth state is only set up for D3
        // and D3S locks.
        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            initBlueState();
        }
    }


    private void initData() {
        txt_phone.setText("手机号码：" + userInfo.getString("phone"));
        madapter = new ResetLockAdapter(getContext());
        // BOTH enables pulling in either direction; the gestures arrive at onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.setOnRefreshListener(this);
        empty();
        lv_list.setAdapter(madapter);
        // The adapter starts with an empty array so it has data before the first response replaces
        // it in getSuccess.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_list.setOnItemClickListener(this);


        presenter.loadFactoryResetList(getIntent().getStringExtra("id"));
    }

    /**
     * Inflates the no-data layout hidden and adds it to the list's parent, so the list can switch
     * it on as its empty view when the adapter has no rows.
     */
    private void empty() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        v.setVisibility(View.GONE);
        ((ViewGroup) lv_list.getParent()).addView(v);
        lv_list.setEmptyView(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Taps during the countdown are ignored, so at most one code request goes out per countdown.
     */
    public void get_code_click(View view) {
        if (!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }

    /**
     * Posts the user's phone to user/code. The countdown starts only after the server accepts the
     * request, and it is stopped on error.
     */
    private void RegisterCode() {
        mLoadingDialog.showLoading(this, false);
        JSONObject object = new JSONObject();
        object.put("phone", userInfo.getString("phone"));
        HttpClient.post2("user/code", object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismissLoading();
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), jsonObject.getString("msg"));
            }

            @Override
            public void onError(Call call, String err) {
                mLoadingDialog.dismissLoading();
                mTimeThread.stop();

                ToastUtils.showToast(getContext(), err);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFactoryResetList(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadFactoryResetList(getIntent().getStringExtra("id"));
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void setListNoData() {

    }


    @Override
    public void getSuccess(JSONArray data) {
        mlist = data;
        madapter.setData(mlist);
    }

    @Override
    public void getError(String err) {
        ToastUtils.showToast(getContext(), err);
    }

    @Override
    public void stopRequest() {
        lv_list.onRefreshComplete();
    }

    /**
     * Requires a non-empty code, then asks for confirmation; all the reset work runs in the
     * dialog's EnsureEvent.
     */
    public void resetclick(View view) {
        if (TextUtils.isEmpty(ed_code.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }
        mesDialog = new MesDialog(getContext(), "是否恢复出厂设置", "", "", 3) {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dismiss();
                // D3 and D3S locks choose by link: a connected Bluetooth device, then a signal
                // above zero, otherwise a prompt to bind over Bluetooth.
                if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {

                    if (SmartApplication.getDevice() != null && SmartApplication.isConnect()) {

                        mLoadingDialog.showProgress(getContext());
                        JSONObject object = new JSONObject();
                        object.put("code", ed_code.getText().toString());

                        Log.e("abc", "houseid==" + getIntent().getStringExtra("id"));
                        // The server checks the code first and the Bluetooth command is sent only
                        // on success. The progress dialog stays open into bleResetDevice, which
                        // closes it on failure or after the final request.
                        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                bleResetDevice();
                            }

                            @Override
                            public void onError(Call call, String err) {
                                ToastUtils.showToast(getContext(), err);
                                mLoadingDialog.dismissLoading();
                            }
                        });

                    } else if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {

                        mLoadingDialog.showProgress(getContext());
                        JSONObject object = new JSONObject();
                        object.put("bluetooth", 0);
                        object.put("code", ed_code.getText().toString());
                        HttpClient.post2("lockinfo/factoryreset/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), "发送指令成功");
                                // After a reset the list is reloaded from a cleared presenter, the
                                // same as a pull-down.
                                presenter.reset();
                                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                                presenter.loadFactoryResetList(getIntent().getStringExtra("id"));
                            }

                            @Override
                            public void onError(Call call, String err) {
                                mLoadingDialog.dismissLoading();

                                ToastUtils.showToast(getContext(), err);
                            }
                        });

                    } else {

                        // With neither link the reset is not sent. A bind dialog is shown and
                        // registered with SmartApplication as the connect dialog.
                        bleBindDialog = new BleBindDialog(getContext()) {
                            @Override
                            public void EnsureEvent(String s) {
                                super.EnsureEvent(s);
                            }
                        };
                        bleBindDialog.show();
                        SmartApplication.setConnectDialog(bleBindDialog);
                    }
                } else {

                    // Device types other than D3 and D3S always go through the server, with
                    // bluetooth 0.
                    mLoadingDialog.showProgress(getContext());
                    JSONObject object = new JSONObject();
                    object.put("bluetooth", 0);
                    object.put("code", ed_code.getText().toString());
                    HttpClient.post2("lockinfo/factoryreset/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mLoadingDialog.dismissLoading();
                            ToastUtils.showToast(getContext(), "发送指令成功");
                            presenter.reset();
                            LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                            presenter.loadFactoryResetList(getIntent().getStringExtra("id"));
                        }

                        @Override
                        public void onError(Call call, String err) {
                            mLoadingDialog.dismissLoading();

                            ToastUtils.showToast(getContext(), err);
                        }
                    });
                }
            }
        };
        mesDialog.show();
    }

    /**
     * Registers a listener on the lock's notify characteristic, then sends the reset command
     * through BleCardCommander, so a listener is in place before the command leaves. Without a
     * device it only closes the progress dialog.
     */
    private void bleResetDevice() {

        if (SmartApplication.getDevice() != null) {
            // Example: two resets in a row give gen 1 and then 2. After the second one, the first
            // listener finds 1 != 2 and ignores every later reply.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(),
                    UUID.fromString(BleUuids.SERVICE_UUID),
                    UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC),
                    new BleNotifyResponse() {
                        @Override
                        public void onNotify(UUID service, UUID character, byte[] value) {

                            // Replies are dropped while iscur is false or after a newer
                            // registration.
                            if(!iscur || gen != notifyGen){

                                return;
                            }
                            // frame header "YZJ"; type 0x05 carries the reset result in byte 14
                            if (value[0] == 0x59 && value[1] == 0x5A && value[2] == 0x4A) {
                                Log.e("abc", "ather==" + BluetoothConnectActivityReceiver.bytesToHex(value));
                                // Example: value[9] = 0x05 and value[14] = 0 stores lockstatus 0
                                // and reports to the server. value[14] = 3 stores 3 and shows the
                                // failure toast without a server call. Frames of any other type
                                // are ignored.
                                if (ByteUtils.toUnsigned(value[9]) == 0x05) {
                                    lockstatus=ByteUtils.toUnsigned(value[14]);
                                    if (ByteUtils.toUnsigned(value[14]) != 0) {
                                        mLoadingDialog.dismissLoading();
                                        ToastUtils.showToast(getContext(), "设置失败");
                                    } else {
                                        bleResetDeviceToService();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onResponse(int code) {

                        }
                    });
            BleCardCommander commander = new BleCardCommander();
            commander.resetLockClick(SmartApplication.getDevice().getAddress());
        } else {
            mLoadingDialog.dismissLoading();
        }
    }

    /**
     * Reports a Bluetooth reset to the same endpoint as the server path, but with bluetooth 1, the
     * lock's status and SmartApplication's pid. On success it closes the progress dialog and
     * reloads the list.
     */
    private void bleResetDeviceToService() {

        JSONObject object = new JSONObject();
        object.put("code", ed_code.getText().toString());
        object.put("bluetooth", 1);
        object.put("status", lockstatus);
        object.put("pid", SmartApplication.getPid());
        HttpClient.post2("lockinfo/factoryreset/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), "恢复成功");
                presenter.reset();
                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                presenter.loadFactoryResetList(getIntent().getStringExtra("id"));
            }

            @Override
            public void onError(Call call, String err) {
                mLoadingDialog.dismissLoading();

                ToastUtils.showToast(getContext(), err);
            }
        });
    }
}
