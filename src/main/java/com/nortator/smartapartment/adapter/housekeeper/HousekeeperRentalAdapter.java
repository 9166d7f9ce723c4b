/*
 * A list adapter that shows one rental per row of a JSON array, with lock battery and signal
 * icons, a property logo and action buttons. getView reuses row holders and wires the buttons to
 * that row's JSON object. Lock-related buttons first check the row's time and check-in flags and
 * save settings through SpUtils. They then prepare a Bluetooth link to the row's lock: drop a link
 * to a different lock, connect directly if the lock is in the application's cached scan results,
 * or start a scan. Finally they open the matching screen. The click handlers and the scan callback
 * share settingObject and mClient.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.app.Activity;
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
import com.nortator.smartapartment.new_version.me.activity.ather.BanliRuZhuActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.NewLockActivity;
import com.nortator.smartapartment.new_version.me.activity.open_lock.OldLockActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.CallCleanerActivity;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.ui.housekeeper.AroundServiceActivity;
import com.nortator.smartapartment.ui.housekeeper.CheckOutRoomActivity;
import com.nortator.smartapartment.ui.housekeeper.SettingsLockActivity;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;

public class HousekeeperRentalAdapter extends BaseAdapter {

    /**
     * After the constructor this is never null. setData swaps in a whole new array rather than
     * editing the old one.
     */
    private JSONArray mdata = null;
    Context mContext;
    private Activity activity;
    LayoutInflater mInflater;
    /**
     * The row whose lock the running scan looks for. The scan callback reads its addr, so it is set
     * just before searchDevice runs.
     */
    private JSONObject settingObject;
    /**
     * Replaced with a new client each time searchDevice runs. The scan callback stops whichever
     * instance was set most recently.
     */
    com.inuker.bluetooth.library.BluetoothClient mClient;


    public HousekeeperRentalAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        this.mdata = new JSONArray();
        adapter = BluetoothAdapter.getDefaultAdapter();
        mInflater = LayoutInflater.from(mContext);

    }

    public JSONArray getData() {
        return this.mdata;
    }

    /**
     * With flag true the caller's array becomes the list as given. With flag false only the first
     * two rows are copied, so data must hold at least two entries; for example, five rows give a
     * two-row list. Either way the list is redrawn at the end.
     */
    public void setData(JSONArray data, boolean flag) {
        if (flag) {
            this.mdata = data;
        } else {
            this.mdata = new JSONArray();
            this.mdata.add(data.getJSONObject(0));
            this.mdata.add(data.getJSONObject(1));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mdata.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row already carries its holder as its tag. A new row is inflated without
        // attaching it to the parent and gets a holder bound once.
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.list_housekeeper_rental_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // ishandle 0 marks a rental not yet checked in. The unlock button then shows the check-in
        // icon, and its click runs the check-in flow below.
        if (mdata.getJSONObject(position).getIntValue("ishandle") == 0) {
            holder.mUnlock.setImageResource(R.drawable.icon_banli_ruzhu);
        } else {
            holder.mUnlock.setImageResource(R.mipmap.unlock_hover);
        }
        final JSONObject item = mdata.getJSONObject(position);

        // getIntValue reads a missing key as 0, so a row with no battery field shows "0%" and the
        // empty-battery icon.
        holder.txt_battery.setText(item.getIntValue("battery") + "%");
        holder.txt_net_wifi_num.setText(item.getIntValue("signal") + "");
        if (item.getIntValue("bluetooth") == 0) {
            holder.img_blue_tooth.setVisibility(View.GONE);
        } else {
            holder.img_blue_tooth.setVisibility(View.VISIBLE);
        }
        // Bluetooth icon visibility is set several times here; the bluetooth check after the
        // signal icons is the one that decides it.
        holder.img_blue_tooth.setVisibility(View.GONE);
        // Battery bands each have an inclusive upper bound: 75 falls in 61–80 and gets the 80
        // icon, 20 gets the 20 icon. Values of 5 or below, and anything above 100, get the empty
        // icon.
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
        // Signal maps to five levels: 8 or more gives net5, 6–7 net4, 4–5 net3, 2–3 net2, and 1 or
        // below net1. For example, 6 fails the first test and passes > 5, giving net4.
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
        if (item.getIntValue("bluetooth") == 0) {
            holder.img_blue_tooth.setVisibility(View.GONE);
        } else {
            holder.img_blue_tooth.setVisibility(View.VISIBLE);
        }
        holder.mTitle.setText(item.getString("villagename"));
        holder.mNumber.setText("房间号码：" + item.getString("roomid"));
        holder.mAuthorize.setImageResource(R.mipmap.housekeeper_lock_setting);
        // The lock-settings button acts only if the rental period has started (timestatus not 0)
        // and the rental is checked in (ishandle not 0).
        holder.mAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIntValue("timestatus") == 0) {
                    ToastUtils.showToast(mContext, "未到入住时间，无法操作");
                    return;
                }

                if (item.getIntValue("ishandle") == 0) {
                    ToastUtils.showToast(mContext, "请先办理入住");
                    return;
                }

                // Saves the lock model and a JSON string of the water-meter, electricity-meter and
                // door-control status flags for screens opened later.
                SpUtils.putString(mContext, "device_type", item.getString("model"));
                JSONObject object = new JSONObject();
                object.put("watermeterstatus", item.getIntValue("watermeterstatus"));
                object.put("ammeterstatus", item.getIntValue("ammeterstatus"));
                object.put("doorcontrolstatus", item.getIntValue("doorcontrolstatus"));
                SpUtils.putString(mContext, "other_device_info", object.toJSONString());


                // When a device is linked, its address is turned into bytes, then hex, and
                // compared case-insensitively with the row's addr. If they differ, the row's lock
                // is recorded as the address to use and the current link is dropped. If addr is
                // empty, nothing changes.
                if (SmartApplication.isConnect()) {


                    if (!TextUtils.isEmpty(item.getString("addr")) && !BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(item.getString("addr").toUpperCase())) {
                        SmartApplication.setBleAddress(BleDataParser.toMacAddress(item.getString("addr")));
                        BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                    }

                } else {


                    // With no link, the row's addr is converted to MAC form, upper-cased, and
                    // looked up in the application's cached scan results. A hit connects at once;
                    // otherwise a fresh scan looks for it.
                    if (!TextUtils.isEmpty(item.getString("addr"))) {
                        boolean isCanBle = false;
                        for (int i = 0; i < SmartApplication.getBluetoothList().size(); i++) {
                            SearchResult mSearchResult = SmartApplication.getBluetoothList().get(i);
                            if (BleDataParser.toMacAddress(item.getString("addr")).toUpperCase().equals(mSearchResult
                                    .getAddress())) {
                                isCanBle = true;
                            }
                        }

                        Log.e("abc", "拿来的==" + isCanBle + "   " + item.getString("addr").toUpperCase());
                        if (isCanBle) {
                            //直接链接蓝牙
                            bleconnect(item);
                        } else {
                            // Must be set before searchDevice, because the scan callback reads
                            // this row's addr.
                            settingObject = item;
                            searchDevice();
                        }

                    }
                }


                // The settings screen opens straight after the Bluetooth steps are started. It
                // does not wait for the connect or scan result.
                Intent intent = new Intent();
                intent.putExtra("HouseId", item.getString("id"));
                intent.putExtra("Identity", item.getString("identity"));
                intent.putExtra("LockStatus", item.getString("lockstatus"));
                intent.putExtra("orderid", item.getString("orderid"));

                intent.putExtra("lockuserid", item.getString("lockuserid"));
                intent.putExtra("endtime", item.getString("endtime"));
                intent.putExtra("signal", item.getString("signal"));
                intent.putExtra("addr", item.getString("addr"));
                intent.putExtra("house_title", item.getString("title"));
                intent.setClass(mContext, SettingsLockActivity.class);
                mContext.startActivity(intent);
            }
        });
        // identity 1 marks a user authorized by the tenant, shown with a different badge.
        if (item.getIntValue("identity") == 1) {
            holder.mType.setImageResource(R.drawable.housekeeper_tenant_shouquan);

        } else {
            holder.mType.setImageResource(R.drawable.housekeeper_tenant);
        }


        ImageLoader.loadImage(mContext, mdata.getJSONObject(position).getString("logo"), holder.mLogo);

        // Opens the nearby-services screen with the row's coordinates as strings.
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

        holder.mCleaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.getIntValue("timestatus") == 0) {
                    ToastUtils.showToast(mContext, "未到入住时间，无法操作");
                    return;
                }


                // A cleanerphone of "0" opens the screen for requesting a cleaner, with an empty
                // CleanId. Any other value is dialled directly.
                if (!item.getString("cleanerphone").equals("0")) {
                    DeviceUtils.dialPhone(activity, item.getString("cleanerphone"));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("HouseId", item.getString("id"));
                    intent.putExtra("CleanId", "");
                    intent.setClass(mContext, CallCleanerActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.mCheckedOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stewardphone other than "0" is dialled instead of checking out. Otherwise
                // authorized users (identity 1) are refused. type 0 opens the check-out screen,
                // and any other type goes to callBack.
                if (item.getString("stewardphone").equals("0")) {
                    if (item.getIntValue("identity") == 1) {
                        ToastUtils.showToast(mContext, "被授权人无法退房");
                    } else {
                        if (item.getIntValue("type") == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("HouseId", item.getString("id"));
                            intent.putExtra("OrderId", item.getString("orderid"));
                            intent.setClass(mContext, CheckOutRoomActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            callBack(item);
                        }
                    }
                } else {
                    DeviceUtils.dialPhone(activity, item.getString("stewardphone"));
                }
            }
        });

        // Apart from the start-time check, the unlock button has two paths. For a rental not yet
        // checked in it runs the check-in flow; otherwise it runs the unlock flow, chosen by lock
        // type.
        holder.mUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIntValue("timestatus") == 0) {
                    ToastUtils.showToast(mContext, "未到入住时间，无法操作");
                    return;
                }

                SpUtils.putString(mContext, "device_type", item.getString("model"));
                Intent intent;
                if (item.getIntValue("ishandle") == 0) {
                    // When checkintype is not 0, Bluetooth is prepared before check-in. Unlike the
                    // other paths, an unlinked lock is connected directly without checking the
                    // cached scan results.
                    if (item.getIntValue("checkintype") != 0) {

                        if (SmartApplication.isConnect()) {
                            if (!TextUtils.isEmpty(item.getString("addr")) && !BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress())).toUpperCase().equals(item.getString("addr").toUpperCase())) {
                                SmartApplication.setBleAddress(BleDataParser.toMacAddress(item.getString("addr")));
                                BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.getString("addr"))) {
                                //直接链接蓝牙
                                bleconnect(item);
                            }
                        }
                    }
                    intent = new Intent(mContext, BanliRuZhuActivity.class);
                    intent.putExtra("id", item.getString("orderid"));
                    intent.putExtra("roomid", item.getString("roomid"));
                    intent.putExtra("signal", item.getString("signal"));
                    intent.putExtra("lockuserid", item.getString("lockuserid"));
                    intent.putExtra("checkintype", item.getIntValue("checkintype"));
                    intent.putExtra("endtime", item.getString("endtime"));
                    intent.putExtra("ischeckin", item.getIntValue("ischeckin"));
                    // Opened for a result with request code 4001, so the hosting activity receives
                    // the check-in outcome.
                    activity.startActivityForResult(intent, 4001);
                } else {

                    // locktype 1 opens the old-lock screen with no Bluetooth steps. Any other type
                    // goes through the Bluetooth preparation and then opens the new-lock screen.
                    if (item.getIntValue("locktype") == 1) {
                        intent = new Intent();
                        intent.putExtra("HouseId", item.getString("id"));
                        intent.putExtra("signal", item.getString("signal"));
                        intent.putExtra("lockuserid", item.getString("lockuserid"));

                        intent.setClass(mContext, OldLockActivity.class);
                        mContext.startActivity(intent);
                    } else {


                        // enable() only requests that Bluetooth be switched on and returns at
                        // once. The connect or scan that follows may therefore begin before the
                        // radio is ready.
                        if (!adapter.isEnabled()) {
                            adapter.enable();
                        }
                        if (SmartApplication.isConnect()) {
                            if (!TextUtils.isEmpty(item.getString("addr")) && !BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(SmartApplication.getDevice().getAddress()))
                                    .toUpperCase().equals(item.getString("addr").toUpperCase())) {
                                SmartApplication.setBleAddress(BleDataParser.toMacAddress(item.getString("addr")));
                                BleClient.getInstance().disconnect(SmartApplication.getDevice().getAddress());
                            }
                        } else {


                            if (!TextUtils.isEmpty(item.getString("addr"))) {
                                boolean isCanBle = false;
                                for (int i = 0; i < SmartApplication.getBluetoothList().size(); i++) {
                                    SearchResult mSearchResult = SmartApplication.getBluetoothList().get(i);
                                    if (BleDataParser.toMacAddress(item.getString("addr")).toUpperCase().equals(mSearchResult
                                            .getAddress())) {
                                        isCanBle = true;
                                    }
                                }
                                if (isCanBle) {
                                    //直接链接蓝牙
                                    bleconnect(item);
                                } else {
                                    settingObject = item;
                                    searchDevice();
                                }

                            }
                        }

                        intent = new Intent();
                        intent.putExtra("HouseId", item.getString("id"));
                        intent.putExtra("signal", item.getString("signal"));
                        intent.putExtra("lockuserid", item.getString("lockuserid"));
                        intent.putExtra("room_num", item.getString("roomid"));
                        intent.setClass(mContext, NewLockActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        // Shown on every row regardless of its data.
        holder.mServiceLine.setVisibility(View.VISIBLE);
        holder.mStatus.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * One callback serves every scan started by searchDevice. Each found device's address is
     * compared with the MAC form of settingObject's upper-cased addr. On a match it connects to
     * that row's lock and stops mClient's search. Every device found is logged, whether it matches
     * or not.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            BluetoothLog.v("MainActivity.onSearchStarted");
        }

        @Override
        public void onDeviceFounded(final SearchResult device) {
            if (device.getAddress().toUpperCase().equals(BleDataParser.toMacAddress(settingObject.getString("addr").toUpperCase()))) {
                Log.e("abc", "jinlaile");
                bleconnect(settingObject);
                mClient.stopSearch();
            }
            Log.e("abc", "resever==" + (device.getAddress()));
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

    BluetoothAdapter adapter;

    /**
     * Connects to the row's lock. Each connect attempt has a 20000 ms timeout with up to 3
     * retries, and service discovery has a 10000 ms timeout with up to 3 retries. The row's addr
     * is turned into MAC form and upper-cased first.
     */
    private void bleconnect(JSONObject item) {
        final BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();
        BleClient.getInstance().connect(BleDataParser.toMacAddress(item.getString("addr")).toUpperCase(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                handleConnectResult(code, data);
            }


            // On success it also stops any search running in the shared BleClient and sets the
            // application's ismyble flag. Failures are only logged, so the caller is not told
            // about them.
            public void handleConnectResult(int code, BleGattProfile data) {
                // 0 means the connection succeeded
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

    /**
     * 扫描蓝牙
     */
    private void searchDevice() {
        // The request runs BLE scan rounds in order: 3 rounds of 3000 ms, then one of 2000 ms, so
        // about 11000 ms if nothing matches. A match stops it earlier through the callback.
        mClient = new com.inuker.bluetooth.library.BluetoothClient(mContext);
        final SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3)
                .searchBluetoothLeDevice(2000)
                .build();
        mClient.search(request, mSearchResponse);
    }

    /**
     * Does nothing here; it is public and non-final, so a subclass can override it to check out
     * rentals whose type is not 0.
     */
    public void callBack(JSONObject mObject) {

    }

    /**
     * Holds one row's views. The constructor binds them through ButterKnife's generated binder,
     * and getView stores the holder as the row's tag for reuse.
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
        TextView mStatus;
        @Bind(R.id.service_line)
        View mServiceLine;
        @Bind(R.id.txt_battery)
        TextView txt_battery;//电量
        @Bind(R.id.img_battery)
        ImageView img_battery;//电量图片

        @Bind(R.id.txt_net_wifi_num)
        TextView txt_net_wifi_num;//网络num
        @Bind(R.id.img_net_wifi)
        ImageView img_net_wifi;
        @Bind(R.id.img_blue_tooth)
        ImageView img_blue_tooth;//bluetooth
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
