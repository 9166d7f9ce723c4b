// Stand-in for the BLE library's BluetoothClient. No lock hardware can be reached here: a search
// starts, finds no device and stops when its scan time is over; connect, notify, read and write
// answer REQUEST_FAILED. Answers come on the main thread, as with the library.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.UUID;

public class BluetoothClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SearchResponse mSearchResponse;
    private final Runnable mSearchStop = new Runnable() {
        @Override
        public void run() {
            SearchResponse response = mSearchResponse;
            mSearchResponse = null;
            if (response != null) {
                response.onSearchStopped();
            }
        }
    };

    public BluetoothClient(Context context) {
        BluetoothUtils.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        mSearchResponse = response;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSearchResponse == response) {
                    response.onSearchStarted();
                }
            }
        });
        mHandler.postDelayed(mSearchStop, request.getDuration());
    }

    public void stopSearch() {
        SearchResponse response = mSearchResponse;
        mSearchResponse = null;
        mHandler.removeCallbacks(mSearchStop);
        if (response != null) {
            response.onSearchCanceled();
        }
    }

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, null, response);
    }

    /**
     * The options are ignored here. The library uses their retries and time-outs when it connects.
     */
    public void connect(String mac, BleConnectOptions options, final BleConnectResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(Constants.REQUEST_FAILED, null);
            }
        });
    }

    /**
     * Empty in this stub, whereas the library closes its connection to that device.
     */
    public void disconnect(String mac) {
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(Constants.REQUEST_FAILED);
            }
        });
    }

    public void read(String mac, UUID service, UUID character, final BleReadResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(Constants.REQUEST_FAILED, null);
            }
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(Constants.REQUEST_FAILED);
            }
        });
    }
}
