/*
 * Screen for adding or deleting one fingerprint slot of a lock user, with a pull-to-refresh list
 * that the presenter loads and fills through the view callbacks below. Both send_instruct and
 * delete_instruct first check the unlock password, then choose a route from the stored
 * "device_type". Locks that are not D3/D3S, or D3/D3S locks without a usable Bluetooth device but
 * with a positive "signal" extra, go through the presenter. Otherwise the Bluetooth path registers
 * a notify listener, has the server check the password, sends the add or delete command to the
 * lock, and on a success reply posts the result to the server, after which the list is reloaded.
 * The fields option, lockstatus and notifyGen carry state from the button handlers into the
 * asynchronous notify callback.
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
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.FingerPrintDialog;
import com.nortator.smartapartment.new_version.adapter.FingerPrintDetaiAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.mvp_view.LockUserFingerPrintDetailView;
import com.nortator.smartapartment.new_version.presenter.LockUserFingerPrintDetailPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.TextHighlighter;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.UUID;

import okhttp3.Call;

public class LockUserFingerPrintDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LockUserFingerPrintDetailView {

    @Bind(R.id.plv_instruct)
    PullToRefreshListView plv_instruct;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.ed_name)
    EditText ed_name;

    /**
     * Replaced by getDataSuccess; it starts as an empty array so the adapter has data before the
     * first load returns.
     */
    private JSONArray mlist;

    private RelativeLayout mFooterLayout;

    private FingerPrintDetaiAdapter madapter;

    private LockUserFingerPrintDetailPresenter presenter;
    CustomDialog dialog;
    FingerPrintDialog fingerPrintDialog;

    /**
     * Used by send_instruct to mark sensitive words in the entered name.
     */
    private TextHighlighter mKeywordFilter;
    /**
     * Selects which server report the notify callback sends after a success reply: 1 after the
     * Bluetooth delete branch, otherwise 0. send_instruct resets it to 0 before any route.
     */
    private int option=0;

    /**
     * Unsigned value of byte 14 from the last matching lock reply; sent to the server as "status".
     */
    private int lockstatus;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;
    /**
     * Shown when a D3/D3S lock has no usable device and "signal" is not positive; it is also
     * handed to SmartApplication.setConnectDialog.
     */
    BleBindDialog bleBindDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprintdetail);
        // Must run before initData, which uses plv_instruct; setView must also come before
        // loadDetail, so the presenter has a view to report to.
        ButterKnife.bind(this);
        presenter = new LockUserFingerPrintDetailPresenter();
        presenter.setView(this);
        mKeywordFilter= new TextHighlighter();
        // Calls highlightText once on a separate thread, so onCreate does not wait for it.
        new Thread(() -> mKeywordFilter.highlightText("初始化")).start();
        initTitle();
        getData();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only D3 and D3S device types, read from SpUtils "device_type", run the Bluetooth state
        // setup on each resume.
        if (SpUtils.getString(getContext(), "device_type").equals("D3")||SpUtils.getString(getContext(), "device_type").equals("D3S"))
            initBlueState();
    }
    private void getData(){
        setTitle(getIntent().getStringExtra("title"));
    }
    private void initData(){
        // Sets up the list for both pull directions, adds the hidden empty view, binds an empty
        // array, then starts the first load using the "id" and "type" extras.
        madapter = new FingerPrintDetaiAdapter(getContext());
        plv_instruct.setMode(PullToRefreshBase.Mode.BOTH);
        plv_instruct.setOnRefreshListener(this);
        empty();
        plv_instruct.setAdapter(madapter);
        mlist= new JSONArray();
        madapter.setData(mlist);
        plv_instruct.setOnItemClickListener(this);
        presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
    }



    /**
     * Inflates the no-data layout, hides it and adds it to the list's parent, then registers it as
     * the list's empty view.
     */
    private void empty(){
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
    public void setListNoData() {

    }

    @Override
    public void getDataSuccess(JSONArray mlist) {
        // Uses the presenter's array as the list data, replacing the previous one.
        this.mlist = mlist;
        madapter.setData(this.mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(),msg);

    }

    @Override
    public void submitSuccess(JSONObject msg) {
        // Shows the server's "msg", hides the loading dialog, then resets the presenter and loads
        // again so the list shows the change.
        ToastUtils.showToast(getContext(),msg.getString("msg"));
        mLoadingDialog.dismissLoading();
        presenter.reset();
        presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
    }

    @Override
    public void submitError(String msg) {
        ToastUtils.showToast(getContext(),msg);
        mLoadingDialog.dismissLoading();
    }

    /**
     * Shows the name in ed_name and mirrors it into LockUserDetailActivity's static text view for
     * type 1, 2 or 3; types 4 and 5 only update ed_name. A null or empty msg clears these views.
     */
    @Override
    public void getNameSuccess(String msg) {
        if (TextUtils.isEmpty(msg)){
            ed_name.setText("");
            if (getIntent().getStringExtra("type").equals("1")){
                LockUserDetailActivity.txt_name1.setText("");
            }
            if (getIntent().getStringExtra("type").equals("2")){
                LockUserDetailActivity.txt_name2.setText("");

            }
            if (getIntent().getStringExtra("type").equals("3")){
                LockUserDetailActivity.txt_name3.setText("");

            }
        }else {
            ed_name.setText(msg);
            if (getIntent().getStringExtra("type").equals("1")){
                LockUserDetailActivity.txt_name1.setText(msg);
            }
            if (getIntent().getStringExtra("type").equals("2")){
                LockUserDetailActivity.txt_name2.setText(msg);

            }
            if (getIntent().getStringExtra("type").equals("3")){
                LockUserDetailActivity.txt_name3.setText(msg);

            }
        }
    }

    /**
     * Same sequence as submitSuccess: toast, hide loading, reset, reload.
     */
    @Override
    public void deleteSuccess(JSONObject msg) {
        ToastUtils.showToast(getContext(),msg.getString("msg"));
        mLoadingDialog.dismissLoading();
        presenter.reset();
        presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
    }

    @Override
    public void deleteError(String msg) {
        ToastUtils.showToast(getContext(),msg);
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void startRequest(String api) {

    }

    /**
     * Ends the pull-to-refresh indicator for either pull direction.
     */
    @Override
    public void stopRequest() {
        plv_instruct.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down calls reset() before loading.
        presenter.reset();
        presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up calls loadDetail without reset(), unlike pull-down.
        presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Bluetooth delete: registers a notify listener, posts the password check to the server, and
     * on success sends the delete-fingerprint command. The lock's reply arrives in onNotify, which
     * either reports failure or forwards to a server report chosen by option.
     */
    private void deletebleinstruct(){
        if (SmartApplication.getDevice()!=null) {
            // Each press takes a new number, so older listeners ignore later replies. For example,
            // the first press captures gen 1 and the second captures gen 2; after that the first
            // listener sees notifyGen 2 and returns.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                @Override
                public void onNotify(UUID uuid, UUID uuid1, byte[] bytes) {
                    // Notifications are dropped while iscur is false or a later press has
                    // registered another listener.
                    if (!iscur || gen != notifyGen)return;
                    // Only frames with the three expected header bytes and a value of 7 in byte 9
                    // are handled. In those frames, 0 in byte 14 means success; any other value
                    // ends loading and shows a failure toast.
                    if (bytes[0]==0x59&&bytes[1]==0x5a&&bytes[2]==0x4a){
                        Log.e("abc","ather=="+BluetoothConnectActivityReceiver.bytesToHex(bytes));
                        if (ByteUtils.toUnsigned(bytes[9])==7) {
                            lockstatus=ByteUtils.toUnsigned(bytes[14]);
                            if (ByteUtils.toUnsigned(bytes[14])!=0){
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(),"设置失败");
                            }else {
                                // option is 1 only when the Bluetooth delete branch started the
                                // request, so this listener also sends the add report if option
                                // was reset by a later send_instruct.
                                if (option==1)
                                    bledeletefingersendtoservice();
                                else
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
        // Sends the typed password and the "lockid" extra to openlock/code/{houseid}; the lock
        // command is sent only after the server accepts it.
        JSONObject object=new JSONObject();
        object.put("password",ed_pwd.getText().toString());
        object.put("lockuserid",getIntent().getStringExtra("lockid"));
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("houseid"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                BleCardCommander c=new BleCardCommander();
                byte[] b=new byte[1];
                // Maps the "type" extra to the slot byte: "3" gives b = {3}. Any value outside "1"
                // to "5" leaves b[0] at its default of 0.
                switch (getIntent().getStringExtra("type")){
                    case "1":
                        b[0]=1;
                        break;
                    case "2":
                        b[0]=2;
                        break;
                    case "3":
                        b[0]=3;
                        break;
                    case "4":
                        b[0]=4;
                        break;
                    case "5":
                        b[0]=5;
                        break;
                }
                // The "lockid" extra must parse as a decimal int to be passed as the user id.
                c.sendDeleteFingerprint(SmartApplication.getDevice().getAddress(), b, Integer.parseInt(getIntent().getStringExtra("lockid")));
            }

            @Override
            public void onError(Call call, String error) {
                // On failure no lock command is sent; the loading dialog is closed here.
                ToastUtils.showToast(getContext(),error);
                mLoadingDialog.dismissLoading();
            }
        });



    }

    /**
     * Bluetooth add: same flow as deletebleinstruct, but it sends the add-fingerprint command. It
     * also shows the fingerprint dialog once the server accepts the password, and closes it on a
     * failure reply or after the report succeeds.
     */
    private void sendbleinstruct(){
        if (SmartApplication.getDevice()!=null) {
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                @Override
                public void onNotify(UUID uuid, UUID uuid1, byte[] bytes) {
                    if (!iscur || gen != notifyGen)return;
                    if (bytes[0]==0x59&&bytes[1]==0x5a&&bytes[2]==0x4a){
                        Log.e("abc","ather=="+BluetoothConnectActivityReceiver.bytesToHex(bytes));
                        if (ByteUtils.toUnsigned(bytes[9])==7) {
                            lockstatus=ByteUtils.toUnsigned(bytes[14]);
                            if (ByteUtils.toUnsigned(bytes[14])!=0){
                                // The fingerprint dialog exists only if the password check
                                // succeeded, hence the null check.
                                if (fingerPrintDialog!=null&&fingerPrintDialog.isShowing())fingerPrintDialog.dismiss();
                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(),"设置失败");
                            }else {
                                if (option==1)
                                    bledeletefingersendtoservice();
                                else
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
        JSONObject object=new JSONObject();
        object.put("password",ed_pwd.getText().toString());
        object.put("lockuserid",getIntent().getStringExtra("lockid"));
        HttpClient.post2("openlock/code/" + getIntent().getStringExtra("houseid"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Shown before the add command is sent, and stays open until the lock's reply is
                // handled.
                fingerPrintDialog=new FingerPrintDialog(getContext());
                fingerPrintDialog.show();
                BleCardCommander c=new BleCardCommander();
                byte[] b=new byte[1];
                switch (getIntent().getStringExtra("type")){
                    case "1":
                        b[0]=1;
                        break;
                    case "2":
                        b[0]=2;
                        break;
                    case "3":
                        b[0]=3;
                        break;
                    case "4":
                        b[0]=4;
                        break;
                    case "5":
                        b[0]=5;
                        break;
                }
                c.sendAddFingerprint(SmartApplication.getDevice().getAddress(), b, Integer.parseInt(getIntent().getStringExtra("lockid")));
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(),error);
                mLoadingDialog.dismissLoading();
            }
        });



    }

    /**
     * Reports a Bluetooth delete to lockuser/lockfingerprint/{id} with opcode "4", bluetooth 1 and
     * the lock's status. On success it reloads the list from the start.
     */
    private void bledeletefingersendtoservice(){
        JSONObject object=new JSONObject();
        object.put("password",ed_pwd.getText().toString());
        object.put("fingerprint",getIntent().getStringExtra("type"));
        object.put("name",ed_name.getText().toString());
        object.put("bluetooth",1);
        object.put("opcode","4");
        object.put("status",lockstatus);
        object.put("pid",SmartApplication.getPid());
        HttpClient.post2("lockuser/lockfingerprint/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showToast(getContext(),result.getString("msg"));
                mLoadingDialog.dismissLoading();
                presenter.reset();
                presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(),error);
                mLoadingDialog.dismissLoading();
            }
        });

    }
    /**
     * Reports a Bluetooth add with opcode "2" and the same fields as the delete report. Only the
     * success branch closes the fingerprint dialog.
     */
    private void bleSendToService(){
        JSONObject object=new JSONObject();
        object.put("password",ed_pwd.getText().toString());
        object.put("fingerprint",getIntent().getStringExtra("type"));
        object.put("name",ed_name.getText().toString());
        object.put("opcode","2");
        object.put("bluetooth",1);
        object.put("pid",SmartApplication.getPid());
        object.put("status",lockstatus);
        HttpClient.post2("lockuser/lockfingerprint/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject result) {
                if (fingerPrintDialog!=null&&fingerPrintDialog.isShowing())fingerPrintDialog.dismiss();
                ToastUtils.showToast(getContext(),result.getString("msg"));
                mLoadingDialog.dismissLoading();
                presenter.reset();
                presenter.loadDetail(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(),error);
                mLoadingDialog.dismissLoading();
            }
        });
    }


    /**
     * Add button handler. It needs a non-empty password; a non-empty name must pass the
     * sensitive-word check before any request is made.
     */
    public void send_instruct(View view){
        if (TextUtils.isEmpty(ed_pwd.getText())){
            ToastUtils.showToast(getContext(),"请输入开锁密码");
            return;
        }
        if (!TextUtils.isEmpty(ed_name.getText())) {

            // highlightHtml wraps flagged words in <mgc> tags. If any tag appears, the marked text
            // replaces the name field and submission stops.
            String result = mKeywordFilter.highlightHtml(ed_name.getText().toString());
            if (result.contains("<mgc>")
                    || result.contains("</mgc>")) {
                ed_name.setText(result);
                ToastUtils.showToast(getContext(),"不能包含敏感字符");
                return;
            }
        }

        option=0;
        // Locks that are not D3/D3S go straight to the presenter with opcode "2".
        if (!SpUtils.getString(getContext(), "device_type").equals("D3")&&!SpUtils.getString(getContext(), "device_type").equals("D3S")){
            mLoadingDialog.showLoading(getContext());
            presenter.addFingerprint(getIntent().getStringExtra("id"),"2",ed_pwd.getText().toString(),ed_name.getText().toString(),getIntent().getStringExtra("type"));
        }else{
            // The Bluetooth route needs both a device and an active connection.
            if (SmartApplication.getDevice()!=null&&SmartApplication.isConnect()){
                mLoadingDialog.showLoading(getContext());
                sendbleinstruct();

            }else {
                // The "signal" extra must parse as an int. A positive value sends the add through
                // the presenter instead of Bluetooth.
                if (Integer.parseInt(getIntent().getStringExtra("signal"))>0){
                    mLoadingDialog.showLoading(getContext());
                    presenter.addFingerprint(getIntent().getStringExtra("id"),"2",ed_pwd.getText().toString(),ed_name.getText().toString() ,getIntent().getStringExtra("type"));
                }else {
                    // With no connection and no positive signal, only the bind dialog is shown;
                    // nothing is sent.
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String number) {
                            super.EnsureEvent(number);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                }

            }


        }






    }
    /**
     * Delete button handler: checks the password, then asks for confirmation; all routing happens
     * in EnsureEvent.
     */
    public void delete_instruct(View view){
        if (TextUtils.isEmpty(ed_pwd.getText())){
            ToastUtils.showToast(getContext(),"请输入开锁密码");
            return;
        }

        dialog=new CustomDialog(getContext(), "是否删除指纹指令？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dismiss();
                // Same device-type split as send_instruct, but with opcode "4".
                if (!SpUtils.getString(getContext(), "device_type").equals("D3")&&!SpUtils.getString(getContext(), "device_type").equals("D3S")) {
                    mLoadingDialog.showLoading(getContext());
                    presenter.deleteFingerprint(getIntent().getStringExtra("id"), "4", ed_pwd.getText().toString(), ed_name.getText().toString(), getIntent().getStringExtra("type"));
                }else {
                    // Unlike send_instruct, the Bluetooth delete route checks only that a device
                    // is set, not isConnect().
                    if (SmartApplication.getDevice()!=null){
                        // Tells the notify callback to send the delete report after a success
                        // reply.
                        option=1;
                        mLoadingDialog.showLoading(getContext());
                        deletebleinstruct();
                    }else {
                        if (Integer.parseInt(getIntent().getStringExtra("signal"))>0){
                            mLoadingDialog.showLoading(getContext());
                            presenter.deleteFingerprint(getIntent().getStringExtra("id"), "4", ed_pwd.getText().toString(), ed_name.getText().toString(), getIntent().getStringExtra("type"));
                        }else {
                            bleBindDialog = new BleBindDialog(getContext()) {
                                @Override
                                public void EnsureEvent(String number) {
                                    super.EnsureEvent(number);
                                }
                            };
                            bleBindDialog.show();

                            SmartApplication.setConnectDialog(bleBindDialog);
                        }

                    }



                }








            }
        };
        dialog.show();





    }
}
