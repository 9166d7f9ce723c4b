/*
 * Collects a region and a detailed address, then posts them to a path chosen by the intent's
 * "type" extra. The region is filled from the intent's "region" extra. When that extra is empty,
 * it comes from a single Baidu location fix instead. Tapping the region field opens a picker whose
 * choice overwrites the text. A successful post closes the screen.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/*
添加常住地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.ed_address_detail)
	EditText ed_address_detail;


	@Bind(R.id.province)
	EditText mprovince;
	/**
	 * Created in onCreate before initData, because initLocation configures and starts it.
	 * onDestroy unregisters the listener and stops the client.
	 */
	public LocationClient mLocationClient = null;
	/**
	 * The same listener instance is registered in initLocation and unregistered in onDestroy.
	 */
	private LocationListener myListener = new LocationListener();

	/**
	 * Holds the city last chosen in the picker.
	 */
	private String   myCity="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		ButterKnife.bind(this);
		initTitle();
		setTitle("常住地址");
		//声明LocationClient类
		mLocationClient = new LocationClient(getContext());
		// Runs after the client is created, since initLocation calls methods on it.
		initData();
		mprovince.setOnClickListener(this);
	}

	private void initData(){
		if(!TextUtils.isEmpty(getIntent().getStringExtra("address"))){
			ed_address_detail.setText(getIntent().getStringExtra("address"));
		}
		// A location is requested only when no region was passed in; a passed region is shown as
		// given.
		if(TextUtils.isEmpty(getIntent().getStringExtra("region"))){
			initLocation();
		}else{
			mprovince.setText(getIntent().getStringExtra("region"));
		}
	}

	private void initLocation(){
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
		);//设置定位模式为高精度
		option.setIsNeedAddress(true); //需要地址信息
		option.setCoorType("bd09ll"); //设置返回的定位结果坐标系
		option.setScanSpan(0);//0即仅定位一次

		option.setOpenGps(true); //使用gps
		option.setLocationNotify(true); //GPS有效时按照1S1次频率输出GPS结果
		option.setIgnoreKillProcess(false); //stop的时候杀死定位SDK的进程
		option.SetIgnoreCacheException(false); //设置是否收集CRASH信息
		option.setEnableSimulateGps(false); //过滤gps仿真结果
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener( myListener ); //注册监听函数
		mLocationClient.start();
	}


	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The text is set only when province, city and district are all present, and the three
			// parts are joined with no separator.
			if(location!=null&&location.getProvince()!=null&&location.getCity()!=null
					&&location.getDistrict()!=null){
				String str=location.getProvince()+
						location.getCity()+
						location.getDistrict();
				mprovince.setText(str);
			}
			// Stops after the first callback whatever the result, so a failed fix leaves the
			// region field unchanged.
			mLocationClient.stop();

		}

	}

	@Override
	public void onPressRightButton() {

	}

	@Override
	public void onPressBackButton() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if(mLocationClient!=null){
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){

			case R.id.province:
				ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
				mChangeAddressPopwindow.setAddress("广东","东莞市","茶山镇");
				mChangeAddressPopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

					@Override
					public void onClick(String province, String city,
										String area) {
						myCity=city;
						// Builds the text as province plus "省" plus city plus area. For example,
						// A, B and C give "A省BC".
						String txt_province = province + "省" + city + area;
						mprovince.setText(txt_province);
						Log.e("abc","进来了");
					}
				});

				break;

		}
	}

	public void submit(View view){
		// Only the detailed address is required; the region may still be empty.
		if(TextUtils.isEmpty(ed_address_detail.getText())){
			ToastUtils.showToast(getContext(),"请填写详细地址");
			return;
		}
		String url="";
		// The type defaults to -1 when absent. Values 0, 1 and 2 select the path, and each check
		// runs on its own.
		if(getIntent().getIntExtra("type",-1)==0){
			url="newcleaner";
		}
		if(getIntent().getIntExtra("type",-1)==1){
			url="setter";
		}
		if(getIntent().getIntExtra("type",-1)==2){
			url="steward";
		}
		mLoadingDialog.showDialog(getContext());
		JSONObject jsonObject=new JSONObject();
		jsonObject.put("region",mprovince.getText().toString());
		jsonObject.put("address",ed_address_detail.getText().toString());
		HttpClient.post2(url, jsonObject.toJSONString(), new BaseCallback() {
			@Override
			public void onSuccess(JSONObject json) {
				mLoadingDialog.dismissDialog();
				ToastUtils.showToast(getContext(),"添加成功");
				// The screen closes only on success; on error it stays open with the entered text.
				finish();
			}

			@Override
			public void onError(Call call, String errorMsg) {
				mLoadingDialog.dismissDialog();
				ToastUtils.showToast(getContext(),errorMsg);
			}
		});
	}
}
