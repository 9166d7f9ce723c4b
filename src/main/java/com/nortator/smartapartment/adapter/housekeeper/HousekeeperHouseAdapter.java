/*
 * Shows the user's houses as list rows backed by a fastjson array, one JSONObject per row, with
 * lock battery, signal, Bluetooth flag, role, title, room number, logo and rental status. Tapping
 * a row's buttons opens the settings, cleaning or unlock screens, passing the tapped item's fields
 * as Intent extras. Before the settings or new-lock screen opens, the adapter steers the app-wide
 * BLE connection in SmartApplication toward that row's lock. It disconnects a different connected
 * device, connects directly when the lock is already in the shared scan list, or else starts a new
 * scan whose callback connects when the address appears. settingObject carries the tapped item
 * from the click handler to that scan callback.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.ble.BleDataParser;
import com.nortator.smartapartment.new_version.me.activity.open_lock.NewLockActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.OldLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.CallCleanerActivity;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.ui.housekeeper.AroundServiceActivity;
import com.nortator.smartapartment.ui.housekeeper.SettingsLockActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;

public class HousekeeperHouseAdapter extends BaseAdapter {
    Context mContext;
    private JSONArray mdata = null;
    BluetoothAdapter adapter;
    LayoutInflater mInflater;
    /**
     * Assigned by the settings and unlock clicks before searchDevice can run, and read by the scan
     * callback, so a scan only ever matches the most recently tapped row; it stays null until the
     * first such click.
     */
    private JSONObject settingObject;//设置的房源数据

    /**
     * Starts with an empty array, so getCount returns 0 until setData is called.
     */
    public HousekeeperHouseAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
        adapter = BluetoothAdapter.getDefaultAdapter();
        mInflater = LayoutInflater.from(mContext);
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * With flag true, the caller's array itself becomes the backing data. With flag false, only
     * its first two items are kept, so the caller must pass at least two entries; for example,
     * five houses with flag false show two rows.
     */
    public void setData(JSONArray data, boolean flag) {
        if (flag) {
            mdata = data;
        } else {
            mdata = new JSONArray();
            mdata.add(data.getJSONObject(0));
            mdata.add(data.getJSONObject(1));
        }
        notifyDataSetChanged();
    }

    /**
     * Connects asynchronously to the item's lock, converting "addr" with toMacAddress and
     * uppercasing the result. It allows up to 3 connect retries at 20 s each and 3
     * service-discovery retries at 10 s each. The click handlers open their screen right after
     * calling this, without waiting for the result.
     */
    private void bleconnect(JSONObject item) {
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();
        BleClient.getInstance().connect(BleDataParser.toMacAddress(item.getString("addr")).toUpperCase(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile o) {
                handleConnect(code, o);
            }

            public void handleConnect(int code, BleGattProfile profile) {
                // Code 0 is treated as success: any running BleClient search is stopped and
                // SmartApplication.ismyble is set; any other code is only logged.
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

    /**
     * Recycled rows reuse the holder stored in the view's tag, so every view state set for one
     * item has to be set again for the next. Listeners are reassigned on each call, so a recycled
     * row's clicks capture the current item.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_housekeeper_rental_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final JSONObject item = mdata.getJSONObject(i);
        // fastjson's getIntValue gives 0 for a missing key, so a row without battery data shows
        // "0%" and the empty battery icon.
        holder.txt_battery.setText(item.getIntValue("battery") + "%");
        holder.txt_net_wifi_num.setText(item.getIntValue("signal") + "");
        if (0 == item.getIntValue("bluetooth")) {
            holder.img_blue_tooth.setVisibility(View.GONE);
        } else {
            holder.img_blue_tooth.setVisibility(View.VISIBLE);
        }
        // Battery bands are upper-inclusive: 81–100 gives the full icon, 61–80 the 80 icon, and so
        // on down to 6–20. Values of 5 or below, or above 100, fall through to icon_battery_0; for
        // example, 80 shows icon_battery_80 and 101 shows icon_battery_0.
        if (item.getIntValue("battery") > 80 && item.getIntValue("battery") <= 100) {
            holder.img_battery.setImageResource(R.drawable.icon_battery_100);
        } else if (item.getIntValue("battery") > 60 && item.getIntValue("battery") <= 80) {
            holder.img_battery.setImageResource(R.drawable.icon_battery_80);
        } else if (item.getIntValue("battery") > 40 && item.getIntValue("battery") <= 60) {
            holder.img_battery.setImageResource(R.drawable.icon_battery_60);
        } else if (item.getIntValue("battery") > 20 && item.getIntValue("battery") <= 40) {
            holder.img_battery.setImageResource(R.drawable.icon_battery_40);
        } else if (item.getIntValue("battery") > 5 && item.getIntValue("battery") <= 20) {
            holder.img_battery.setImageResource(R.drawable.icon_battery_20);
        } else {
            holder.img_battery.setImageResource(R.drawable.icon_battery_0);
        }
        // Signal steps by two: 8 and up gives net5, 6–7 net4, 4–5 net3, 2–3 net2, and 1 or less
        // (including a missing value) net1; for example, signal 6 shows icon_net4.
        if (item.getIntValue("signal") > 7) {
            holder.img_net_wifi.setImageResource(R.drawable.icon_net5);
        } else if (item.getIntValue("signal") > 5) {
            holder.img_net_wifi.setImageResource(R.drawable.icon_net4);
        } else if (item.getIntValue("signal") > 3) {
            holder.img_net_wifi.setImageResource(R.drawable.icon_net3);
        } else if (item.getIntValue("signal") > 1) {
            holder.img_net_wifi.setImageResource(R.drawable.icon_net2);
        } else {
            holder.img_net_wifi.setImageResource(R.drawable.icon_net1);
        }
        // Only identity 1 gets the authorized icon; every other value, including missing, gets the
        // plain landlord icon.
        if (item.getIntValue("identity") == 1) {
            holder.mType.setImageResource(R.drawable.housekeeper_landlord_shouquan);
        } else {
            holder.mType.setImageResource(R.drawable.housekeeper_landlord);
        }
        holder.mTitle.setText(item.getString("villagename"));
        holder.mNumber.setText("房间号码：" + item.getString("roomid"));
        ImageLoader.displayImage(mContext, mdata.getJSONObject(i).getString("logo"), holder.mLogo);

        // Text and colour are reset first because the view may be recycled; a status matching none
        // of the branches below, such as 2, leaves the label empty in the default colour.
        holder.tvStatus.setVisibility(View.VISIBLE);
        holder.tvStatus.setText("");
        holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.car_sevent_desc));
        if (item.getIntValue("status") == 1) {
            holder.mUnlock.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
            holder.tvStatus.setText("审核通过");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.car_sevent_desc));
        }
        if (item.getIntValue("status") == 0) {
            holder.tvStatus.setText("自住中");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.car_sevent_desc));
            holder.mUnlock.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
        }

        if (item.getIntValue("status") == 3) {
            holder.mUnlock.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
            holder.tvStatus.setText("空置中");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.little_red));
        }
        if (item.getIntValue("status") == 4) {
            holder.mUnlock.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
            holder.tvStatus.setText("出租中");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.new_car_phone));
        }
        // Status 5 sets no colour of its own, so it keeps the default colour from the reset above.
        if (item.getIntValue("status") == 5) {
            holder.mUnlock.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
            holder.tvStatus.setText("已下架");
        }
        if (item.getIntValue("status") == 6) {
            holder.mUnlock.setBackgroundColor(mContext.getResources().getColor(R.color.topic_color));
            holder.tvStatus.setText("已预定");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.new_car_phone));
        }

        //设置
        holder.mAuthorize.setImageResource(R.mipmap.housekeeper_lock_setting);
        // Saves the device model, plus the water, electricity and door flags as a JSON string,
        // through SpUtils for the settings screen. It then steers BLE toward this lock and opens
        // SettingsLockActivity.
        holder.mAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingObject = item;
                SpUtils.putString(mContext, "device_type", item.getString("model"));
                JSONObject mJSONObject = new JSONObject();
                mJSONObject.put("watermeterstatus", item.getIntValue("watermeterstatus"));
                mJSONObject.put("ammeterstatus", item.getIntValue("ammeterstatus"));
                mJSONObject.put("doorcontrolstatus", item.getIntValue("doorcontrolstatus"));
                SpUtils.putString(mContext, "other_device_info", mJSONObject.toJSONString());
                Log.e("abc", "type==" + item.getString("model"));
                // When a device is connected, its address is converted to hex and compared with
                // the item's addr ignoring case. On a mismatch, the wanted MAC is stored with
                // setBleAddress before the current device is disconnected. An empty addr skips all
                // BLE work.
                if (SmartApplication.isConnect()) {
                    if (!TextUtils.isEmpty(item.getString("addr"))) {
                        if (!(BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(item.getString("addr").toUpperCase()))) {
                            Log.e("abc", "去断开");
                            SmartApplication.setBleAddress(BleDataParser.toMacAddress(item.getString("addr")));
                            BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                        }
                    }
                } else {
                    // When nothing is connected, the shared scan list is searched for the item's
                    // uppercase MAC. This comparison is case-sensitive against the address as the
                    // scan stored it, and the loop keeps running after a match. A hit connects
                    // directly; a miss starts a new scan that connects once the device is found.
                    if (!TextUtils.isEmpty(item.getString("addr"))) {
                        boolean flag = false;
                        for (int k = 0; k < SmartApplication.getBluetoothList().size(); k++) {
                            SearchResult resever = SmartApplication.getBluetoothList().get(k);
                            Log.e("abcd", BleDataParser.toMacAddress(item.getString("addr")).toUpperCase() + "====" + resever.getAddress());
                            if (BleDataParser.toMacAddress(item.getString("addr")).toUpperCase().equals(resever.getAddress())) {
                                flag = true;
                            }
                        }
                        Log.e("abc", "拿来的==" + flag + "   " + item.getString("addr").toUpperCase());
                        if (flag) {
                            bleconnect(item);
                        } else {
                            searchDevice();
                        }
                    }
                }
                // The screen opens whatever the BLE outcome, since bleconnect and searchDevice
                // both return before any connection exists.
                Intent intent = new Intent();
                Log.e("abc", item.toJSONString());
                intent.putExtra("HouseId", item.getString("id"));
                intent.putExtra("Identity", item.getString("identity"));
                intent.putExtra("LockStatus", item.getString("lockstatus"));
                intent.putExtra("housemanager", 1);
                intent.putExtra("lockuserid", item.getString("lockuserid"));
                intent.putExtra("endtime", item.getString("endtime"));
                intent.putExtra("signal", item.getString("signal"));
                intent.putExtra("addr", item.getString("addr"));
                intent.putExtra("orderid", "");
                intent.putExtra("house_title",item.getString("title"));
                intent.setClass(mContext, SettingsLockActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The service button is hidden on every row; its listener would pass the item's
        // coordinates as strings to AroundServiceActivity.
        holder.mService.setVisibility(View.GONE);
        holder.mService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("longitude", item.getString("longitude"));
                intent.putExtra("latitude", item.getString("latitude"));
                intent.setClass(mContext, AroundServiceActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The cleaning button is hidden. The checked-out button takes the cleaning icon and opens
        // CallCleanerActivity for this house with an empty CleanId.
        holder.mCleaning.setVisibility(View.GONE);
        holder.mCheckedOut.setImageResource(R.mipmap.housekeeper_cleaning);
        holder.mCheckedOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("HouseId", item.getString("id"));
                intent.putExtra("CleanId", "");
                intent.setClass(mContext, CallCleanerActivity.class);
                mContext.startActivity(intent);
            }
        });
        // locktype 1 opens OldLockActivity with no BLE work. Any other value, including a missing
        // one (read as 0), saves the model, runs the same BLE steering as the settings button
        // without storing the device flags, and opens NewLockActivity.
        holder.mUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingObject = item;
                if (item.getIntValue("locktype") == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("HouseId", item.getString("id"));
                    intent.putExtra("room_num", item.getString("roomid"));
                    intent.setClass(mContext, OldLockActivity.class);
                    mContext.startActivity(intent);
                } else {
                    SpUtils.putString(mContext, "device_type", item.getString("model"));
                    if (SmartApplication.isConnect()) {
                        if (!TextUtils.isEmpty(item.getString("addr"))) {
                            if (!(BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(item.getString("addr").toUpperCase()))) {
                                SmartApplication.setBleAddress(BleDataParser.toMacAddress(item.getString("addr")));
                                BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getString("addr"))) {
                            boolean flag = false;
                            for (int k = 0; k < SmartApplication.getBluetoothList().size(); k++) {
                                SearchResult resever = SmartApplication.getBluetoothList().get(k);
                                Log.e("abcd", BleDataParser.toMacAddress(item.getString("addr")).toUpperCase() + "====" + resever.getAddress());
                                if (BleDataParser.toMacAddress(item.getString("addr")).toUpperCase().equals(resever.getAddress())) {
                                    flag = true;
                                }
                            }
                            if (flag) {
                                bleconnect(item);
                            } else {
                                searchDevice();
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("HouseId", item.getString("id"));
                    intent.setClass(mContext, NewLockActivity.class);
                    intent.putExtra("signal", item.getString("signal"));
                    intent.putExtra("lockuserid", item.getString("lockuserid"));
                    intent.putExtra("room_num", item.getString("roomid"));
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Replaced by a new client on each searchDevice call; the scan callback stops whichever client
     * was created last.
     */
    BluetoothClient mClient;

    /**
     * Builds a request of a 3000 ms BLE search repeated 4 times, followed by a 2000 ms BLE search.
     * Results go to mSearchResponse, which connects to settingObject's lock when it appears.
     */
    private void searchDevice() {
        mClient = new BluetoothClient(mContext);
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 4)
                .searchBluetoothLeDevice(2000)
                .build();
        mClient.search(request, mSearchResponse);
    }

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(final SearchResult device) {
            // Here addr is uppercased before toMacAddress, whereas the click handlers uppercase
            // after the conversion. On a match, the connection starts before this client's search
            // is stopped; devices that don't match are only logged.
            if (device.getAddress().toUpperCase().equals(BleDataParser.toMacAddress(settingObject.getString("addr").toUpperCase()))) {
                Log.e("abc", "jinlaile");
                bleconnect(settingObject);
                mClient.stopSearch();
            }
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

    /**
     * Its package-private fields are assigned by the generated binder during ButterKnife.bind in
     * the constructor, which runs when getView creates the row.
     */
    static class ViewHolder {
        @Bind(R.id.authorize)
        ImageView mAuthorize;
        @Bind(R.id.service)
        ImageView mService;
        @Bind(R.id.cleaning)
        ImageView mCleaning;
        @Bind(R.id.checked_out)
        ImageView mCheckedOut;
        @Bind(R.id.logo)
        RoundImageView mLogo;
        @Bind(R.id.type)
        ImageView mType;
        @Bind(R.id.unlock)
        ImageView mUnlock;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.status)
        TextView tvStatus;

        @Bind(R.id.txt_battery)
        TextView txt_battery;
        @Bind(R.id.img_battery)
        ImageView img_battery;
        @Bind(R.id.txt_net_wifi_num)
        TextView txt_net_wifi_num;
        @Bind(R.id.img_net_wifi)
        ImageView img_net_wifi;
        @Bind(R.id.img_blue_tooth)
        ImageView img_blue_tooth;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
