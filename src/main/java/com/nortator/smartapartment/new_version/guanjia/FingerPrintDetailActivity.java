/*
 * Screen for adding or deleting one fingerprint slot on a house's lock, with a pull-to-refresh
 * list of records loaded through FingerPrintDetailPresenter, which answers through the
 * FingerPrintDetailView callbacks. House id, slot type, lock user id, signal and title all come
 * from the launching Intent. send_instruct and delete_instruct check the input, then use the
 * presenter, or, for a D3/D3S lock with a connected device, register a notify listener, check the
 * password at openlock/code and send the command to the lock. A 0x07 reply with result 0 is
 * reported to the server, and each success resets the presenter and reloads the list.
 */
package com.nortator.smartapartment.new_version.guanjia;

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
import com.nortator.smartapartment.new_version.mvp_view.FingerPrintDetailView;
import com.nortator.smartapartment.new_version.presenter.FingerPrintDetailPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.TextHighlighter;
import com.nortator.smartapartment.utils.LogUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.util.UUID;

import okhttp3.Call;

public class FingerPrintDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, FingerPrintDetailView {
    @Bind(R.id.plv_instruct)
    PullToRefreshListView plv_instruct;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.ed_name)
    EditText ed_name;
    /**
     * Confirmation dialog, built afresh on each delete_instruct call.
     */
    CustomDialog dialog;
    private FingerPrintDetailPresenter presenter;
    private RelativeLayout mFooterLayout;
    private FingerPrintDetaiAdapter madapter;
    /**
     * Rows shown by the adapter; getDataSuccess replaces the whole array rather than appending to
     * it.
     */
    private JSONArray mlist;
    /**
     * Progress dialog for the Bluetooth add path; it is dismissed on a successful update report or
     * on a nonzero lock result.
     */
    FingerPrintDialog fingerPrintDialog;
    /**
     * Shown instead of sending when a D3/D3S lock has no connected device and the Intent's signal
     * is 0 or less.
     */
    BleBindDialog bleBindDialog;

    /**
     * 0 means add and 1 means delete; the notify listeners read it to choose the server endpoint.
     * send_instruct sets 0 and the delete confirmation sets 1, and the value stays until the next
     * of those.
     */
    private int option = 0;
    /**
     * Result byte from the last 0x07 lock reply, sent as status by both server reports; those
     * reports only run when it is 0.
     */
    private int lockstatus;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;
    /**
     * Checks the entered name for flagged words before an add is sent.
     */
    private TextHighlighter mKeywordFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprintdetail);
        // Must follow setContentView so the @Bind fields can be found, and precede initData, which
        // uses them.
        ButterKnife.bind(this);
        presenter = new FingerPrintDetailPresenter();
        // The view is attached before initData starts the first load, so the presenter has
        // somewhere to deliver results.
        presenter.setView(this);
        mKeywordFilter = new TextHighlighter();
        // Calls highlightText once on a separate thread at creation; the result is discarded.
        new Thread(() -> mKeywordFilter.highlightText("初始化")).start();
        initTitle();
        // getData only sets the title from the Intent's title extra.
        getData();
        initData();
    }

    private void getData() {
        setTitle(getIntent().getStringExtra("title"));
    }


    /**
     * Reports a delete that the lock has confirmed to deleteuserid/lock/<HouseId>. It is called
     * only from the notify listeners, when option is 1 and the lock's result byte is 0.
     */
    private void bledeletefingersendtoservice(){


        JSONObject object = new JSONObject();
        object.put("password", ed_pwd.getText().toString());
        object.put("fingerprint", getIntent().getStringExtra("type"));
        object.put("name", ed_name.getText().toString());
        object.put("bluetooth",1);
        object.put("status",lockstatus);
        object.put("pid", SmartApplication.getPid());
        // The log line is built from a clone with the password key removed.
        JSONObject logObject = (JSONObject) object.clone();
        logObject.remove("password");
        Log.e("abc", logObject.toJSONString());
        // fingerprint carries the slot type from the Intent, bluetooth is fixed at 1 and status is
        // the lock's last result byte.
        HttpClient.post2("deleteuserid/lock/" + getIntent().getStringExtra("HouseId"), object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {


                ToastUtils.showToast(getContext(),jsonObject.getString("msg"));
                mLoadingDialog.dismissLoading();
                // Reset comes before the reload, as on pull-down; pull-up loads without it.
                presenter.reset();
                presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));

            }

            @Override
            public void onError(Call call, String errorMsg) {

                ToastUtils.showToast(getContext(),errorMsg);
                mLoadingDialog.dismissLoading();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the Bluetooth state is checked again each time this screen
        // returns, for D3 and D3S locks only.
        if(SpUtils.getString(getContext(),"device_type").equals("D3")||SpUtils.getString(getContext(),"device_type").equals("D3S")){
            initBlueState();
        }

    }

    /**
     * Same report as bledeletefingersendtoservice, but sent to updateuserid/lock/<HouseId> for the
     * add path (option 0); on success it also closes the fingerprint dialog.
     */
    private void bleSendToService(){


        JSONObject object = new JSONObject();
        object.put("password", ed_pwd.getText().toString());
        object.put("fingerprint", getIntent().getStringExtra("type"));
        object.put("name", ed_name.getText().toString());
        object.put("bluetooth",1);
        object.put("pid", SmartApplication.getPid());
        object.put("status",lockstatus);
        JSONObject logObject = (JSONObject) object.clone();
        logObject.remove("password");
        Log.e("abc", logObject.toJSONString());
        HttpClient.post2("updateuserid/lock/" + getIntent().getStringExtra("HouseId"), object.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {
                    fingerPrintDialog.dismiss();
                }

                ToastUtils.showToast(getContext(),jsonObject.getString("msg"));
                mLoadingDialog.dismissLoading();
                presenter.reset();
                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));

            }

            @Override
            public void onError(Call call, String errorMsg) {

                ToastUtils.showToast(getContext(),errorMsg);
                mLoadingDialog.dismissLoading();
            }
        });

    }






    private void initData() {
        madapter = new FingerPrintDetaiAdapter(getContext
                ());
        // BOTH enables pull-down (reset, then load) and pull-up (load without reset).
        plv_instruct.setMode(PullToRefreshBase.Mode.BOTH);
        plv_instruct.setOnRefreshListener(this);
        // The empty view is attached before the adapter is set.
        empty();
        plv_instruct.setAdapter(madapter);
        // Starts with an empty array so the adapter has data before the first load returns.
        mlist = new JSONArray();
        madapter.setData(mlist);
        plv_instruct.setOnItemClickListener(this);

        presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));
    }

    /**
     * Inflates the no-data layout, hidden, into the list's parent so it is in the view hierarchy,
     * and registers it as the list's empty view, so the list shows it when there are no rows.
     */
    private void empty() {
        /**
         * 设置没有数据
         */
        View noData = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        noData.setVisibility(View.GONE);
        ((ViewGroup) plv_instruct.getParent()).addView(noData);
        plv_instruct.setEmptyView(noData);

    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getDataError(String errorMsg) {
        ToastUtils.showToast(getContext(), errorMsg);
    }

    /**
     * The presenter's add succeeded (the path without Bluetooth); it gets the same toast, dismiss,
     * reset and reload as bleSendToService.
     */
    @Override
    public void submitSuccess(JSONObject jsonObject) {

        ToastUtils.showToast(getContext(),jsonObject.getString("msg"));
        mLoadingDialog.dismissLoading();
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));

    }

    @Override
    public void submitError(String errorMsg) {
        ToastUtils.showToast(getContext(), errorMsg);
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void getNameSuccess(String name) {

        // A null or empty name clears the field instead of leaving the earlier text.
        if(TextUtils.isEmpty(name)){
            ed_name.setText("");
        }
        else {
            ed_name.setText(name);
        }
    }

    /**
     * The presenter's delete succeeded; it gets the same toast, dismiss, reset and reload as the
     * other success paths.
     */
    @Override
    public void deleteSuccess(JSONObject jsonObject) {


        ToastUtils.showToast(getContext(),jsonObject.getString("msg"));
        mLoadingDialog.dismissLoading();
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));


    }

    @Override
    public void deleteError(String errorMsg) {

        ToastUtils.showToast(getContext(), errorMsg);
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getDataSuccess(JSONArray data) {
        // Replaces the held array and hands it to the adapter; nothing is merged here.
        mlist = data;
        madapter.setData(mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh indicator for either pull direction.
        plv_instruct.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));
    }

    /**
     * Loads without presenter.reset(), unlike pull-down.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        presenter.loadFingerPrintDetail(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Delete counterpart of sendbleinstruct. It uses the same reply listener and server password
     * check, but sends the delete command and opens no fingerprint dialog.
     */
    private void deletebleinstruct() {
        if (SmartApplication.getDevice() != null) {
            // Each press increments the generation, so a listener from an earlier press sees gen
            // != notifyGen and ignores any frames that follow.
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(),
                    UUID.fromString(BleUuids.SERVICE_UUID),
                    UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {

                        @Override
                        public void onNotify(UUID uuid, UUID uuid1, byte[] value) {

                            // Frames are dropped while iscur is false or a later press has
                            // registered another listener.
                            if(!iscur || gen != notifyGen){
                                return;
                            }

                            // frame header 0x59 0x5A 0x4A; command 0x07 carries the lock result in byte 14
                            if (value[0] == 0x59 && value[1] == 0x5A && value[2] == 0x4A) {


                                // Logs the whole frame in hex once the header has matched.
                                Log.e("abc",   "ather==" + ByteUtils.toHexString(value));


                                // Only command 0x07 is acted on; frames with a valid header and
                                // any other command byte are logged and ignored. The header bytes
                                // are all below 0x80, so the signed byte comparisons above match
                                // the int literals directly.
                                if (ByteUtils.toUnsigned(value[9]) == 0x07) {
                                    // Stored before the check so the server report can carry it.
                                    // For example, byte 14 = 0x00 gives lockstatus 0 and, with
                                    // option 1, calls bledeletefingersendtoservice.
                                    lockstatus = ByteUtils.toUnsigned(value[14]);

                                    if (ByteUtils.toUnsigned(value[14]) == 0) {
                                        switch (option) {
                                            case 1:
                                                bledeletefingersendtoservice();
                                                break;
                                            default:
                                                bleSendToService();
                                                break;
                                        }


                                    } else {
                                        // A nonzero result, such as 0x03, sets lockstatus to 3,
                                        // sends nothing to the server and shows a failure toast.
                                        if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {
                                            fingerPrintDialog.dismiss();
                                        }
                                        ToastUtils.showToast(getContext(), "设置失败");
                                    }
                                }

                            }

                        }

                        @Override
                        public void onResponse(int i) {

                        }
                    });
        }


        // The listener is registered before this request, so it is already in place when onSuccess
        // sends the command to the lock.
        final JSONObject object = new JSONObject();
        object.put("password", ed_pwd.getText().toString());
        object.put("lockuserid", getIntent().getStringExtra("lockuserid"));
        // Posts the typed password and lockuserid to openlock/code/<HouseId>; the lock command
        // goes out only from onSuccess.
        HttpClient.post2("openlock/code" + "/" + getIntent().getStringExtra("HouseId"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                BleCardCommander commander = new BleCardCommander();
                byte[] slot = new byte[1];

                // Maps type "1" to "5" onto slot bytes 0x01 to 0x05; any other type leaves slot[0]
                // at 0.
                switch (getIntent().getStringExtra("type")) {
                    case "1":
                        slot[0] = 0x01;
                        break;
                    case "2":
                        slot[0] = 0x02;
                        break;
                    case "3":
                        slot[0] = 0x03;
                        break;
                    case "4":
                        slot[0] = 0x04;
                        break;
                    case "5":
                        slot[0] = 0x05;
                        break;

                }
                // lockuserid from the Intent is parsed to an int and sent with the slot; the
                // lock's reply comes back through the listener above.
                commander.sendDeleteFingerprint(SmartApplication.getDevice().getAddress(), slot, Integer.parseInt(getIntent().getStringExtra("lockuserid")));

            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
                mLoadingDialog.dismissLoading();
            }
        });

    }

    /**
     * Add path for a connected D3/D3S lock. It registers the reply listener, checks the password
     * with the server, then shows the fingerprint dialog and sends the add command.
     */
    private void sendbleinstruct() {


        if (SmartApplication.getDevice() != null) {
            final int gen = ++notifyGen;
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(),
                    UUID.fromString(BleUuids.SERVICE_UUID),
                    UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {

                        @Override
                        public void onNotify(UUID uuid, UUID uuid1, byte[] value) {

                            // Same iscur and generation guard as in deletebleinstruct.
                            if(!iscur || gen != notifyGen){
                                return;
                            }

                            // frame header 0x59 0x5A 0x4A; command 0x07 carries the lock result in byte 14
                            if (value[0] == 0x59 && value[1] == 0x5A && value[2] == 0x4A) {


                                Log.e("abc",   "ather==" + ByteUtils.toHexString(value));

                                if (ByteUtils.toUnsigned(value[9]) == 0x07) {
                                    // Same handling as in the delete listener; option decides
                                    // which endpoint a 0 result is reported to.
                                    lockstatus = ByteUtils.toUnsigned(value[14]);
                                    if (ByteUtils.toUnsigned(value[14]) == 0) {

                                        switch (option) {
                                            case 1:
                                                bledeletefingersendtoservice();
                                                break;
                                            default:
                                                bleSendToService();
                                                break;
                                        }

                                    } else {
                                        if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {
                                            fingerPrintDialog.dismiss();
                                        }
                                        // This failure branch also dismisses the loading dialog.
                                        mLoadingDialog.dismissLoading();
                                        ToastUtils.showToast(getContext(), "设置失败");
                                    }
                                }

                            }

                        }

                        @Override
                        public void onResponse(int i) {

                        }
                    });
        }


        final JSONObject object = new JSONObject();
        object.put("password", ed_pwd.getText().toString());
        object.put("lockuserid", getIntent().getStringExtra("lockuserid"));
        HttpClient.post2("openlock/code" + "/" + getIntent().getStringExtra("HouseId"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                // A new dialog replaces the field on each success, and the success and failure
                // handlers dismiss whichever dialog is current.
                fingerPrintDialog = new FingerPrintDialog(getContext());
                fingerPrintDialog.show();

                BleCardCommander commander = new BleCardCommander();
                byte[] slot = new byte[1];

                switch (getIntent().getStringExtra("type")) {
                    case "1":
                        slot[0] = 0x01;
                        break;
                    case "2":
                        slot[0] = 0x02;
                        break;
                    case "3":
                        slot[0] = 0x03;
                        break;
                    case "4":
                        slot[0] = 0x04;
                        break;
                    case "5":
                        slot[0] = 0x05;
                        break;

                }


                commander.sendAddFingerprint(SmartApplication.getDevice().getAddress(), slot, Integer.parseInt(getIntent().getStringExtra("lockuserid")));
            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
                mLoadingDialog.dismissLoading();
            }
        });


    }



    /**
     * Add button handler. It requires a password, rejects flagged names, then chooses between
     * Bluetooth, the presenter and the bind dialog.
     */
    public void send_instruct(View view){
        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), ("请输入开锁密码"));
            return;
        }

        if(!TextUtils.isEmpty(ed_name.getText())){
            // If the highlighted name contains an <mgc> tag, the marked-up text is put into the
            // field and sending stops.
            String str = mKeywordFilter.highlightHtml(ed_name.getText().toString());
            if ((str.contains("<mgc>")) || str.contains("</mgc>")) {

                ed_name.setText(str);
                ToastUtils.showToast(getContext(), "不能包含敏感字符");
                return;
            }
        }


        // D3 and D3S locks use a connected Bluetooth device when one is available; other device
        // types always go through the presenter.
        if(SpUtils.getString(getContext(), "device_type").equals("D3")||SpUtils.getString(getContext(),"device_type").equals("D3S")){

            if (SmartApplication.getDevice() != null&&SmartApplication.isConnect()) {

                mLoadingDialog.showLoading(getContext());
                // Set before sending so the notify listener reports to updateuserid.
                option = 0;
                sendbleinstruct();
                return;
            }

            // With no connected device, a positive signal extra sends through the presenter; 0 or
            // less shows the bind dialog. The extra is parsed with Integer.parseInt.
            if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {
                mLoadingDialog.showLoading(getContext());
                presenter.addFingerPrint(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"), ed_pwd.getText().toString(), ed_name.getText().toString());
            } else {


                bleBindDialog = new BleBindDialog(getContext()){
                    @Override
                    public void EnsureEvent(String address) {
                        super.EnsureEvent(address);
                    }
                };
                bleBindDialog.show();
                // The bind dialog is also handed to SmartApplication through setConnectDialog.
                SmartApplication.setConnectDialog(bleBindDialog);

            }


        }
        else{
            mLoadingDialog.showLoading(getContext());
            presenter.addFingerPrint(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"), ed_pwd.getText().toString(), ed_name.getText().toString());

        }


    }

    /**
     * Delete button handler. It requires a password, then asks for confirmation before sending any
     * request.
     */
    public void delete_instruct(View view){


        if (TextUtils.isEmpty(ed_pwd.getText())) {
            ToastUtils.showToast(getContext(), ("请输入开锁密码"));
            return;
        }


        dialog = new CustomDialog(getContext(), "是否删除指纹指令？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dismiss();



                // Set on confirmation, before the branch, so the delete listener reports to
                // deleteuserid; it stays 1 until send_instruct sets it back to 0.
                option = 1;

                if(SpUtils.getString(getContext(), "device_type").equals("D3")||SpUtils.getString(getContext(),"device_type").equals("D3S")){



                    if (SmartApplication.getDevice() != null&&SmartApplication.isConnect()) {

                        mLoadingDialog.showLoading(getContext());
                        deletebleinstruct();
                        return;

                    }


                    if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {
                        mLoadingDialog.showLoading(getContext());
                        presenter.deleteFingerPrint(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"), ed_pwd.getText().toString(), ed_name.getText().toString());
                    } else {


                        bleBindDialog = new BleBindDialog(getContext()){
                            @Override
                            public void EnsureEvent(String address) {
                                super.EnsureEvent(address);
                            }
                        };
                        bleBindDialog.show();
                        SmartApplication.setConnectDialog(bleBindDialog);

                    }
                }
                else{

                    mLoadingDialog.showLoading(getContext());
                    // Other device types delete through the presenter, and the result comes back
                    // through deleteSuccess or deleteError.
                    presenter.deleteFingerPrint(getIntent().getStringExtra("HouseId"), getIntent().getStringExtra("type"), ed_pwd.getText().toString(), ed_name.getText().toString());

                }


            }
        };
        dialog.show();



    }
}
