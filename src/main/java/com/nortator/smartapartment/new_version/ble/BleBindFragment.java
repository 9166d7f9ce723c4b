/*
 * Generates a four-digit pairing code when the user taps the button, makes sure Bluetooth is on,
 * and scans for a lock advertising that code. A tap either starts the scan at once or registers
 * mBluetoothStateReceiver and enables the adapter; the receiver then starts the scan once the
 * adapter reports on. mSearchResponse compares two bytes from each found device's scan record with
 * the code. On a match it stops the scan, connects and subscribes to notifications. Notified
 * packets are assembled into frames in bind, and a complete frame of type 0x83 is saved before
 * LockResultActivity is opened.
 */
package com.nortator.smartapartment.new_version.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.Arrays;
import java.util.UUID;

public class BleBindFragment extends BaseFragment{
    @Bind(R.id.bt_create_code)
    Button bt_create_code;
    @Bind(R.id.txt_code)
    TextView txt_code;
    private View view;
    /**
     * The pairing code as text, replaced on each tap and compared with the code parsed from
     * advertisements; null until the first tap.
     */
    private String codenum;
    BluetoothAdapter mBluetoothAdapter;
    byte[] content = new byte[0];
    /**
     * Payload length announced by the last frame header; a complete frame is this many bytes plus
     * the four header bytes.
     */
    private int lenth;
    /**
     * Bytes of the frame being assembled, restarted at each header packet.
     */
    private byte[] bind = new byte[0];
    private JSONObject deviceObject = new JSONObject();
    /**
     * Device being examined, overwritten for each found device whose record is long enough. After
     * a match it supplies the address for the connection, the notify subscription and the saved
     * address.
     */
    private SearchResult mdevice;
    /**
     * Non-null exactly while the state receiver is registered. It doubles as the registration
     * flag, so the receiver is never registered or unregistered twice; Android throws when
     * unregistering a receiver that is not registered.
     */
    private Context mReceiverContext;
    private final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intermediate states and the ERROR default used when the extra is missing are
            // ignored; only STATE_ON starts the scan.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                // Unregistering first means a later off/on cycle does not start another scan.
                unregisterStateReceiver();
                searchDevice();
            }
        }
    };

    private void unregisterStateReceiver() {
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mBluetoothStateReceiver);
            mReceiverContext = null;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ble_bind, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void searchDevice() {
        // Low-energy-only scan, with 5000 and 10 given to the library as its duration in
        // milliseconds and its repeat count. Each result arrives in mSearchResponse.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 10)
                .build();

        BleClient.getInstance().search(request, mSearchResponse);
    }


    private void initView() {
        bt_create_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.random() is in [0,1), so random is in [1,10) and num falls in 1000..9999.
                // For example, 3.4567 gives 3456.
                Double random = Math.random() * 9 + 1;
                int num = (int) (random * 1000);
                codenum = num + "";
                txt_code.setText("配对码：" + num);
                SmartApplication.setBleCodeNum(num+"");
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Turn Bluetooth on if it is off, otherwise start searching for the lock.
                if (!mBluetoothAdapter.isEnabled()) {
                    // Repeated taps while Bluetooth is off register the receiver only once.
                    if (mReceiverContext == null) {
                        mReceiverContext = getActivity().getApplicationContext();
                        mReceiverContext.registerReceiver(mBluetoothStateReceiver,
                                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                    }
                    // enable() returns before the adapter is on, so the scan waits for the
                    // STATE_ON broadcast instead of starting here.
                    mBluetoothAdapter.enable();
                } else {
                    searchDevice();
                }
            }
        });
    }

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onDeviceFounded " + device.device.getAddress());
            Log.e("abc", device.toString());
            // Devices without a scan record are skipped.
            if (device.scanRecord != null) {
                com.inuker.bluetooth.library.beacon.Beacon record = new com.inuker.bluetooth.library.beacon.Beacon(device.scanRecord);
                // The code sits in bytes 7 and 8 of the parsed record, so records shorter than 9
                // bytes cannot carry one. The end index 9 in copyOfRange is exclusive.
                if (record.mBytes.length >= 9) {

                    byte[] advertisedCode = Arrays.copyOfRange(record.mBytes, 7, 9);
                    mdevice = device;
                    // connect only to the lock advertising the displayed pairing code
                    if (BleDataParser.parseCode(advertisedCode).equals(codenum)) {
                        Log.e("abc", "创建连接22");
                        // Scanning is halted once the matching lock is found; onDestroy also stops
                        // it in case no match ever occurs.
                        BleClient.getInstance().stopSearch();
                        // connection retry and timeout options
                        BleConnectOptions options = new BleConnectOptions.Builder()
                                .setConnectRetry(3)
                                .setConnectTimeout(20000)
                                .setServiceDiscoverRetry(3)
                                .setServiceDiscoverTimeout(10000)
                                .build();
                        BleClient.getInstance().connect(mdevice.getAddress(), options, new BleConnectResponse() {
                            @Override
                            public void onResponse(int code, BleGattProfile data) {
                                onConnectResult(code, data);
                            }

                            public void onConnectResult(int code, BleGattProfile data) {
                                // The library reports success as code 0. On any other code nothing
                                // is subscribed and the user stays on this page.
                                if (code == 0) {
                                    Log.e("abc", "连接成功了呀");
                                    SmartApplication.ismyble = true;
                                    BleClient.getInstance().notify(mdevice.getAddress(),
                                            UUID.fromString(BleUuids.SERVICE_UUID),
                                            UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC),
                                            new BleNotifyResponse() {
                                                @Override
                                                public void onNotify(UUID service, UUID character, final byte[] value) {

                                                    content = ByteUtils.concat(content, value);//每次接收到的数据存起来

                                                    Log.e("abc", "接受数据notify2==" + ByteUtils.toHexString(value));

                                                    // A packet of at least four bytes that starts with
                                                    // 0x59 0x5a 0x4a begins a new frame. The buffer
                                                    // restarts, byte 3 is read unsigned as the payload
                                                    // length, and SmartApplication's pid counter is
                                                    // advanced by one.
                                                    if(value.length >= 4 && value[0] == 0x59 && value[1] == 0x5a && value[2] == 0x4a){
                                                        bind = new byte[0];
                                                        lenth = ByteUtils.toUnsigned(value[3]);
                                                        SmartApplication.setPid(SmartApplication.getPid()+1);
                                                    }


                                                    // The header packet is appended too, so bind holds
                                                    // the whole frame including its four header bytes.
                                                    // For example, byte 3 of 0x10 means 16, and the
                                                    // frame completes at 20 bytes, whether it arrives as
                                                    // one 20-byte packet or as 12 bytes followed by 8.
                                                    bind = ByteUtils.concat(bind,value);
                                                    // The length must match exactly; a frame that grows
                                                    // past lenth+4 is not acted on until the next header
                                                    // restarts it. The length above 6 guarantees that
                                                    // index 6 exists.
                                                    if(bind.length == lenth+4 && bind.length > 6){
                                                        int bindType = ByteUtils.toUnsigned(bind[6]);
                                                        // Only frame type 0x83 completes the binding; other
                                                        // complete frames are ignored.
                                                        if(bindType == 0x83){
                                                            // Notifications can arrive after the fragment is
                                                            // detached. Without an activity there is no intent
                                                            // to read lock_id from, so the frame is dropped.
                                                            if (getActivity() == null) {
                                                                return;
                                                            }
                                                            // The raw frame is saved as JSON under device_info,
                                                            // and the lock's address is kept app-wide, for use
                                                            // after this screen.
                                                            deviceObject.put("value",bind);
                                                            SpUtils.putString(getContext(),"device_info",deviceObject.toJSONString());
                                                            SmartApplication.setBleAddress(mdevice.getAddress());
                                                            // The result screen gets bindtype 1 and, under id,
                                                            // the lock_id this fragment's activity was started
                                                            // with.
                                                            Intent intent = new Intent(getContext(), LockResultActivity.class);
                                                            intent.putExtra("bindtype",1);
                                                            intent.putExtra("id",getActivity().getIntent().getStringExtra("lock_id"));
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }
                                                @Override
                                                public void onResponse(int code) {

                                                }
                                            });

                                    Log.e("abc", "蓝牙已连接");
                                }

                            }
                        });
                    }

                }
            }

        }



        @Override
        public void onSearchStopped() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStopped");
        }

        @Override
        public void onSearchCanceled() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchCanceled");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterStateReceiver();
        BleClient.getInstance().stopSearch();
    }
}
