/*
 * Shows apartment groups, each with a title row, an expand CheckBox and a nested grid of rooms
 * taken from the group's "array". Tapping a room first saves its model and its meter and door
 * status flags to shared preferences. It then works on Bluetooth: if a device is connected and its
 * address differs from the room's "addr", it records the room's address and disconnects. If
 * nothing is connected, it connects at once when the address is in the application's scan list, or
 * else starts a scan that connects when the device turns up. After that it opens the room settings
 * screen with the room's fields whether or not the Bluetooth step succeeded. The fields object,
 * mSearchTarget, mClient and mExpanded are shared between binding and these callbacks.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.ble.BleDataParser;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.new_version.util.MyGridView;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class NewMyHouseAdapter extends BaseAdapter {

    /**
     * Group rows; each element must hold an "apartmenttype" title and an "array" of room objects
     * for getView and the click handler.
     */
    private JSONArray mdata = null;
    private Context mContext;
    JSONObject object;
    JSONObject mSearchTarget;
    Dialog dialog;
    /**
     * Expanded flag per group position; positions never put here read as false, so every group
     * starts collapsed.
     */
    private final SparseBooleanArray mExpanded = new SparseBooleanArray();

    public NewMyHouseAdapter(Context pContext) {
        this.mContext = pContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return this.mdata;
    }

    /**
     * Replaces the reference without copying and re-binds. Expanded flags are kept by position, so
     * they stay attached to whichever group now sits at that index.
     */
    public void setData(JSONArray pData) {
        this.mdata = pData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every view below must be reset on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_my_house, null);
        }

        MyGridView gridView = ViewCache.findCachedView(convertView, R.id.gv_house);
        // A new grid adapter is made on every bind, so a recycled row never shows the rooms of the
        // group it held before.
        final NewMyhouseGridAdapter adapter = new NewMyhouseGridAdapter(mContext);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Kept in the field rather than a local. A scan copies it into mSearchTarget when
                // it starts, so a later tap does not change the target of a scan that is still
                // running.
                object = mdata.getJSONObject(position).getJSONArray("array").getJSONObject(position1);


                // Written before any Bluetooth work, so the preference is updated even when the
                // connect or scan never completes.
                SpUtils.putString(mContext ,"device_type" , object.getString("model"));

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("watermeterstatus" , object.getIntValue("watermeterstatus"));
                jsonObject.put("ammeterstatus" ,  object.getIntValue("ammeterstatus"));
                jsonObject.put("doorcontrolstatus",object.getIntValue("doorcontrolstatus"));

                SpUtils.putString(mContext,"other_device_info" ,jsonObject.toJSONString());

                Log.e("abc","type=="+object.getString("model"));

                // The connect and scan calls below return at once and report later; the settings
                // screen is started straight after them without waiting for a result.
                if (SmartApplication.isConnect()) {
                    if (!TextUtils.isEmpty(object.getString("addr"))) {
                        // The connected device's address is passed through addressToBytes and
                        // bytesToHex, then compared with the room's "addr" with case ignored on
                        // both sides. When they match, nothing is done and the existing connection
                        // is kept.
                        if (!BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(object.getString("addr").toUpperCase())) {
                            Log.e("abc", "去断开");
                            // The room's address, in MAC form, is stored before the disconnect is
                            // issued, so it is already set when the disconnect takes effect.
                            SmartApplication.setBleAddress(BleDataParser.toMacAddress(object.getString("addr")));//添加一下当前连接设备的对象
                            BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                        }
                    }
                } else {
                    // A room with an empty or missing "addr" skips Bluetooth entirely and goes
                    // straight to the settings screen.
                    if (!TextUtils.isEmpty(object.getString("addr"))) {
                        boolean ischecked = false;
                        // Every entry is checked with no early exit; ischecked ends true if any
                        // entry matches. Only the room side is upper-cased here, so the listed
                        // address has to be upper case already to match.
                        for (int j = 0; j < SmartApplication.getBluetoothList().size(); j++) {
                            SearchResult result = SmartApplication.getBluetoothList().get(j);
                            Log.e("abcd" , BleDataParser.toMacAddress(object.getString("addr")).toUpperCase() + "====" + result.getAddress());
                            if (BleDataParser.toMacAddress(object.getString("addr")).toUpperCase().equals(result.getAddress())) {
                                ischecked = true;
                            }
                        }

                        Log.e("abc", "拿来的==" + ischecked + "   " + object.getString("addr").toUpperCase());

                        if (ischecked) {
                            bleconnect(object);
                        } else {
                            // Set before the scan starts because mSearchResponse reads the target
                            // from this field, not from a parameter.
                            mSearchTarget = object;
                            searchDevice();
                        }
                    }
                }
                Intent intent = new Intent();
                Log.e("abc" ,object.toJSONString());
                // All fields are read from the tapped room; missing keys come through as null
                // strings, or 0 for locktype.
                intent.putExtra("HouseId", object.getString("id"));
                intent.putExtra("Identity", object.getString("identity"));
                intent.putExtra("locktype", object.getIntValue("locktype"));
                intent.putExtra("room_num", object.getString("roomid"));
                intent.putExtra("LockStatus", object.getString("lockstatus"));
                intent.putExtra("housemanager", 1);
                intent.putExtra("lockuserid", object.getString("lockuserid"));
                intent.putExtra("endtime", object.getString("endtime"));
                intent.putExtra("signal", object.getString("signal"));
                intent.putExtra("addr", object.getString("addr"));
                // This screen always passes housemanager 1 and an empty orderid.
                intent.putExtra("orderid" ,"");
                intent.putExtra("house_title" , object.getString("title"));
                intent.setClass(mContext, NewMyhouseSettingActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The adapter is attached before setData fills it; setData then notifies the grid to draw
        // the rooms.
        gridView.setAdapter(adapter);


        // Found through ViewCache, which keeps lookups per row so that recycled rows skip repeated
        // searches.
        TextView txt_house_title = ViewCache.findCachedView(convertView, R.id.txt_house_title);
        txt_house_title.setText(mdata.getJSONObject(position).getString("apartmenttype"));

        CheckBox cb_check = ViewCache.findCachedView(convertView, R.id.cb_check);
        // The expanded state is kept per group position and restored on the CheckBox. Its click
        // records the new state and re-binds the list so that this check runs again.
        cb_check.setChecked(mExpanded.get(position));
        if (cb_check.isChecked()) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
        // The tag holds the position from the latest bind, so a recycled CheckBox writes to the
        // right group's flag.
        cb_check.setTag(position);
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded.put((Integer) v.getTag(), ((CheckBox) v).isChecked());
                notifyDataSetChanged();
            }
        });
        // The group's "array" is passed by reference, and the click handler reads the same array
        // again by position.
        adapter.setData(mdata.getJSONObject(position).getJSONArray("array"));

        return convertView;
    }


    /**
     * Replaced on every searchDevice call, so stopSearch in the response acts on the most recent
     * scan's client.
     */
    BluetoothClient mClient;
    /**
     * A single response instance is shared by every scan, which is why it reads the target from
     * mSearchTarget.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // Compares against the address of the room this scan was started for. On a match the
            // connect is started before the scan is stopped.
            String mac = BleDataParser.toMacAddress(mSearchTarget.getString("addr").toUpperCase());
            // The found address is upper-cased, and the target is converted to MAC form after
            // upper-casing, so the comparison ignores case on both sides.
            if (device.getAddress().toUpperCase().equals(mac)) {
                Log.e("abc", "jinlaile");
                bleconnect(mSearchTarget);
                mClient.stopSearch();
            }

            // Logged for every device found, matching or not.
            Log.e("abc", "resever==" + device.getAddress());
        }

        @Override
        public void onSearchStopped() {
            Log.e("abc", "MainActivity.onSearchStopped");
        }

        @Override
        public void onSearchCanceled() {
            Log.e("abc", "MainActivity.onSearchCanceled");
        }
    };

    //搜索设备
    private void searchDevice() {
        // A new client is made for each scan rather than reusing BleClient, which handles the
        // connect calls.
        mClient = new BluetoothClient(mContext);
        // In this library's request builder, the first step scans BLE for 3000 ms repeated 4 times
        // and the second adds one 2000 ms BLE pass, about 14 seconds in all unless stopSearch ends
        // it early on a match.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 4)
                .searchBluetoothLeDevice(2000)
                .build();

        mClient.search(request, mSearchResponse);//开始搜索设备
    }


    //连接设备
    private void bleconnect(JSONObject object) {
        // Up to 3 connect retries, each with a 20000 ms timeout, and up to 3 service discovery
        // retries at 10000 ms each before a failure code is reported.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();

        // The room's stored address is converted to MAC form and upper-cased, the same form used
        // when matching scan results.
        BleClient.getInstance().connect(BleDataParser.toMacAddress(object.getString("addr")).toUpperCase(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                handleConnectResult(code, data);
            }

            public void handleConnectResult(int code, BleGattProfile profile) {
                // 0 表示连接成功
                if (code == 0) {
                    Log.e("abc", "连接");
                    // On success, any scan on the shared client is stopped and the application
                    // flag is set. Any other code is only logged, so the flag keeps its previous
                    // value.
                    BleClient.getInstance().stopSearch();
                    SmartApplication.ismyble = true;
                } else {
                    Log.e("abc", "connectcode==" + code);
                }
            }
        });
    }
}
