/*
 * Shows the users of one lock in a pull-to-refresh list and lets the operator add, edit, view or
 * delete them. Lists load through LockUserManagerPresenter, which reports back through
 * getDataSuccess, getDataError and stopRequest, and each successful change resets the presenter
 * and reloads with the intent's "id" extra. For device types D3 and D3S with a connected Bluetooth
 * device, a delete, or an edit of a user whose ispassword is not 0, is first sent to the lock by
 * BleCardCommander. The server is told only after a matching notification with status 0 arrives.
 * Other device types, and edits of users whose ispassword is 0, go straight to the server with
 * bluetooth 0. For D3/D3S without a connection, a positive "signal" extra takes that server path
 * and any other value shows a bind dialog.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.dialog.LockAddUserDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.adapter.LockUserManagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.mvp_view.LockUserManagerView;
import com.nortator.smartapartment.new_version.presenter.LockUserManagerPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.Constants;

import java.util.UUID;

import okhttp3.Call;

/**
 * 用户管理
 */

public class LockUserManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LockUserManagerView {
    private JSONArray mlist;//数据集合
    private LockUserManagerAdapter madapter;//适配器
    @Bind(R.id.lv_user)
    PullToRefreshListView lv_user;
    private LockUserManagerPresenter presenter;
    BleBindDialog bleBindDialog;//蓝牙绑定

    private RelativeLayout mFooterLayout;
    MesDialog mesDialog;
    /**
     * Pending Bluetooth operation: 0 before any, 1 for delete and 2 for edit. Each notify listener
     * posts to the server only while this holds its own value.
     */
    private int option = 0;
    /**
     * User id of the row whose delete was confirmed; the delete listener reads it when the lock
     * replies.
     */
    private String id;
    /**
     * Byte 14 of the last handled lock reply, posted as status by bledeleteUserSendToService.
     */
    private int lockstatus;
    LockAddUserDialog userDialog;
    /**
     * Once both listeners are registered on the same notify characteristic, each reply reaches
     * both, and each filters by byte 9 and by option.
     */
    boolean isdelete = false;//删除通知是否已注册
    boolean isedtiefirst = false;//修改通知是否已注册
    /**
     * Snapshot of the current edit. The listener registered by the first bleEdit call is reused
     * for later edits, so it must read these fields rather than that call's arguments.
     */
    private String editId, editName, editPhone, editEndtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_manager);
        // The presenter gets its view before any load. ButterKnife.bind must come before initData,
        // because initData uses lv_user.
        presenter = new LockUserManagerPresenter();
        presenter.setView(this);
        ButterKnife.bind(this);
        initTitle();
        setTitle("用户管理");
        initData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 蓝牙删除用户
     *
     */
    private void bledeleteUser(int lockId) {
        // A later bleEdit call sets option to 2, which stops this listener from posting a delete
        // for a reply that arrives afterwards.
        option = 1;
        if (SmartApplication.getDevice() != null) {
            // Prevents a second listener on the same characteristic. The flag is set only on a
            // successful response code, and only when that response arrives.
            if (!isdelete) {
                BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID),
                        UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                            @Override
                            public void onResponse(int code) {
                                isdelete = code == Constants.REQUEST_SUCCESS;
                            }

                            @Override
                            public void onNotify(UUID service, UUID character, byte[] value) {
                                // Replies that arrive while iscur is false are dropped, and the
                                // loading dialog stays open.
                                if (iscur == false) {
                                    return;
                                }
                                // Frames whose first three bytes are not 89, 90, 74 are ignored
                                // entirely.
                                if (value[0] == 89 && value[1] == 90 && value[2] == 74) {
                                    Log.e("abc", "atherdede==" + ByteUtils.toHexString(value));
                                    // Only frames with byte 9 equal to 8 are handled here; the
                                    // edit listener handles 7 on the same characteristic.
                                    if (ByteUtils.toUnsigned(value[9]) == 8) {
                                        // Example: byte 14 of 0 gives lockstatus 0 and the server
                                        // call, while 3 gives lockstatus 3, a dismissed dialog and
                                        // the failure toast.
                                        lockstatus = ByteUtils.toUnsigned(value[14]);
                                        switch (ByteUtils.toUnsigned(value[14])) {
                                            case 0:

                                                if (option == 1) {
                                                    // id is the field set when the delete was confirmed,
                                                    // not the numeric lockId sent to the lock.
                                                    bledeleteUserSendToService(id);
                                                }
                                                break;
                                            default:
                                                mLoadingDialog.dismiss();
                                                ToastUtils.showToast(getContext(), "设置失败");
                                                break;
                                        }
                                    }
                                }
                            }
                        });
            }
        }
        // Callers reach this only after checking that getDevice() is non-null and connected, which
        // the address read below depends on.
        mLoadingDialog.show(getContext());
        new BleCardCommander().deleteUser(SmartApplication.getDevice().getAddress(), lockId);
    }

    /**
     *
     *
     *蓝牙修改用户信息
     */
    private void bleEditUserSendToService(String id, String lockname, String lockphone, String endtime) {
        // Called from the edit listener after a status-0 reply. Status is fixed at 0 and bluetooth
        // at 1, unlike the bluetooth 0 used by the direct server paths.
        JSONObject obj = new JSONObject();
        obj.put("lockname", lockname);
        obj.put("lockphone", lockphone);
        // The unlimited sentinel is sent as an empty endtime and any other value unchanged;
        // starttime is not part of this body.
        if (!endtime.equals("不限期")) {
            obj.put("endtime", endtime);
        } else {
            obj.put("endtime", "");
        }
        obj.put("status", 0);
        obj.put("bluetooth", 1);
        Log.e("abc", "lockuser/edit/" + id + obj.toJSONString());

        HttpClient.post2("lockuser/edit/" + id, obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(getContext(), "修改成功");
                mLoadingDialog.dismiss();
                presenter.reset();
                // The reload uses the intent's lock id, not the user id in the request path.
                presenter.loadLockUsers(getIntent().getStringExtra("id"));
            }

            @Override
            public void onError(Call call, String Error) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), Error);
            }
        });
    }

    /**
     *蓝牙删除用户
     *
     */
    private void bledeleteUserSendToService(String id) {
        // The body carries bluetooth 1, the application's pid, and status from lockstatus, which
        // is 0 on the only path that calls this.
        JSONObject object = new JSONObject();
        object.put("bluetooth", 1);
        object.put("status", lockstatus);
        object.put("pid", SmartApplication.getPid());
        HttpClient.post2("lockuser/remove/" + id, object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(mContext, "删除成功");
                mLoadingDialog.dismiss();
                presenter.reset();
                presenter.loadLockUsers(getIntent().getStringExtra("id"));
            }

            @Override
            public void onError(Call call, String Error) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(mContext, Error);
            }
        });
    }

    /**
     * 非蓝牙删除
     *
     */
    private void nb_send(final JSONObject jsonObject) {
        // Used for non-D3 types, and for D3/D3S when not connected but signal is positive. The
        // user id goes in the path and the body holds only bluetooth 0.
        mLoadingDialog.show(mContext);
        Log.e("abc", "lockuser/remove/" + jsonObject.getString("id"));
        JSONObject obj = new JSONObject();
        obj.put("bluetooth", 0);
        HttpClient.post2("lockuser/remove/" + jsonObject.getString("id"), obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(mContext, "删除指令发送成功");
                mLoadingDialog.dismiss();
                presenter.reset();
                presenter.loadLockUsers(getIntent().getStringExtra("id"));
            }

            @Override
            public void onError(Call call, String Error) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(mContext, Error);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Overrides three adapter hooks, each of which receives a row's JSONObject: callback
        // deletes after confirmation, callback2 opens details and callbackedit opens the edit
        // dialog.
        madapter = new LockUserManagerAdapter(getContext()) {
            @Override
            public void callback(final JSONObject jsonObject) {
                super.callback(jsonObject);
                // Stored in the field so that the delete listener, registered once, can read it
                // when the lock replies.
                id = jsonObject.getString("id");
                mesDialog = new MesDialog(LockUserManagerActivity.this.mContext, "是否确定删除该用户", "", "", 3) {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mesDialog.dismiss();
                        // Only D3 and D3S take the Bluetooth route; every other device type
                        // deletes through the server.
                        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {

                            if (SmartApplication.getDevice() != null && SmartApplication.isConnect()) {
                                // lockid from the row must be a numeric string. It is the number
                                // passed to deleteUser, while id goes into the server path.
                                bledeleteUser(Integer.parseInt(jsonObject.getString("lockid")));
                            } else {
                                // The signal extra must be numeric. Example: "0" shows the bind
                                // dialog and sends nothing, while "2" calls nb_send.
                                if (!(Integer.parseInt(getIntent().getStringExtra("signal")) > 0)) {
                                    bleBindDialog = new BleBindDialog(getContext()) {
                                        @Override
                                        public void EnsureEvent(String bindAddress) {
                                            super.EnsureEvent(bindAddress);
                                        }
                                    };
                                    bleBindDialog.show();
                                    SmartApplication.setConnectDialog(bleBindDialog);
                                } else {
                                    nb_send(jsonObject);
                                }
                            }

                        } else {
                            nb_send(jsonObject);
                        }

                    }
                };
                mesDialog.show();
            }

            @Override
            public void callback2(JSONObject jsonObject) {
                super.callback2(jsonObject);
                // Forwards the lock's id, signal and Identity extras, plus the row as JSON text,
                // to the detail screen.
                Intent it = new Intent(LockUserManagerActivity.this.getContext(), LockUserDetailActivity.class);
                it.putExtra("id", getIntent().getStringExtra("id"));
                it.putExtra("signal", getIntent().getStringExtra("signal"));
                it.putExtra("Identity", getIntent().getStringExtra("Identity"));
                it.putExtra("json", jsonObject.toJSONString());
                startActivity(it);
            }

            @Override
            public void callbackedit(final JSONObject jsonObject) {
                super.callbackedit(jsonObject);
                // The dialog is built from the row; userDialog is a field so that the callback can
                // dismiss it.
                userDialog = new LockAddUserDialog(LockUserManagerActivity.this.getContext(), jsonObject) {
                    @Override
                    public void callBack(String name, String phone, final String endtime, final String startTime) {
                        super.callBack(name, phone, endtime, startTime);
                        userDialog.dismiss();
                        // With ispassword 0, Bluetooth is skipped for every device type. starttime
                        // is added only for D3/D3S, and the unlimited sentinel becomes an empty
                        // endtime.
                        if (jsonObject.getIntValue("ispassword") == 0) {
                            mLoadingDialog.show(getContext());
                            JSONObject object1 = new JSONObject();
                            object1.put("lockname", name);
                            if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
                                object1.put("starttime", startTime);
                            }
                            object1.put("lockphone", phone);
                            if (!endtime.equals("不限期")) {
                                object1.put("endtime", endtime);
                            } else {
                                object1.put("endtime", "");
                            }
                            object1.put("bluetooth", 0);
                            Log.e("abc", "lockuser/edit/" + jsonObject.getString("id") + object1.toJSONString());
                            HttpClient.post2("lockuser/edit/" + jsonObject.getString("id"), object1.toJSONString(), new BaseCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    mLoadingDialog.dismiss();
                                    presenter.reset();
                                    presenter.loadLockUsers(getIntent().getStringExtra("id"));
                                }

                                @Override
                                public void onError(Call call, String Error) {
                                    mLoadingDialog.dismiss();
                                    ToastUtils.showToast(getContext(), Error);
                                }
                            });
                        } else {
                            if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
                                if (SmartApplication.getDevice() != null && SmartApplication.isConnect()) {
                                    // The unlimited sentinel is replaced by a fixed timestamp
                                    // literal before it reaches bleEdit, so editEndtime and the
                                    // later server post carry that literal too.
                                    if (endtime.equals("不限期")) {
                                        bleEdit("2120-01-11 15:17:41", Integer.parseInt(jsonObject.getString("lockid")), phone,
                                                jsonObject.getString("id"), name, startTime);
                                    } else {
                                        bleEdit(endtime, Integer.parseInt(jsonObject.getString("lockid")), phone, jsonObject.getString("id"), name, startTime);
                                    }
                                } else {

                                    // Same signal rule as delete: 0 or less shows the bind dialog,
                                    // and a positive value edits through the server.
                                    if (!(Integer.parseInt(getIntent().getStringExtra("signal")) > 0)) {
                                        bleBindDialog = new BleBindDialog(getContext()) {
                                            @Override
                                            public void EnsureEvent(String bindAddress) {
                                                super.EnsureEvent(bindAddress);
                                            }
                                        };
                                        bleBindDialog.show();
                                        SmartApplication.setConnectDialog(bleBindDialog);
                                    } else {
                                        mLoadingDialog.show(getContext());
                                        JSONObject object1 = new JSONObject();
                                        object1.put("lockname", name);
                                        object1.put("starttime", startTime);
                                        object1.put("lockphone", phone);
                                        // Here endtime gets ":00" appended, so a value ending in
                                        // 12:30 is sent as 12:30:00. The unlimited sentinel is
                                        // posted unchanged rather than as an empty string.
                                        if (!endtime.equals("不限期")) {
                                            object1.put("endtime", endtime + ":00");
                                        } else {
                                            object1.put("endtime", endtime);
                                        }
                                        object1.put("bluetooth", 0);
                                        Log.e("abc", "lockuser/edit/" + jsonObject.getString("id") + object1.toJSONString());
                                        HttpClient.post2("lockuser/edit/" + jsonObject.getString("id"), object1.toJSONString(), new BaseCallback() {
                                            @Override
                                            public void onSuccess(JSONObject response) {
                                                ToastUtils.showToast(getContext(), "修改成功");
                                                mLoadingDialog.dismiss();
                                                presenter.reset();
                                                presenter.loadLockUsers(getIntent().getStringExtra("id"));
                                            }

                                            @Override
                                            public void onError(Call call, String Error) {
                                                mLoadingDialog.dismiss();
                                                ToastUtils.showToast(getContext(), Error);
                                            }
                                        });
                                    }

                                }
                            } else {
                                // Non-D3 device types: the same body as the branch above, but
                                // without starttime.
                                mLoadingDialog.show(getContext());
                                JSONObject object1 = new JSONObject();
                                object1.put("lockname", name);
                                object1.put("lockphone", phone);
                                if (!endtime.equals("不限期")) {
                                    object1.put("endtime", endtime + ":00");
                                } else {
                                    object1.put("endtime", endtime);
                                }
                                object1.put("bluetooth", 0);
                                Log.e("abc", "lockuser/edit/" + jsonObject.getString("id") + object1.toJSONString());
                                HttpClient.post2("lockuser/edit/" + jsonObject.getString("id"), object1.toJSONString(), new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        ToastUtils.showToast(getContext(), "修改成功");
                                        mLoadingDialog.dismiss();
                                        presenter.reset();
                                        presenter.loadLockUsers(getIntent().getStringExtra("id"));
                                    }

                                    @Override
                                    public void onError(Call call, String Error) {
                                        mLoadingDialog.dismiss();
                                        ToastUtils.showToast(getContext(), Error);
                                    }
                                });
                            }
                        }
                    }
                };
                userDialog.show();
            }
        };


        // BOTH enables pull-down (reset, then reload) and pull-up (load without reset), handled by
        // the two OnRefreshListener2 methods.
        lv_user.setMode(PullToRefreshBase.Mode.BOTH);
        lv_user.setOnRefreshListener(this);
        // empty() attaches a hidden no-data view to lv_user's parent before the adapter is set.
        empty();
        lv_user.setAdapter(madapter);
        // The adapter starts on an empty array; rows appear when getDataSuccess replaces it.
        mlist = new JSONArray();
        madapter.setData(mlist);
        // Item clicks go to onItemClick, which does nothing; row actions come through the adapter
        // hooks above.
        lv_user.setOnItemClickListener(this);
    }

    /**
     * Registers the edit listener at most once, then sends editUser with the number, endtime and
     * starttime. The phone is posted as lockphone once the lock replies
     * with status 0.
     */
    private void bleEdit(String endtime, int number, String phone, String id, String name, String starttime) {
        // option 2 lets only the edit listener act on a status-0 reply. The four fields below then
        // feed bleEditUserSendToService.
        option = 2;
        editId = id;
        editName = name;
        editPhone = phone;
        editEndtime = endtime;
        if (SmartApplication.getDevice() != null) {
            if (!isedtiefirst) {
                BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID),
                        UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                            @Override
                            public void onResponse(int code) {
                                isedtiefirst = code == Constants.REQUEST_SUCCESS;
                            }

                            @Override
                            public void onNotify(UUID service, UUID character, byte[] value) {
                                if (iscur == false) {
                                    return;
                                }
                                if (value[0] == 89 && value[1] == 90 && value[2] == 74) {
                                    Log.e("abc", "atherss==" + ByteUtils.toHexString(value));
                                    // Byte 9 equal to 7 selects edit replies. A byte 14 of 0 posts
                                    // the edit, and any other value dismisses the dialog and shows
                                    // the failure toast.
                                    if (ByteUtils.toUnsigned(value[9]) == 7) {
                                        lockstatus = ByteUtils.toUnsigned(value[14]);
                                        switch (ByteUtils.toUnsigned(value[14])) {
                                            case 0:
                                                if (option == 2) {
                                                    Log.e("abc", "进来");
                                                    // editEndtime is the fixed timestamp literal when
                                                    // the user chose no end date.
                                                    bleEditUserSendToService(editId, editName, editPhone, editEndtime);
                                                }
                                                break;
                                            default:
                                                mLoadingDialog.dismiss();
                                                ToastUtils.showToast(getContext(), "设置失败");
                                                break;
                                        }
                                    }
                                }
                            }
                        });
            }
        }
        mLoadingDialog.show(getContext());
        // starttime goes only to the lock; the server post after the reply omits it.
        new BleCardCommander().editUser(SmartApplication.getDevice().getAddress(), number, endtime, starttime);
    }

    private void empty() {
        // Inflated with no parent, added to lv_user's parent ViewGroup and registered as the empty
        // view, starting GONE. Each call adds another view, so it runs once from initData.
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyview.setVisibility(View.GONE);
        ((ViewGroup) lv_user.getParent()).addView(emptyview);
        lv_user.setEmptyView(emptyview);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, for example from the detail screen, so the list
        // is reloaded from a reset presenter every time. initBlueState is called only for D3/D3S.
        presenter.reset();
        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            initBlueState();
        }
        presenter.loadLockUsers(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        presenter.loadLockUsers(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here, so the presenter continues from its current state instead of starting
        // over.
        presenter.loadLockUsers(getIntent().getStringExtra("id"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void startRequest(String hint) {

    }

    @Override
    public void getDataSuccess(JSONArray jsonArray) {
        // The array replaces mlist outright, so rows shown before are dropped unless the new array
        // includes them.
        mlist = jsonArray;
        madapter.setData(mlist);

    }

    @Override
    public void getDataError(String sb) {
        ToastUtils.showToast(getContext(), sb);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh indicator for both pull directions.
        lv_user.onRefreshComplete();
    }


    public void add_click(View view) {
        // Opens a blank add dialog and posts to lockuser/add/ with the lock id from the intent. No
        // bluetooth flag is sent and no lock command is made for any device type. The unlimited
        // sentinel becomes an empty endtime, and starttime is always included.
        userDialog = new LockAddUserDialog(getContext()) {
            @Override
            public void callBack(String name, String phone, String endtime, String startTime) {
                super.callBack(name, phone, endtime, startTime);
                userDialog.dismiss();
                mLoadingDialog.show(getContext());
                JSONObject object1 = new JSONObject();
                object1.put("lockname", name);
                object1.put("lockphone", phone);
                if (!endtime.equals("不限期")) {
                    object1.put("endtime", endtime);
                } else {
                    object1.put("endtime", "");
                }
                object1.put("starttime", startTime);
                Log.e("abc", "lockuser/add/" + getIntent().getStringExtra("id") + object1.toJSONString());
                HttpClient.post2("lockuser/add/" + getIntent().getStringExtra("id"), object1.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        presenter.reset();
                        presenter.loadLockUsers(getIntent().getStringExtra("id"));
                    }

                    @Override
                    public void onError(Call call, String Error) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), Error);
                    }
                });
            }
        };
        userDialog.show();
    }


}
