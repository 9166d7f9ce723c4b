/*
 * Sets or deletes one lock card: it lists the card's records through the presenter, reads an alias
 * and a password, and sends the change either over Bluetooth to a connected lock or as a server
 * command. For D3 and D3S devices it uses Bluetooth when a device is stored and connected, the
 * server command when the signal extra is above zero, and a bind dialog otherwise. Other device
 * types always use the server command. On the Bluetooth route a notify listener is registered,
 * openlock/code is posted, the card command is written to the lock, and only a zero status in the
 * lock's reply leads to the lockcard/add report.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.CardDetailListAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.mvp_view.CardDetailView;
import com.nortator.smartapartment.new_version.presenter.CardDetailPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.UUID;

import okhttp3.Call;

/**
 * Acts as the presenter's view, whose callbacks show toasts and end the refresh spinner, and as
 * the listener for both pull directions of the list.
 */
public class CardDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, CardDetailView {
    /**
     * These three fields are set by the view binder when ButterKnife.bind runs in onCreate, and
     * set back to null by its unbind, so they are null before that call.
     */
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.plv_instruct)
    PullToRefreshListView plv_instruct;
    private CardDetailListAdapter madapter;
    /**
     * Starts as an empty array so the adapter has data before the first load; getDataSuccess
     * replaces it with each array from the presenter.
     */
    private JSONArray mlist;
    private CardDetailPresenter presenter;
    /**
     * Holds 0 while adding a card and 1 while deleting one. The Bluetooth notify listener reads it
     * to choose between bleSendToService and bledeletefingersendtoservice, so it must be set
     * before the card command is written.
     */
    private int option = 0;
    /**
     * Created when a D3 or D3S device is neither connected nor reachable by signal, and also
     * handed to SmartApplication.setConnectDialog.
     */
    BleBindDialog bleBindDialog;
    CustomDialog dialog;
    /**
     * Holds byte 14 of the last lock reply that passed the header and byte-9 checks.
     */
    private int lockstatus;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        // Must run before anything touches ed_name, ed_pwd or plv_instruct, because they stay null
        // until bound.
        ButterKnife.bind(this);
        presenter = new CardDetailPresenter();
        // The view is set before initData, so results from the first loadCardDetail have somewhere
        // to go.
        presenter.setView(this);
        initTitle();
        // The title is the cardtype extra plus a fixed suffix; string concatenation turns a
        // missing extra into the text "null".
        setTitle(getIntent().getStringExtra("cardtype") + "设置");
        ed_name.setText(getIntent().getStringExtra("cardname"));
        initData();
    }

    /**
     * Prepares the list before the first request: both pull directions are enabled, the empty view
     * is attached, and the adapter gets an empty array. Then card detail is requested with the id
     * and cardnum extras.
     */
    private void initData() {
        madapter = new CardDetailListAdapter(getContext());
        plv_instruct.setMode(PullToRefreshBase.Mode.BOTH);
        plv_instruct.setOnRefreshListener(this);
        empty();
        plv_instruct.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);
        plv_instruct.setOnItemClickListener(this);
        presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void submitSuccess(JSONObject jsonObject) {
        ToastUtils.showToast(getContext(), jsonObject.getString("msg"));
        mLoadingDialog.dismissLoading();
        presenter.reset();
        presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));
    }

    @Override
    public void submitError(String msg) {
        ToastUtils.showToast(getContext(), msg);
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void deleteSuccess(JSONObject jsonObject) {
        ToastUtils.showToast(getContext(), jsonObject.getString("msg"));
        mLoadingDialog.dismissLoading();
        presenter.reset();
        presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));
    }

    @Override
    public void deleteError(String msg) {
        ToastUtils.showToast(getContext(), msg);
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void getDataSuccess(JSONArray jsonArray) {
        // The new array replaces the previous one in the adapter rather than being appended to it.
        this.mlist = jsonArray;
        madapter.setData(mlist);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same two device-type strings also decide the Bluetooth route in send_instruct and
        // delete_instruct.
        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            initBlueState();
        }
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String resource) {

    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh animation after the presenter finishes a request.
        plv_instruct.onRefreshComplete();
    }

    private void empty() {
        // The no-data view starts GONE and is added to the list's parent so setEmptyView can show
        // it when the adapter is empty. The cast needs plv_instruct to already sit inside a
        // ViewGroup.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) plv_instruct.getParent()).addView(view);
        plv_instruct.setEmptyView(view);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Click handler for adding a card, which needs a non-empty alias and password. Setting option
     * to 0 makes a later Bluetooth reply count as an add even after an earlier delete.
     */
    public void send_instruct(View view) {
        if (TextUtils.isEmpty(ed_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入卡别名");
            return;
        }
        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        option = 0;
        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            if (SmartApplication.getDevice() != null && SmartApplication.isConnect()) {
                // The loading dialog shown here is dismissed by the listener on a non-zero lock
                // status, or by the callbacks of the HTTP requests that follow.
                mLoadingDialog.showLoading(getContext());
                sendbleinstruct();

            } else {
                // The signal extra must parse as an int, because parseInt throws
                // NumberFormatException on null or non-numeric text. For example, "0" or "-1"
                // opens the bind dialog and "3" sends the server command.
                if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {
                    nb_send();
                } else {
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String address) {
                            super.EnsureEvent(address);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                }
            }

        } else
            nb_send();
    }

    /**
     * A Bluetooth add runs as a chain: register the listener, post openlock/code, write addCard to
     * the lock, then report to the server once the lock replies with status zero. Each step starts
     * only after the step before it succeeds.
     */
    private void sendbleinstruct() {
        if (SmartApplication.getDevice() != null) {
            // For example, a send makes gen 1 and a later delete makes gen 2. When a reply
            // arrives, the first listener sees 1 != 2 and returns, so only the newest listener
            // reports to the server.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID),
                    UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                        @Override
                        public void onResponse(int code) {

                        }

                        @Override
                        public void onNotify(UUID service, UUID character, byte[] value) {
                            // Replies are also ignored while iscur is false.
                            if (!iscur || gen != notifyGen) return;
                            // Only packets whose first three bytes match this fixed header are
                            // handled; all others are ignored.
                            if (value[0] == 0x59 && value[1] == 0x5A && value[2] == 0x4A) {
                                Log.e("abc", "ather==" + ByteUtils.toHexString(value));
                                // Byte 14 is examined only when byte 9 is 7. A non-zero value ends
                                // the flow with a failure toast; zero sends the server report with
                                // bluetooth set to 1.
                                if (ByteUtils.toUnsigned(value[9]) == 0x7) {
                                    lockstatus = ByteUtils.toUnsigned(value[14]);
                                    if (ByteUtils.toUnsigned(value[14]) != 0x0) {
                                        mLoadingDialog.dismissLoading();
                                        ToastUtils.showToast(getContext(), "设置失败");
                                    } else {
                                        if (option == 1) {
                                            bledeletefingersendtoservice();
                                        } else
                                            bleSendToService();
                                    }
                                }
                            }
                        }
                    });
        }
        // The server request goes out after the listener is registered, so the lock cannot reply
        // to the command written in onSuccess before anyone is listening.
        JSONObject pwd = new JSONObject();
        pwd.put("password", ed_pwd.getText().toString());
        pwd.put("lockuserid", getIntent().getStringExtra("lockuserid"));
        // The card command reaches the lock only if openlock/code succeeds; on an error the
        // loading dialog is dismissed and nothing is written.
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("id"), pwd.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                byte[] cardnum = new byte[1];
                BleCardCommander bleCardCommander = new BleCardCommander();
                // Maps the cardnum extra to a one-byte slot, so "1" gives {1}. Any value other
                // than "0", "1" or "2" leaves the byte at 0, and a null extra makes the string
                // switch throw NullPointerException.
                switch (getIntent().getStringExtra("cardnum")) {
                    case "0":
                        cardnum[0] = 0;
                        break;
                    case "1":
                        cardnum[0] = 1;
                        break;
                    case "2":
                        cardnum[0] = 2;
                        break;
                }
                // lockuserid is sent to the server as a string above but must parse as an int
                // here.
                bleCardCommander.addCard(SmartApplication.getDevice().getAddress(), cardnum, Integer
                        .parseInt(getIntent().getStringExtra("lockuserid")));
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });

    }

    /**
     * Reports a Bluetooth delete to lockcard/add with option "5" and bluetooth 1, which happens
     * only after the lock returned status zero. Either outcome dismisses the loading dialog.
     */
    private void bledeletefingersendtoservice() {
        JSONObject instruct = new JSONObject();
        instruct.put("option", "5");
        instruct.put("card_NUM", getIntent().getStringExtra("cardnum"));
        instruct.put("password", ed_pwd.getText().toString());
        instruct.put("bluetooth", 1);
        instruct.put("cardname", ed_name.getText().toString());
        HttpClient.post2("lockcard/add/" + getIntent().getStringExtra("id"), instruct.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(getContext(), "删除卡成功");
                mLoadingDialog.dismissLoading();
                presenter.reset();
                presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Reports a Bluetooth add with option "1" and bluetooth 1 once the lock has confirmed it, then
     * reloads the list on success.
     */
    private void bleSendToService() {
        JSONObject instruct = new JSONObject();
        instruct.put("option", "1");
        instruct.put("card_NUM", getIntent().getStringExtra("cardnum"));
        instruct.put("password", ed_pwd.getText().toString());
        instruct.put("bluetooth", 1);
        instruct.put("cardname", ed_name.getText().toString());
        Log.e("abc", getIntent().getStringExtra("id"));
        HttpClient.post2("lockcard/add/" + getIntent().getStringExtra("id"), instruct.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(getContext(), "卡设置成功");
                mLoadingDialog.dismissLoading();
                presenter.reset();
                presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));

            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Server-only add with bluetooth 0: no notify listener is involved, so the server's answer
     * alone ends the flow. It shows its own loading dialog before posting.
     */
    private void nb_send() {
        JSONObject instruct = new JSONObject();
        instruct.put("option", "1");
        instruct.put("card_NUM", getIntent().getStringExtra("cardnum"));
        instruct.put("password", ed_pwd.getText().toString());
        instruct.put("bluetooth", 0);
        instruct.put("cardname", ed_name.getText().toString());
        mLoadingDialog.showLoading(getContext());
        Log.e("abc", getIntent().getStringExtra("id"));
        HttpClient.post2("lockcard/add/" + getIntent().getStringExtra("id"), instruct.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(getContext(), "卡设置指令发送成功");
                mLoadingDialog.dismissLoading();
                presenter.reset();
                presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Same request as nb_send except option "5". Adds and deletes share the lockcard/add endpoint
     * and differ only in that value.
     */
    private void nb_delete() {
        JSONObject instruct = new JSONObject();
        instruct.put("option", "5");
        instruct.put("card_NUM", getIntent().getStringExtra("cardnum"));
        instruct.put("password", ed_pwd.getText().toString());
        instruct.put("bluetooth", 0);
        instruct.put("cardname", ed_name.getText().toString());
        mLoadingDialog.showLoading(getContext());
        HttpClient.post2("lockcard/add/" + getIntent().getStringExtra("id"), instruct.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showToast(getContext(), "删除卡指令发送成功");
                mLoadingDialog.dismissLoading();
                presenter.reset();
                presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Validates the same two fields as send_instruct, then asks for confirmation; routing happens
     * only inside the dialog's EnsureEvent.
     */
    public void delete_instruct(View view) {
        if (TextUtils.isEmpty(ed_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入卡别名");
            return;
        }
        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), "请输入密码");
            return;
        }
        dialog = new CustomDialog(getContext(), "是否删除卡？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dismiss();
                if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {

                    // As when sending, this branch requires a stored device and an open connection.
                    if (SmartApplication.getDevice() != null && SmartApplication.isConnect()) {
                        // option becomes 1 only on this connected Bluetooth path; the server paths
                        // carry "5" in their own request body instead.
                        option = 1;
                        mLoadingDialog.showLoading(getContext());
                        deletebleinstruct();
                    } else {
                        // Same signal rule as when sending: a value above zero uses the server
                        // command, and anything else opens the bind dialog.
                        if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {
                            mLoadingDialog.showLoading(getContext());
                            nb_delete();
                        } else {
                            bleBindDialog = new BleBindDialog(getContext()) {
                                @Override
                                public void EnsureEvent(String address) {
                                    super.EnsureEvent(address);
                                }
                            };
                            bleBindDialog.show();
                            SmartApplication.setConnectDialog(bleBindDialog);
                        }
                    }

                } else {
                    mLoadingDialog.showLoading(getContext());
                    nb_delete();
                }
            }
        };

        dialog.show();
    }

    /**
     * Mirrors sendbleinstruct but writes delete_card to the lock. Its listener is identical, so
     * the option value of 1 set just before is what routes the reply to
     * bledeletefingersendtoservice.
     */
    private void deletebleinstruct() {
        if (SmartApplication.getDevice() != null) {
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID),
                    UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                        @Override
                        public void onResponse(int code) {

                        }

                        @Override
                        public void onNotify(UUID service, UUID character, byte[] value) {
                            // A listener left over from an earlier add or delete fails this
                            // generation check and stays silent.
                            if (!iscur || gen != notifyGen) return;
                            if (value[0] == 0x59 && value[1] == 0x5A && value[2] == 0x4A) {
                                Log.e("abc", "ather==" + ByteUtils.toHexString(value));
                                if (ByteUtils.toUnsigned(value[9]) == 0x7) {
                                    lockstatus = ByteUtils.toUnsigned(value[14]);
                                    if (ByteUtils.toUnsigned(value[14]) != 0x0) {
                                        mLoadingDialog.dismissLoading();
                                        ToastUtils.showToast(getContext(), "设置失败");
                                    } else {
                                        if (option == 1) {
                                            bledeletefingersendtoservice();
                                        } else
                                            bleSendToService();
                                    }
                                }
                            }
                        }
                    });
        }
        JSONObject pwd = new JSONObject();
        pwd.put("password", ed_pwd.getText().toString());
        pwd.put("lockuserid", getIntent().getStringExtra("lockuserid"));
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("id"), pwd.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                byte[] cardnum = new byte[1];
                BleCardCommander bleCardCommander = new BleCardCommander();
                // Same slot mapping as for adding: unknown values give byte 0, and null throws.
                switch (getIntent().getStringExtra("cardnum")) {
                    case "0":
                        cardnum[0] = 0;
                        break;
                    case "1":
                        cardnum[0] = 1;
                        break;
                    case "2":
                        cardnum[0] = 2;
                        break;
                }
                bleCardCommander.delete_card(SmartApplication.getDevice().getAddress(), cardnum, Integer
                        .parseInt(getIntent().getStringExtra("lockuserid")));
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
                mLoadingDialog.dismissLoading();
            }
        });

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets the presenter before reloading, which restarts the list from its first load.
        presenter.reset();
        presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Calls loadCardDetail without reset first, unlike every other reload in this class.
        presenter.loadCardDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("cardnum"));

    }

}
