/*
 * Lets the user confirm and edit an order's address and owner details, then submits them together
 * with the device location. onCreate binds the views, starts the location client and loads the
 * order named by the id extra. The response fills the form and, when settertype is 1, shows the
 * owner-phone and code rows. The region picker, the village picker result and focus loss on the
 * address editors all rebuild the composed address line through executeEddress. submitClick
 * validates the fields and posts them with the last coordinates, then opens a photo step whose
 * result finishes this screen with RESULT_OK.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.TakePhotoFinishOrderActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class AffrimSetingInfo extends BaseActivity {

    /**
     * Holds the order record from the server and stays null until getData succeeds. submitClick
     * checks it for null before reading settertype, so a submit made before the load finishes
     * skips the code check.
     */
    private JSONObject jsonData;

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affrim_seting);
        // ButterKnife.bind must follow setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
        initTitle();
        setTitle("确认安装信息");
        // Location starts before the order loads, which gives latitude and longitude a chance to
        // be set before the user submits.
        initLocation();
        getData();
        initfocuse();
        // The countdown is built on btn_get_code, and get_code_click and RegisterCode rely on it
        // being non-null.
        mTimeThread = new CountdownHelper(getContext(), btn_get_code);

    }

    private void getData() {
        mLoadingDialog.show(getContext());
        // The order id comes from the launching intent's id extra and is appended to the path. The
        // same extra is reused on submit and passed on to the photo step.
        HttpClient.get("setterorder/getSetterorderInfo/" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismiss();
                jsonData = response;
                // initData reads jsonData, so it runs only after jsonData is assigned here.
                initData();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    private void initData() {
        // getIntValue returns 0 for a missing key, so an order without settertype hides the phone
        // and code rows.
        if (jsonData.getIntValue("settertype") == 1) {
            ly_user_phone.setVisibility(View.VISIBLE);
            layout_code.setVisibility(View.VISIBLE);
        } else {
            ly_user_phone.setVisibility(View.GONE);
            layout_code.setVisibility(View.GONE);
        }
        // Each field takes the matching server key. submitClick sends the same keys back, except
        // ownername, which goes out as name.
        eprovince.setText(jsonData.getString("region"));
        ed_road.setText(jsonData.getString("roadname"));
        extension.setText(jsonData.getString("villagename"));
        ed_build_name.setText(jsonData.getString("buildingname"));
        ed_build_num.setText(jsonData.getString("buildingnumber"));
        ed_unit_num.setText(jsonData.getString("unitnumber"));
        ed_room_num.setText(jsonData.getString("roomid"));
        ed_name.setText(jsonData.getString("ownername"));
        ed_phone.setText(jsonData.getString("phone"));

    }

    /**
     * Only the five address-part editors get the listener. The region and the village change
     * through the picker and the activity result instead, and both of those rebuild the address
     * themselves.
     */
    private void initfocuse() {
        ed_road.setOnFocusChangeListener(onFocusChangeListener);
        ed_build_name.setOnFocusChangeListener(onFocusChangeListener);
        ed_build_num.setOnFocusChangeListener(onFocusChangeListener);
        ed_unit_num.setOnFocusChangeListener(onFocusChangeListener);
        ed_room_num.setOnFocusChangeListener(onFocusChangeListener);
    }

    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.province)
    EditText eprovince;
    @Bind(R.id.ed_road)
    EditText ed_road;
    @Bind(R.id.extension)
    TextView extension;
    @Bind(R.id.ed_build_name)
    EditText ed_build_name;
    @Bind(R.id.ed_build_num)
    EditText ed_build_num;
    @Bind(R.id.ed_unit_num)
    EditText ed_unit_num;
    @Bind(R.id.ed_room_num)
    EditText ed_room_num;
    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.txt_address_detail)
    TextView txt_address_detail;
    @Bind(R.id.ly_user_phone)
    LinearLayout ly_user_phone;
    @Bind(R.id.layout_code)
    RelativeLayout layout_code;
    CountdownHelper mTimeThread;

    private String myCity = "东莞";
    public LocationClient mLocationClient = null;
    /**
     * Created along with the activity, so it already exists when initLocation registers it and
     * when onDestroy unregisters it.
     */
    private LocationReceiver myListener = new LocationReceiver();//回调监听类

    public void select_province(View view) {
        // The picker opens preset to a fixed province, city and district, and it is shown at the
        // bottom of the window using bt_next as the anchor view.
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
        mChangeAddressPopwindow.setAddress("广东", "东莞市", "茶山镇");
        mChangeAddressPopwindow.showAtLocation(bt_next, Gravity.BOTTOM, 0, 0);
        mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

            @Override
            public void onClick(String province, String city, String district) {
                myCity = city;
                // The province suffix is placed between province and city, so province P, city C
                // and district D give P省CD. The address line is then rebuilt at once.
                eprovince.setText(province + "省" + city + district);
                executeEddress();
                Log.e("abc", "进来了");
            }
        });
    }

    /**
     * Rebuilds txt_address_detail from region, road, village, building name, building number, unit
     * and room, in that order. For example, road Xinhua, building name 0, number 3, unit 2 and
     * room 501 give region + Xinhua路 + village + 3栋 + 2单元 + 501.
     */
    private void executeEddress() {
        String region = eprovince.getText().toString();
        String address_1 = ed_road.getText().toString();
        String extension_1 = extension.getText().toString();

        // The validation messages tell the user to type 0 when a part does not exist, which is why
        // exactly 0 becomes an empty string here.
        if (address_1.equals("0")) {
            address_1 = "";
        } else {
            // indexOf finds the suffix anywhere in the text, not only at the end, so any value
            // that already contains it is left as typed. Empty values get no suffix.
            if (-1 == address_1.indexOf("路") && !TextUtils.isEmpty(address_1))
                address_1 += "路";
        }

        String address_2 = ed_build_name.getText().toString();
        if (address_2.equals("0")) {
            address_2 = "";
        }

        String address_3 = ed_build_num.getText().toString();

        if (address_3.equals("0")) {
            address_3 = "";
        } else {
            if (-1 == address_3.indexOf("栋") && !TextUtils.isEmpty(address_3))
                address_3 += "栋";
        }

        String address_4 = ed_unit_num.getText().toString();
        if (address_4.equals("0")) {
            address_4 = "";
        } else {
            if (-1 == address_4.indexOf("单元") && !TextUtils.isEmpty(address_4))
                address_4 += "单元";
        }

        // The room number has no 0 check and no suffix, and it is appended as typed.
        String address_5 = ed_room_num.getText().toString();
        String address = region + address_1 + extension_1 + address_2 + address_3 + address_4 + address_5;
        txt_address_detail.setText(address);
    }

    public void get_house_address(View view) {
        // The village picker is given the region to filter by, so it is blocked until a region is
        // chosen.
        if (TextUtils.isEmpty(eprovince.getText())) {
            SmartApplication.showDialog(AffrimSetingInfo.this, "请先选择省市区");
            return;
        }
        Intent intent = new Intent(getContext(), SelectedHouseAddressActivity.class);
        intent.putExtra("region", eprovince.getText().toString());
        // onActivityResult matches request code 5001 to read the chosen village.
        startActivityForResult(intent, 5001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need data, so a result that arrives without an intent is ignored.
        if (data != null) {
            if (requestCode == 5001) {
                extension.setText(data.getStringExtra("villagename"));
                executeEddress();
            }
            // Request code 2009 comes back from the photo step started by submitClick. This screen
            // then reports RESULT_OK to its own caller and closes.
            if (requestCode == 2009) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    public void get_code_click(View view) {
        if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "输入手机号码");
        } else if (!PhoneUtils.isMobile(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "手机号码格式不对");
        } else {
            // Taps are ignored while the countdown runs, so a second code request cannot be sent
            // until it ends.
            if (!mTimeThread.isRunning()) {
                RegisterCode();
            }
        }

    }

    private void RegisterCode() {
        // A non-cancelable loading dialog covers the screen until the request answers.
        mLoadingDialog.showCancelable(this, false);
        JSONObject dataStr = new JSONObject();
        dataStr.put("phone", ed_phone.getText().toString());
        HttpClient.post2("user/code", dataStr.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismiss();
                // The countdown starts only after the server accepts the request. On error it is
                // stopped so the button can be used again.
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), response.getString("msg"));
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getContext());
        //声明LocationClient类
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式：高精度
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
        option.setScanSpan(0); // 设置发起定位请求的间隔
        option.setOpenGps(true); // 设置是否使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);

        // The listener is registered and all options are set before start is called.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();

    }

    @Override
    protected void onDestroy() {
        // The listener is dropped and the client stopped before the activity is destroyed, so no
        // location fix reaches a finished screen.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }


    public void submitClick(View view) {
        // The address line is rebuilt first, so the submitted address matches the current fields
        // even if no editor lost focus.
        executeEddress();
        // Checks run in form order and stop at the first empty field, showing its message. A value
        // of 0 passes these checks, and the raw field text is what gets sent, while only the
        // address line blanks it.
        if (TextUtils.isEmpty(eprovince.getText())) {
            ToastUtils.showToast(getContext(), "请选择省市区");
            return;
        } else if (TextUtils.isEmpty(ed_road.getText())) {
            ToastUtils.showToast(getContext(), "请输入道路名，无则输0");
            return;
        } else if (TextUtils.isEmpty(extension.getText())) {
            ToastUtils.showToast(getContext(), "请输入小区名");
            return;
        } else if (TextUtils.isEmpty(ed_build_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入楼名，无则输0");
            return;
        } else if (TextUtils.isEmpty(ed_build_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入栋号，无则输0");
            return;
        } else if (TextUtils.isEmpty(ed_unit_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入单元号，无则输0");
            return;
        } else if (TextUtils.isEmpty(ed_room_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入房号");
            return;
        } else if (TextUtils.isEmpty(ed_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入业主姓名");
            return;
        } else if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入业主联系方式");
            return;
        }
        // The code is required, and sent, only when the loaded order's settertype is 1.
        if (TextUtils.isEmpty(ed_code.getText()) && jsonData != null && jsonData.getIntValue("settertype") == 1) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }

        JSONObject dataStr = new JSONObject();
        dataStr.put("region", eprovince.getText().toString());
        dataStr.put("roadname", ed_road.getText().toString());
        dataStr.put("villagename", extension.getText().toString());
        dataStr.put("buildingname", ed_build_name.getText().toString());
        dataStr.put("buildingnumber", ed_build_num.getText().toString());
        dataStr.put("unitnumber", ed_unit_num.getText().toString());
        dataStr.put("roomid", ed_room_num.getText().toString());
        dataStr.put("phone", ed_phone.getText().toString());
        if (jsonData != null && jsonData.getIntValue("settertype") == 1) {
            dataStr.put("code", ed_code.getText().toString());
        }
        // Both coordinates are sent as empty strings if no location fix has been received.
        dataStr.put("longitude", longitude);
        dataStr.put("latitude", latitude);
        dataStr.put("address", txt_address_detail.getText().toString());
        dataStr.put("name", ed_name.getText().toString());
        mLoadingDialog.show(getContext());
        // On success the photo step opens for the same id with request code 2009, so its result
        // closes this screen.
        HttpClient.post2("setterorder/ownerphoto/" + getIntent().getStringExtra("id"), dataStr.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismiss();
                Intent intent = new Intent(getContext(), TakePhotoFinishOrderActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivityForResult(intent, 2009);
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    /**
     * Written by LocationReceiver as decimal strings. They stay empty until a successful fix is received.
     */
    String latitude = "";
    /**
     * Both coordinates are strings from plain concatenation of the fix's double values.
     */
    String longitude = "";

    /**
     * Copies coordinates only for GPS, network or offline fix types. Any other type keeps the last
     * good values, so a failed fix never clears them.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeOffLineLocation) {
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
            }
            LogUtils.debug("lat=" + latitude + "lon=" + longitude);
        }
    }

    /**
     * Rebuilds the address whenever an attached editor loses focus, so the preview follows each
     * edit.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus == false) {
                executeEddress();
            }
        }
    };
}
