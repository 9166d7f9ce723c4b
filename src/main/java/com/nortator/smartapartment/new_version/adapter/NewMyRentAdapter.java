/*
 * Shows rented rooms grouped under a title. Each outer row binds one group from mdata, and a
 * checkbox shows or hides a grid of that group's "array" rooms, which NewMyRentGridAdapter binds.
 * Tapping a room is refused while its timestatus is 0. Otherwise, for a room with an "addr" (and,
 * on rooms with ishandle 0, a nonzero checkintype), it either drops a connected device whose
 * address differs, or, when nothing is connected, connects directly or scans first. It then opens
 * the check-in screen for rooms with ishandle 0 and the house settings screen for the rest. The
 * fields object and mScanObject carry the tapped room to the scan callback.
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
import com.nortator.smartapartment.new_version.me.activity.ather.BanliRuZhuActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.new_version.util.MyGridView;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class NewMyRentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds one JSONObject per group, with "apartmenttype" as its title and "array" as its rooms.
     * It starts empty so getCount returns 0 before setData.
     */
    private JSONArray mdata = null;
    Dialog dialog;
    /**
     * Maps each outer position to whether its grid is shown. get returns false for positions never
     * clicked, so groups start collapsed. The state belongs to the position and not to the group,
     * so it stays at the same positions after setData.
     */
    private final SparseBooleanArray mExpanded = new SparseBooleanArray();

    public NewMyRentAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    /**
     * Returns the live array, not a copy, so edits made through it show only after
     * notifyDataSetChanged.
     */
    public JSONArray getData() {
        return this.mdata;
    }

    /**
     * Replaces the whole list and redraws it. A null argument makes the next getCount throw a
     * NullPointerException.
     */
    public void setData(JSONArray data) {
        this.mdata = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the data is replaced.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_new_my_house, null);
        }
        final MyGridView gv_house = (MyGridView) ViewCache.findCachedView(view, R.id.gv_house);
        // A new grid adapter is built on every bind, recycled rows included, so no room data
        // carries over from the group the row showed before.
        final NewMyRentGridAdapter adapter = new NewMyRentGridAdapter(mContext);
        // The listener is set again on each bind and captures this bind's i, so a tap on a
        // recycled row reads the group it shows now.
        gv_house.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The room is read at tap time and kept in the shared field, because searchDevice
                // copies it from there.
                object = mdata.getJSONObject(i).getJSONArray("array").getJSONObject(position);
                //判断是否过了入住时间
                if (object.getIntValue("timestatus") == 0) {
                    ToastUtils.showToast(mContext, "未到入住时间，无法操作");
                    return;
                }
                Log.e("abc", "checking==" + object.getIntValue("checkintype"));
                // When checkintype is 0 the Bluetooth steps are skipped, but the check-in screen
                // still opens below.
                if (object.getIntValue("ishandle") == 0) {//未办理
                    if (object.getIntValue("checkintype") != 0) {
                        SpUtils.putString(mContext, "device_type", object.getString("model"));
                        // The connected device's address goes through addressToBytes and
                        // bytesToHex before both sides are uppercased and compared. On a mismatch
                        // the room's address, in MAC form, is stored with setBleAddress and the
                        // current device is disconnected. This branch makes no connect call.
                        if (SmartApplication.isConnect()) {
                            // TextUtils.isEmpty also catches a missing "addr", so such rooms skip
                            // all Bluetooth work and only navigate.
                            if (!TextUtils.isEmpty(object.getString("addr"))) {
                                if (!BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(object.getString("addr").toUpperCase())) {
                                    Log.e("abc", "去断开");
                                    SmartApplication.setBleAddress(BleDataParser.toMacAddress(object.getString("addr")));
                                    BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(object.getString("addr"))) {
                                boolean ischecked = false;
                                // This loop's i shadows the row position only inside the loop; the
                                // room was already read with the outer i. The loop does not break,
                                // but the result is the same because ischecked only turns true.
                                for (int i = 0; i < SmartApplication.getBluetoothList().size(); i++) {
                                    SearchResult searchResult = SmartApplication.getBluetoothList().get(i);
                                    Log.e("abcd", BleDataParser.toMacAddress(object.getString("addr")).toUpperCase() + "====" + searchResult.getAddress());
                                    // Only the room side is uppercased; the cached scan address is
                                    // compared as stored.
                                    if (BleDataParser.toMacAddress(object.getString("addr")).toUpperCase().equals(searchResult.getAddress())) {
                                        ischecked = true;
                                    }
                                }
                                Log.e("abc", "拿来的==" + ischecked + "   " + object.getString("addr").toUpperCase());
                                // A device already in the cached list is connected at once.
                                // Otherwise a scan starts, and its callback connects to the room
                                // it copied from object.
                                if (ischecked) {
                                    bleconnect(object);
                                } else {
                                    searchDevice();
                                }
                            }
                        }
                    }
                    // Navigation does not wait for the connect or scan callbacks, so the new
                    // screen may open before any connection exists.
                    Intent ruzhu = new Intent(mContext, BanliRuZhuActivity.class);
                    ruzhu.putExtra("id", object.getString("orderid"));
                    ruzhu.putExtra("roomid", object.getString("roomid"));
                    ruzhu.putExtra("signal", object.getString("signal"));
                    ruzhu.putExtra("lockuserid", object.getString("lockuserid"));
                    ruzhu.putExtra("checkintype", object.getIntValue("checkintype"));
                    ruzhu.putExtra("endtime", object.getString("endtime"));
                    ruzhu.putExtra("ischeckin", object.getIntValue("ischeckin"));
                    mContext.startActivity(ruzhu);
                } else {//已办理
                    // For handled rooms the three meter and door status ints are saved as one JSON
                    // string. getIntValue yields 0 for a missing key, so a room lacking all three
                    // saves {"watermeterstatus":0,"ammeterstatus":0,"doorcontrolstatus":0}.
                    SpUtils.putString(mContext, "device_type", object.getString("model"));
                    JSONObject object1 = new JSONObject();
                    object1.put("watermeterstatus", object.getIntValue("watermeterstatus"));
                    object1.put("ammeterstatus", object.getIntValue("ammeterstatus"));
                    object1.put("doorcontrolstatus", object.getIntValue("doorcontrolstatus"));
                    SpUtils.putString(mContext, "other_device_info", object1.toJSONString());

                    Log.e("abc", "type==" + object.getString("model"));
                    // These are the same Bluetooth steps as in the unhandled branch, but without
                    // the checkintype condition.
                    if (SmartApplication.isConnect()) {
                        if (!TextUtils.isEmpty(object.getString("addr"))) {
                            if (!BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(object.getString("addr").toUpperCase())) {
                                Log.e("abc", "去断开");
                                SmartApplication.setBleAddress(BleDataParser.toMacAddress(object.getString("addr")));
                                BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(object.getString("addr"))) {
                            boolean ischecked = false;
                            for (int i = 0; i < SmartApplication.getBluetoothList().size(); i++) {
                                SearchResult searchResult = SmartApplication.getBluetoothList().get(i);
                                Log.e("abcd", BleDataParser.toMacAddress(object.getString("addr")).toUpperCase() + "====" + searchResult.getAddress());
                                if (BleDataParser.toMacAddress(object.getString("addr")).toUpperCase().equals(searchResult.getAddress())) {
                                    ischecked = true;
                                }
                            }
                            Log.e("abc", "拿来的==" + ischecked + "   " + object.getString("addr").toUpperCase());
                            if (ischecked) {
                                bleconnect(object);
                            } else {
                                searchDevice();
                            }
                        }
                    }

                    Intent house = new Intent();
                    Log.e("abc", object.toJSONString());
                    house.putExtra("HouseId", object.getString("id"));
                    house.putExtra("Identity", object.getString("identity"));
                    house.putExtra("locktype", object.getIntValue("locktype"));
                    house.putExtra("room_num", object.getString("roomid"));
                    house.putExtra("LockStatus", object.getString("lockstatus"));
                    house.putExtra("housemanager", 1);
                    house.putExtra("lockuserid", object.getString("lockuserid"));
                    house.putExtra("endtime", object.getString("endtime"));
                    house.putExtra("signal", object.getString("signal"));
                    house.putExtra("addr", object.getString("addr"));
                    // This empty value is replaced by the later put of the room's "orderid", so
                    // the settings screen receives the real one.
                    house.putExtra("orderid", "");
                    house.putExtra("house_title", object.getString("title"));
                    house.putExtra("stewardphone", object.getString("stewardphone"));
                    house.putExtra("type", object.getIntValue("type"));
                    house.putExtra("orderid", object.getString("orderid"));
                    house.setClass(mContext, NewMyhouseSettingActivity.class);
                    mContext.startActivity(house);
                }

            }
        });
        // The grid gets its adapter before the data. setData at the end of getView calls
        // notifyDataSetChanged, which redraws the grid with this group's rooms.
        gv_house.setAdapter(adapter);
        TextView txt_house_title = (TextView) ViewCache.findCachedView(view, R.id.txt_house_title);
        txt_house_title.setText(mdata.getJSONObject(i).getString("apartmenttype"));
        final CheckBox cb_check = (CheckBox) ViewCache.findCachedView(view, R.id.cb_check);
        // Grid visibility follows the checkbox. A click records the group's state and calls
        // notifyDataSetChanged(), which re-runs getView and applies the new checked state here.
        cb_check.setChecked(mExpanded.get(i));
        if (cb_check.isChecked()) {
            gv_house.setVisibility(View.VISIBLE);
        } else {
            gv_house.setVisibility(View.GONE);
        }
        // The click listener uses the captured i, not this tag, to know its group.
        cb_check.setTag(i);
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked already gives the
                // new state to store.
                mExpanded.put(i, cb_check.isChecked());
                notifyDataSetChanged();
            }
        });
        // The group's "array" is handed over as is. A group without that key passes null, which
        // makes the grid adapter's getCount throw.
        adapter.setData(mdata.getJSONObject(i).getJSONArray("array"));
        return view;
    }

    /**
     * The last room tapped in any group. searchDevice() copies it for mSearchResponse, so it must
     * be set before searchDevice() runs.
     */
    JSONObject object;

    /**
     * The room the current scan was started for.
     */
    private JSONObject mScanObject;

    /**
     * 搜索回调
     */
    BluetoothClient mClient;
    /**
     * Scan callback. It connects and stops the scan for the first found device whose address
     * matches the "addr" of the room the scan was started for. Both sides are uppercased before comparing.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            com.inuker.bluetooth.library.utils.BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(final SearchResult result) {
            // mScanObject is used instead of object, so tapping another room during a scan does
            // not change the scan's target. Devices that do not match are only logged, and the
            // scan runs on until a match or the end of the request.
            if (result.getAddress().toUpperCase().equals(BleDataParser.toMacAddress(mScanObject.getString("addr").toUpperCase()))) {
                Log.e("abc", "jinlaile");
                bleconnect(mScanObject);
                // Stopping right after the connect call keeps one scan from starting more than one
                // connection to the same room.
                mClient.stopSearch();
            }
            Log.e("abc", "resever==" + result.getAddress());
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

    /**
     * 搜索蓝牙设备
     **/
    private void searchDevice() {
        // The room is copied here so the callback keeps the room this scan was started for.
        mScanObject = object;
        mClient = new BluetoothClient(mContext);
        //定义搜索规则
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(3000, 4).searchBluetoothLeDevice(2000).build();
        //开始搜索
        mClient.search(request, mSearchResponse);
    }

    /**
     * 连接蓝牙
     */
    private void bleconnect(JSONObject object) {
        // Connecting is retried up to 3 times with 20000 ms per try, and service discovery up to 3
        // times with 10000 ms per try.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();
        // Here the room address is converted to MAC form first and then uppercased, the same
        // target that the scan callback matches.
        BleClient.getInstance().connect(BleDataParser.toMacAddress(object.getString("addr")).toUpperCase(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                onConnectResult(code, data);
            }

            public void onConnectResult(int code, BleGattProfile profile) {
                // Code 0 means connected. The search stopped here belongs to the shared BleClient,
                // not to the mClient that searchDevice made, and ismyble is set to true. Any other
                // code is only logged.
                if (code == 0) {
                    Log.e("abc", "连接");
                    BleClient.getInstance().stopSearch();
                    SmartApplication.ismyble = true;
                } else {
                    Log.e("abc", "connectcode==" + code);
                }
            }
        });
    }
}
