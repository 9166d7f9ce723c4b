/*
 * Reacts to Bluetooth system broadcasts for a lock named "Smart_LOCK". On link-up it records the
 * device in SmartApplication and subscribes to the notify characteristic. After the first
 * subscription confirmation it reads a characteristic, builds a timed packet from that value and
 * writes it back in pieces. Incoming notify fragments are joined into frames by a length byte, and
 * the frame type decides whether to serve a firmware chunk, parse version strings and ask the
 * server for an update, or upload the frame. Accepting an update downloads the image over HTTP,
 * sums its bytes and sends the length and sum to the lock. On link loss it clears the shared state
 * and tries to reconnect; adapter-on starts a scan and adapter-off clears state.
 */
package com.nortator.smartapartment.new_version.ble;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {
    com.inuker.bluetooth.library.BluetoothClient client;
    /**
     * Overwritten on every broadcast, and the callbacks below read this field rather than a
     * captured copy, so they act on the device of the latest broadcast this instance received.
     */
    BluetoothDevice device;
    private String text = "";
    private long lastTime = 0;
    /**
     * Cleared on each connect so that only the first notify confirmation after it starts the
     * read-and-write exchange.
     */
    private boolean notifyOpened = false;
    /**
     * Holds the frame being rebuilt; it is emptied whenever a fragment starting with the header
     * bytes arrives.
     */
    private byte[] receiveBuffer = new byte[0];
    /**
     * Keeps the last 0x83 frame under "value"; the object is saved as JSON text under the key
     * "device_info".
     */
    private JSONObject deviceInfo = new JSONObject();
    /**
     * Filled from the 0x83 frame together with swVersion and compared with the server's values in
     * checkFirmwareUpdate.
     */
    String hwVersion;
    String swVersion;
    byte[] notifyBuffer = new byte[0];
    private String placeholder = "";
    /**
     * Recreated on each connect broadcast; its maximum is the image length and its progress is the
     * offset the lock last asked for.
     */
    ProgressDialog progressDialog;
    private String firmwareUrl;
    /**
     * Null until a download finishes, and chunk requests that arrive before then are dropped.
     */
    byte[] firmwareData;
    /**
     * Sum of all image bytes read as unsigned values and kept in an int, e.g. bytes 0x10, 0xF0,
     * 0x05 give 16 + 240 + 5 = 261.
     */
    int checksum;
    /**
     * Byte 3 of the header fragment read unsigned: the number of frame bytes that follow the four
     * header bytes.
     */
    private int expectedLength;
    private String serverHwVersion;
    private String serverSwVersion;
    CustomDialog updateDialog;
    /**
     * Each call rebuilds client and device before switching on the action, so state left by an
     * earlier broadcast is replaced even when the action is not handled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        final BluetoothDevice extraDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        device = extraDevice;
        client = new com.inuker.bluetooth.library.BluetoothClient(context);
        Log.e("abc", action);
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:   //连接
                // Built before the name check, so any ACL connection, even from another device,
                // replaces the dialog.
                initProgressDialog();
                // Only a device with exactly this name goes on; the constant-first equals also
                // copes with a device that reports no name.
                if (!"Smart_LOCK".equals(device.getName())) {
                    return;
                }


                if (SmartApplication.getBluetoothState() != null) {
                    SmartApplication.getBluetoothState().setImageResource(R.drawable.lanya_blue);
                }
                if (SmartApplication.getBleBindDialog() != null && SmartApplication.getBleBindDialog().isShowing()) {
                    SmartApplication.getBleBindDialog().dismiss();
                }
                // The disconnect branch later reads this saved address to reconnect.
                SmartApplication.setBleAddress(device.getAddress());
                SmartApplication.setBleCodeNum("");
                SmartApplication.setConnect(true);
                Toast.makeText(context, "蓝牙设备:" + device.getName() + "已链接", Toast.LENGTH_SHORT).show();
                SmartApplication.setDevice(device);
                // Reset here so the confirmation for this new subscription starts the read
                // exchange again.
                notifyOpened = false;
                // onResponse runs once the subscription completes; onNotify runs for each incoming
                // fragment.
                BleClient.getInstance().
                        notify(device.getAddress(),
                                UUID.fromString(BleUuids.SERVICE_UUID),
                                UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                                    @Override
                                    public void onNotify(UUID service, UUID character, byte[] value) {
                                        notifyBuffer = ByteUtils.concat(notifyBuffer, value);
                                        Log.e("abc", "接受数据notify==" + ByteUtils.toHexString(value));

                                        // A fragment of at least four bytes that starts with the
                                        // three fixed header bytes opens a new frame: the partial
                                        // buffer is dropped, byte 3 sets the expected length and
                                        // the shared pid counter goes up by one.
                                        if (value.length >= 4 && value[0] == 0x59 && value[1] == 0x5A && value[2] == 0x4A) {
                                            receiveBuffer = new byte[0];
                                            expectedLength = ByteUtils.toUnsigned(value[3]);
                                            SmartApplication.setPid(SmartApplication.getPid() + 1);
                                        }
                                        receiveBuffer = ByteUtils.concat(receiveBuffer, value);
                                        // A frame is complete when the buffer holds the four
                                        // header bytes plus expectedLength, e.g. a length byte of
                                        // 0x0B sets a 15-byte target. Frames of six bytes or fewer
                                        // are never dispatched because byte 6 holds the type, and
                                        // a buffer that passes the target waits until the next
                                        // header resets it.
                                        if (receiveBuffer.length == expectedLength + 4 && receiveBuffer.length > 6) {
                                            switch (ByteUtils.toUnsigned(receiveBuffer[6])) {
                                                case 0xE1:
                                                    // 0xE1 frames are read as sub-type at byte 9, a
                                                    // four-byte offset at bytes 10 to 13 and a one-byte
                                                    // chunk size at byte 14, so at least 15 bytes are
                                                    // needed.
                                                    if (receiveBuffer.length < 15) {
                                                        break;
                                                    }
                                                    // Only sub-type 0x00 is answered; any other value
                                                    // ends the case without a reply.
                                                    switch (receiveBuffer[9]) {
                                                        case 0x00:
                                                            BleCardCommander commander = new BleCardCommander();
                                                            byte[] offsetRow = Arrays.copyOfRange(receiveBuffer, 10, 14);
                                                            int offset = ByteUtils.bytesToInt(offsetRow);
                                                            byte[] sizeRow = Arrays.copyOfRange(receiveBuffer, 14, 15);
                                                            int size = ByteUtils.toUnsigned(sizeRow[0]);
                                                            // An offset equal to the image length still passes.
                                                            // Arrays.copyOfRange pads past the end with zeros,
                                                            // so for a 1000-byte image a request at offset 990
                                                            // for 20 bytes returns 10 image bytes followed by 10
                                                            // zeros.
                                                            if (firmwareData == null || offset < 0 || offset > firmwareData.length) {
                                                                break;
                                                            }
                                                            byte[] firmware = Arrays.copyOfRange(firmwareData, offset, offset + size);
                                                            progressDialog.setProgress(offset);
                                                            // The chunk goes out with the lock's own offset and
                                                            // size bytes, unchanged.
                                                            commander.sendBindCommand(offsetRow, sizeRow, firmware, device.getAddress());
                                                            break;
                                                    }
                                                    break;
                                                case 0x83:
                                                    deviceInfo.put("value", receiveBuffer);
                                                    BleCardCommander commander = new BleCardCommander();
                                                    commander.onConnected(device.getAddress());
                                                    SpUtils.putString(com.inuker.bluetooth.library.utils.BluetoothUtils.getContext(), "device_info", deviceInfo.toJSONString());
                                                    // hit ends as the index of the last 0xFF byte, or 0
                                                    // if there is none. The hardware version is the 13
                                                    // bytes after it and the software version is the 13
                                                    // bytes after a one-byte gap, e.g. hit 20 gives
                                                    // bytes 21 to 33 and 35 to 47. Bytes past the frame
                                                    // end come back as zero padding inside the strings.
                                                    int hit = 0;
                                                    for (int i = 0; i < receiveBuffer.length; i++) {
                                                        if (ByteUtils.toUnsigned(receiveBuffer[i]) == 0xff) {
                                                            hit = i;
                                                        }
                                                    }
                                                    try {
                                                        hwVersion = new String(Arrays.copyOfRange(receiveBuffer, hit + 1, hit + 14), "UTF-8");
                                                        swVersion = new String(Arrays.copyOfRange(receiveBuffer, hit + 15, hit + 28), "UTF-8");
                                                        Log.e("abc", "hstr==" + hwVersion + "   sstr==" + swVersion);
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Runs only after both version strings are set,
                                                    // because the server reply is compared against them.
                                                    checkFirmwareUpdate();
                                                    break;
                                                // The whole frame is uploaded as hex to a path built
                                                // from the hex of the address bytes; the result is
                                                // only logged.
                                                case 0x8A:
                                                    JSONObject data = new JSONObject();
                                                    data.put("datas", bytesToHex(receiveBuffer));
                                                    HttpClient.post2("blue/data/" + bytesToHex(BleDataParser.addressToBytes(device.getAddress())),
                                                            data.toJSONString(), new BaseCallback() {
                                                                @Override
                                                                public void onSuccess(JSONObject object) {
                                                                    Log.e("abc", "pushdatasucces");
                                                                }

                                                                @Override
                                                                public void onError(Call call, String errorInfo) {
                                                                    Log.e("abc", "pushdataerror");
                                                                }
                                                            });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onResponse(int code) {
                                        // On the first confirmation after a connect, the callback
                                        // thread waits one second and then reads the read
                                        // characteristic, and readResponse carries on from there.
                                        // Later confirmations only log.
                                        if (!notifyOpened) {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            BleClient.getInstance().read(extraDevice.getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.READ_CHAR), readResponse);
                                        }
                                        notifyOpened = true;
                                        Log.e("abc", "打开==notify");
                                    }
                                });
                break;

            case BluetoothDevice.ACTION_ACL_DISCONNECTED://连接断开
                if ("Smart_LOCK".equals(device.getName())) {
                    SmartApplication.setPid(1);
                    SmartApplication.ismyble = false;
                    Toast.makeText(context, "蓝牙设备:" + device.getName() + "已断开", Toast.LENGTH_SHORT).show();
                    if (SmartApplication.getBluetoothState() != null) {
                        SmartApplication.getBluetoothState().setImageResource(R.drawable.lanya);
                    }
                    try {
                        SmartApplication.setDevice(null);
                        SmartApplication.setConnect(false);
                        // Reconnects to the address saved at connect time, upper-cased; a result
                        // code of 0 counts as success and sets ismyble.
                        final String address = SmartApplication.getBleAddress();
                        if (address != null) {
                            String add = address.toUpperCase();
                            BleClient.getInstance().connect(add, new BleConnectResponse() {
                                @Override
                                public void onResponse(int code, BleGattProfile data) {
                                    if (code == 0) {
                                        SmartApplication.ismyble = true;
                                    }
                                    Log.e("abc", "重连code" + code);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // no break: the adapter state extra is checked as well

            case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关状态
                // When the intent has no EXTRA_STATE, as with a disconnect that fell through, the
                // default 0 matches neither STATE_ON nor STATE_OFF, so nothing more runs.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:         // 蓝牙已开启
                        startSearch();
                        Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                        break;
                    case BluetoothAdapter.STATE_OFF:        // 蓝牙已关闭

                        if (SmartApplication.getBluetoothState() != null) {
                            SmartApplication.getBluetoothState().setImageResource(R.drawable.lanya);
                        }
                        try {
                            SmartApplication.setDevice(null);
                            SmartApplication.setConnect(false);
                            BluetoothUnbinder.unbind(device.getClass(), device);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // pid goes back to 1, the same value set on disconnect.
                        SmartApplication.setPid(1);
                        Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Attaches to the activity on top of ActivityStack; the bar is determinate and gets its
     * maximum only when the download finishes.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(ActivityStack.getInstance().peek());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("升级提示");
        progressDialog.setMessage("当前升级进度:");
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The server reply gives url, hwversion and swversion. The prompt appears only when the
     * hardware versions match and the software versions differ in any way, not only when the
     * server's is newer.
     */
    private void checkFirmwareUpdate() {

        HttpClient.get("firmwareupdate?type=D3S",
                new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        firmwareUrl = object.getString("url");
                        serverHwVersion = object.getString("hwversion");
                        Log.e("abc", "hwversion==" + serverHwVersion);
                        serverSwVersion = object.getString("swversion");
                        Log.e("abc", "swversion==" + serverSwVersion);
                        if (serverHwVersion.equals(hwVersion) && !swVersion.equals(serverSwVersion)) {
                            // Confirming closes the prompt and starts the download from the URL
                            // saved in this reply.
                            updateDialog = new CustomDialog(ActivityStack.getInstance().peek(), "发现锁的新版本，是否升级？") {
                                @Override
                                public void EnsureEvent() {
                                    super.EnsureEvent();
                                    this.dismiss();
                                    Log.e("abc", "去升级");
                                    downloadFirmware(ActivityStack.getInstance().peek(), firmwareUrl);
                                }
                            };
                            updateDialog.show();
                        }
                    }

                    @Override
                    public void onError(Call call, String errorInfo) {
                        // Shows the server's error text as is.
                        Toast.makeText(com.inuker.bluetooth.library.utils.BluetoothUtils.getContext(), errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only logs the scan's lifecycle; found devices are not used here.
     */
    private final SearchResponse searchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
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

    private void startSearch() {
        Log.e("abc", "start search");
        // BLE scan of 5000 ms, run 10 times.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 10).build();
        BleClient.getInstance().search(request, searchResponse);
    }

    /**
     * Non-zero read codes are ignored. On success the read value, the address bytes, the current
     * time and an 8-byte salt (4 time bytes then 4 zero bytes) go into PacketBuilder.build, and
     * the result is split into write-sized packets.
     */
    private final BleReadResponse readResponse = new BleReadResponse() {
        @Override
        public void onResponse(int code, byte[] data) {
            handleRead(code, data);
        }

        public void handleRead(int code, byte[] data) {
            if (code == 0) {
                try {
                    Log.e("abc", com.inuker.bluetooth.library.utils.ByteUtils.byteToString(data));
                    Log.e("abc", bytesToHex(data) + "      str==" + com.inuker.bluetooth.library.utils.ByteUtils.byteToString(data));
                    Log.e("abc", "蓝牙地址" + ByteUtils.toHexString(BleDataParser.addressToBytes(device.getAddress())));
                    int now = (int) (new Date().getTime() / 1000);
                    byte[] nowData = ByteUtils.intToBytes(now);
                    byte[] salt = ByteUtils.concat(nowData, new byte[]{0x00, 0x00, 0x00, 0x00});
                    final List<byte[]> arr = BleDataParser.splitPackets(PacketBuilder.build(
                            BleDataParser.addressToBytes(device.getAddress()), data, salt, nowData, now));
                    // Writes run on a new thread in list order with 200 ms between them; each
                    // write result is only logged and nothing is resent.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < arr.size(); i++) {
                                Log.e("abc", "发送" + i + "     " + ByteUtils.toHexString(arr.get(i)));
                                BleClient.getInstance().write(device.getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.WRITE_CHAR), arr.get(i), new BleWriteResponse() {
                                    @Override
                                    public void onResponse(int code) {
                                        Log.e("abc", "code==" + code);
                                    }
                                });
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    // Any failure while building the packets is logged, and nothing is written.
                    Log.e("abc", e.getMessage());
                }
            }
        }
    };


    /**
     * OkHttp delivers these callbacks on a background thread, so dialog and toast work is posted
     * to the main looper.
     */
    public void downloadFirmware(final Context context, String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("abc", "netstatus==" + e.toString());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(com.inuker.bluetooth.library.utils.BluetoothUtils.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 counts as success; any other code closes the response and shows a
                // network error.
                if (response.code() == 200) {
                    InputStream is = null;
                    try {
                        is = response.body().byteStream();
                        Log.e("abc", "issize==" + is.available());
                        int len;
                        // Reads the whole body into memory 100 bytes at a time until read returns
                        // -1.
                        int buff = 100;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] b = new byte[buff];
                        while ((len = is.read(b, 0, buff)) > 0) {
                            baos.write(b, 0, len);
                        }
                        Log.e("abc", "buffsize==" + baos.size());
                        // From this point the 0xE1 branch of onNotify serves chunks from this
                        // image.
                        firmwareData = baos.toByteArray();
                        Log.e("abc", "downloadLen===" + firmwareData.length);
                        // Posted to the main thread because the dialog is a view, and shown only
                        // if it is not already open.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("abc", "progress==" + firmwareData.length);
                                progressDialog.setMax(firmwareData.length);
                                if (!progressDialog.isShowing()) {
                                    progressDialog.show();
                                }
                            }
                        });
                        // Runs on the HTTP thread straight after the post, without waiting for the
                        // dialog to appear.
                        sendFirmwareInfo();
                    } catch (Exception e) {
                        // Any exception during the read closes the dialog and reports the upgrade
                        // as failed.
                        Log.e("abc", "download erorr" + e.getMessage());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(com.inuker.bluetooth.library.utils.BluetoothUtils.getContext(), "升级失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } finally {
                        if (is != null)
                            is.close();
                    }
                } else {
                    Log.e("abc", "下载文件code" + response.code());
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(com.inuker.bluetooth.library.utils.BluetoothUtils.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends to the device stored in SmartApplication the server's version strings, not the lock's,
     * along with the image length and the byte sum, both turned to bytes through
     * ByteUtils.intToBytes.
     */
    private void sendFirmwareInfo() {
        final BleCardCommander commander = new BleCardCommander();
        checksum = 0;
        for (int i = 0; i < firmwareData.length; i++) {
            checksum += ByteUtils.toUnsigned(firmwareData[i]);
        }
        commander.sendUpdateInfo(SmartApplication.getDevice().getAddress(), serverHwVersion, serverSwVersion, ByteUtils.intToBytes(firmwareData.length),ByteUtils.intToBytes(checksum));
    }

    /**
     * Two lowercase hex digits per byte with no separators, e.g. {0x0A, 0xFF} gives "0aff"; an
     * empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            String sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() == 1) {
                sTemp = "0" + sTemp;
            }
            result = result + sTemp;
        }
        return result;
    }
}
