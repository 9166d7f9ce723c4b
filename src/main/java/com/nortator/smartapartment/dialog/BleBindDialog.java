/*
 * Generates a four-digit pairing code, scans for Bluetooth LE devices and connects to the one
 * whose scan record carries that code. The generate button stores the code in codenum and in
 * SmartApplication. If Bluetooth is on, it starts the scan; if not, it enables Bluetooth and a
 * state receiver starts the scan once the adapter reports STATE_ON. mSearchResponse checks each
 * device found and, on a match, stops the scan and connects through BleClient, setting
 * SmartApplication.ismyble on success. The receiver is registered at most once and is removed when
 * Bluetooth comes on or when the dialog stops.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.ble.BleDataParser;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.Arrays;

public class BleBindDialog extends Dialog {

    private Context context;

    private String codenum;

    private Button bt_create_code;
    private Button positiveButton;
    private Button negativeButton;

    private TextView txt_code;

    //bt
    BluetoothAdapter mBluetoothAdapter;

    /**
     * Set for every device whose scan record is long enough, before the code is compared, so it
     * holds the last such device seen.
     */
    private SearchResult mdevice;
    /**
     * Non-null exactly while mBluetoothStateReceiver is registered. It also guards against
     * registering twice or unregistering a receiver that is not registered.
     */
    private Context mReceiverContext;
    private final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the switch to STATE_ON matters; intermediate states such as STATE_TURNING_ON
            // leave the receiver waiting.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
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

    public BleBindDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public BleBindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BleBindDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_bind);

        bt_create_code = (Button) findViewById(R.id.bt_create_code);
        txt_code = (TextView) findViewById(R.id.txt_code);

        bt_create_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Math.random() lies in [0, 1), so the value lies in [1000, 10000) and truncates
                // to 1000 through 9999. For example, 0.5 gives (4.5 + 1) * 1000 = 5500.
                int code = (int) ((Math.random() * 9 + 1) * 1000);
                codenum = code + "";
                txt_code.setText("配对码：" + code);
                SmartApplication.setBleCodeNum(code + "");

                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // When Bluetooth is off, this click asks to enable it, and the search starts once
                // Bluetooth is on.
                if (!mBluetoothAdapter.isEnabled()) {
                    if (mReceiverContext == null) {
                        // The application context outlives the dialog, and unregisterStateReceiver
                        // unregisters through this same context.
                        mReceiverContext = getContext().getApplicationContext();
                        mReceiverContext.registerReceiver(mBluetoothStateReceiver,
                                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                    }
                    mBluetoothAdapter.enable();
                } else {
                    searchDevice();
                }
            }
        });

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a confirm before any code has been generated.
                if (TextUtils.isEmpty(txt_code.getText())) {
                    ToastUtils.showToast(getContext(), "请先生成配对码");
                    return;
                }

            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    private void searchDevice() {
        // Requests a scan for BLE devices and delivers each result to mSearchResponse.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 100)
                .build();
        BleClient.getInstance().search(request, mSearchResponse);
    }

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            com.inuker.bluetooth.library.beacon.Beacon record = new com.inuker.bluetooth.library.beacon.Beacon(device.scanRecord);
            // The two bytes at indices 7 and 8 of the scan record are parsed into a code string,
            // so records shorter than 9 bytes are skipped.
            if (record.mBytes.length >= 9) {
                byte[] result = Arrays.copyOfRange(record.mBytes, 7, 9);
                mdevice = device;
                String str = BleDataParser.parseCode(result);
                // Compares against the most recently generated code; a new click replaces codenum,
                // so earlier codes no longer match.
                if (str.equals(codenum)) {
                    //找到对应的蓝牙
                    Log.e("abc", "创建连接");
                    // The scan is stopped before the connection attempt begins.
                    BleClient.getInstance().stopSearch();

                    BleConnectOptions options = new BleConnectOptions.Builder()
                            .setConnectRetry(3)   // 连接时的重试次数
                            .setConnectTimeout(20 * 1000) // 连接超时时间
                            .setServiceDiscoverRetry(3)   // 发现服务失败的重试次数
                            .setServiceDiscoverTimeout(10 * 1000) // 发现服务超时时间
                            .build();
                    BleClient.getInstance().connect(mdevice.getAddress(), options, new BleConnectResponse() {
                        @Override
                        public void onResponse(int code, BleGattProfile o) {
                            onConnectResult(code, o);
                        }

                        public void onConnectResult(int code, BleGattProfile data) {
                            // 0 表示连接成功
                            if (code == 0) {
                                // Only a result code of 0 sets the flag; any other code leaves it
                                // unchanged.
                                SmartApplication.ismyble = true;
                                Log.e("abc", "蓝牙已连接");
                            }
                        }
                    });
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
    protected void onStop() {
        super.onStop();
        // Removes a still-pending state receiver so that Bluetooth switching on later does not
        // start a scan after the dialog has stopped.
        unregisterStateReceiver();
    }

    public void EnsureEvent(String txt_code) {

    }
}
