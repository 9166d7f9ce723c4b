/*
 * Confirms and submits the binding of a smart lock in one of two flows, chosen by the intent's
 * bindtype extra. With bindtype 1, getdevceinfo and initControl1 parse device-info bytes saved in
 * SpUtils, and activationLock1 posts them together with the Bluetooth address and location.
 * Otherwise the IMEI comes from the code extra, and ActivationLock posts only that after a
 * confirmation dialog. A one-shot location request started in onCreate fills lat and lon. Both
 * success paths store the returned model, broadcast bing_lock_success and open the house settings
 * screen.
 */
package com.nortator.smartapartment.ui.me.become;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.ble.BleDataParser;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import okhttp3.Call;

public class LockResultActivity extends BaseActivity {
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.lock_code)
	TextView mLockCode;

	/*
	 * 绑定智能锁
	 */
	public String CodeString = "";
	public String LockId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_result);
		ButterKnife.bind(this);
		// bindtype 1 selects the Bluetooth flow; a missing extra defaults to 0 and the code flow.
		// LayoutClick checks the same extra again.
		if (getIntent().getIntExtra("bindtype", 0) == 1) {
			initControl1();
		} else {
			initControl();
		}
		initLocation();
	}

	public void initControl() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			CodeString = extras.getString("code");
			LockId = extras.getString("LockId");
			mTitle.setText("绑定智能锁");
			imgMessage.setVisibility(View.GONE);
			mLockCode.setText("锁IMEI：" + CodeString);
		} else {
			// Without extras there is no lock code, so the screen closes instead of showing an
			// empty IMEI.
			mOtherUtils.showToast("锁信息异常，请重试");
			finish();
		}

	}

	/**
	 * ccid, imei and firmwareversion are filled only in the Bluetooth flow and are sent by
	 * activationLock1.
	 */
	private String ccid;
	private String imei;
	private String firmwareversion;
	/**
	 * lat and lon stay empty strings until LocationReceiver runs, so a binding submitted earlier
	 * sends empty coordinates.
	 */
	private String lon = "", lat = "";

	public LocationClient mLocationClient = null;
	private LocationReceiver myListener = new LocationReceiver();

	private void initLocation() {
		// 声明LocationClient类
		mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		// 打开高精度定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		// 返回的定位结果是百度经纬度
		option.setCoorType("bd09ll");
		// 只定位一次
		option.setScanSpan(0);
		// 设置是否使用gps
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		// 设置是否允许gps仿真结果
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(myListener);
		mLocationClient.start();
	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			int locType = location.getLocType();
			// The coordinates are kept as decimal strings because they go straight into the
			// request JSON; stopping the client after the first fix keeps the request one-shot.
			lat = location.getLatitude() + "";
			lon = location.getLongitude() + "";
			mLocationClient.stop();
		}
	}

	BluetoothDevice device;

	@Override
	protected void onResume() {
		super.onResume();
		// Bluetooth state setup runs on every resume, but only when the stored device type is D3
		// or D3S.
		if (SpUtils.getString(this, "device_type").equals("D3")
				|| SpUtils.getString(this, "device_type").equals("D3S")) {
			initBlueState();
		}
	}

	@Override
	protected void onDestroy() {
		// LocationReceiver may already have stopped the client; this covers leaving the screen
		// before a fix arrives.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	byte[] infobyte;
	JSONObject deviceinfo;
	/**
	 * These five offsets use 0 to mean not found. Each is set only while it is still 0, and they
	 * are instance fields, so a second scan keeps the first results.
	 */
	private int imeiindex = 0;
	private int imeiend = 0;
	private int iccend = 0;
	private int hend = 0;
	private int send = 0;

	// 根据分隔字节定位IMEI、ICCID和版本号在设备信息中的位置
	private void getdevceinfo() {
		deviceinfo = JSONObject.parseObject(SpUtils.getString(this, "device_info"));
		infobyte = deviceinfo.getBytes("value");
		Log.e("abc", "ble==" + BluetoothConnectActivityReceiver.bytesToHex(infobyte));
		for (int i = 0; i < infobyte.length; i++) {
			// imeiindex points just past the first 0x01 byte, so it is never 0 once found. Each
			// later marker is searched for only after the previous one is set: imeiend is the next
			// 0xFF byte, iccend the 0xFF after that, and hend and send the next two zero bytes.
			// Example: 0x01 at 3, 0xFF at 12 and 20, and zeros at 25 and 30 give 4, 12, 20, 25 and
			// 30.
			if (imeiindex == 0 && infobyte[i] == 0x01) {
				imeiindex = i + 1;
			}
			if (imeiend == 0 && imeiindex != 0 && ByteUtils.toUnsigned(infobyte[i]) == 255) {
				imeiend = i;
			}
			if (iccend == 0 && imeiend != 0 && i > imeiend && ByteUtils.toUnsigned(infobyte[i]) == 255) {
				iccend = i;
			}
			if (hend == 0 && iccend != 0 && i > iccend && infobyte[i] == 0) {
				hend = i;
			}
			if (send == 0 && hend != 0 && i > hend && infobyte[i] == 0) {
				send = i;
			}
		}

	}

	public void initControl1() {
		getdevceinfo();
		// The IMEI is read from the fixed byte range 9 to 16, not from the scanned offsets, and
		// every 'f' character is removed from its hex form.
		imei = BluetoothConnectActivityReceiver.bytesToHex(Arrays.copyOfRange(infobyte, 9, 17)).replace("f", "");
		try {
			// The version is made of the bytes strictly between the two zero bytes the scan found;
			// if send stays 0, the start index exceeds the end and copyOfRange throws
			// IllegalArgumentException.
			firmwareversion = new String(Arrays.copyOfRange(infobyte, hend + 1, send), "UTF-8");
			Log.e("abc", "version=" + firmwareversion);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		mTitle.setText("绑定智能锁");
		mLockCode.setText("锁IMEI：" + imei);
		imgMessage.setVisibility(View.GONE);
	}

	@OnClick({ R.id.imgback, R.id.binding })
	public void LayoutClick(View v) {
		switch (v.getId()) {
		case R.id.binding:
			// The Bluetooth flow submits at once; the code flow first asks for confirmation, and
			// the dialog's EnsureEvent sends the request and then closes the dialog.
			if (getIntent().getIntExtra("bindtype", 0) == 1) {
				activationLock1();

			} else {
				CustomDialog dialog = new CustomDialog(this, "是否确定绑定该锁？") {
					@Override
					public void EnsureEvent() {
						ActivationLock();
						dismiss();
					}
				};
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			}
			break;
		case R.id.imgback:
			this.finish();
			break;
		}

	}

	public void activationLock1() {

		Log.e("abc", "lockid==" + SpUtils.getString(this, "lock_id"));
		mLoadingDialog.showLoading(this);
		// The ICCID bytes run from the 0xFF at imeiend up to, but not including, the 0xFF at
		// iccend, so the leading 0xFF becomes "ff" and is removed along with every other 'f'. With
		// offsets 12 and 20 this is eight bytes.
		ccid = BluetoothConnectActivityReceiver.bytesToHex(Arrays.copyOfRange(infobyte, imeiend, iccend)).replace("f", "");

		JSONObject params = new JSONObject();
		params.put("iccid", ccid);
		params.put("sn", imei);
		params.put("latitude", lat);
		params.put("longitude", lon);
		params.put("firmwareversion", firmwareversion);
		params.put("model", SpUtils.getString(this, "device_type"));
		// A device from SmartApplication replaces the cached field, and if none is available now
		// an earlier one is kept. With no device at all, the loading dialog is hidden and nothing
		// is sent.
		if (SmartApplication.getDevice() != null) {
			device = SmartApplication.getDevice();
		}
		if (device == null) {
			mLoadingDialog.hideLoading();
			ToastUtils.showToast(this, "锁信息异常，请重试");
			return;
		}
		// BleDataParser turns the device's Bluetooth address into bytes, which are then sent as
		// hex.
		params.put("addr", BluetoothConnectActivityReceiver.bytesToHex(BleDataParser.addressToBytes(device.getAddress())));
		Log.e("abc", "参数：" + params.toJSONString());
		// Both flows post to the same binding path, keyed by the lock_id stored in SpUtils.
		HttpClient.post2("smartlockrecord/binding/" + SpUtils.getString(this, "lock_id"), params.toJSONString(),

				new BaseCallback() {

					@Override
					public void onSuccess(JSONObject object) {
						Log.e("abc", object.toJSONString());
						mLoadingDialog.hideLoading();
						// The model returned by the server overwrites device_type, which onResume
						// reads to decide whether to set up Bluetooth state.
						SpUtils.putString(LockResultActivity.this, "device_type", object.getString("model"));
						ToastUtils.showToast(LockResultActivity.this, "绑定成功");
						JSONObject jsonobject = new JSONObject();
						// The water meter, electricity meter and door control statuses are all
						// stored as 0 for the newly bound lock.
						jsonobject.put("watermeterstatus", 0);
						jsonobject.put("ammeterstatus", 0);
						jsonobject.put("doorcontrolstatus", 0);
						SpUtils.putString(LockResultActivity.this, "other_device_info",
								jsonobject.toJSONString());
						Intent intent = new Intent();
						Log.e("abc", params.toJSONString());
						intent.putExtra("HouseId", SpUtils.getString(LockResultActivity.this, "lock_id"));
						intent.putExtra("Identity", "2");
						intent.putExtra("LockStatus", "0");
						intent.putExtra("signal", object.getString("signalpower"));
						intent.putExtra("lockuserid", "0");
						intent.putExtra("endtime", "2120-01-08 10:20:32");
						intent.putExtra("housemanager", 1);
						intent.putExtra("orderid", "");
						intent.putExtra("house_title",object.getString("title"));
						intent.setClass(LockResultActivity.this, NewMyhouseSettingActivity.class);
						// The stack call and the bing_lock_success broadcast both happen before
						// the settings screen starts; this activity finishes last.
						ActivityStack.getInstance().finishAbove(IndexActivity.class);
						Intent m = new Intent();
						m.setAction("bing_lock_success");
						sendBroadcast(m);
						startActivity(intent);

						LockResultActivity.this.finish();
					}

					@Override
					public void onError(Call call, String errMsg) {
						// On failure the screen stays open and shows the server message, so
						// binding can be pressed again.
						mLoadingDialog.hideLoading();
						ToastUtils.showToast(LockResultActivity.this, errMsg);
					}

				});

	}

	public void ActivationLock() {
		JSONObject params = new JSONObject();
		// The code flow sends only sn, taken from the code extra.
		params.put("sn", CodeString);
		Log.e("abc", "smartlockrecord/binding/" + SpUtils.getString(this, "lock_id"));
		HttpClient.post2("smartlockrecord/binding/" + SpUtils.getString(this, "lock_id"),
				params.toJSONString(), new BaseCallback() {

					@Override
					public void onSuccess(JSONObject object) {
						mLoadingDialog.hideLoading();
						SpUtils.putString(LockResultActivity.this, "device_type", object.getString("model"));
						JSONObject jsonobject = new JSONObject();
						jsonobject.put("watermeterstatus", 0);
						jsonobject.put("ammeterstatus", 0);
						jsonobject.put("doorcontrolstatus", 0);
						SpUtils.putString(LockResultActivity.this, "other_device_info",
								jsonobject.toJSONString());
						ToastUtils.showToast(LockResultActivity.this, "绑定成功");
						Intent intent = new Intent();
						Log.e("abc", params.toJSONString());
						intent.putExtra("HouseId", SpUtils.getString(LockResultActivity.this, "lock_id"));
						intent.putExtra("Identity", "2");
						intent.putExtra("LockStatus", "0");
						intent.putExtra("signal", object.getString("signalpower"));
						intent.putExtra("lockuserid", "0");
						intent.putExtra("endtime", "2120-01-08 10:20:32");
						intent.putExtra("housemanager", 1);
						intent.putExtra("orderid", "");
						intent.putExtra("house_title",object.getString("title"));
						intent.setClass(LockResultActivity.this, NewMyhouseSettingActivity.class);
						ActivityStack.getInstance().finishAbove(IndexActivity.class);
						Intent m = new Intent();
						m.setAction("bing_lock_success");
						sendBroadcast(m);
						startActivity(intent);
						LockResultActivity.this.finish();
					}

					@Override
					public void onError(Call call, String errMsg) {
						mLoadingDialog.hideLoading();
						ToastUtils.showToast(LockResultActivity.this, errMsg);
					}

				});
	}

}
