/*
 * Shows a form for adding or editing a delivery address, keeps a live preview of the full address,
 * and sends it to the server. initControl reads the launching intent's extras to choose add or
 * edit mode and prefill the fields. It also attaches focus listeners so that leaving any part
 * field rebuilds the preview through executeEddress. LayoutClick handles the back button, the
 * region popup and the submit button, which validates fields in order and then calls
 * createDeliveryAddress (POST) or upDataDeliveryAddress (PUT). Both requests rely on
 * executeEddress refreshing the shared address and part fields first, and both finish the screen
 * with RESULT_OK on success.
 */
package com.nortator.smartapartment.ui.me.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class AddReceiveAdddressActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.province)
    EditText mProvince;
    @Bind(R.id.btn_add_address)
    Button btnAddAddress;
    @Bind(R.id.ed_road)
    EditText ed_road;
    @Bind(R.id.ed_build_name)
    EditText ed_build_name;
    @Bind(R.id.ed_num)
    EditText ed_num;
    @Bind(R.id.ed_unit)
    EditText ed_unit;
    @Bind(R.id.ed_room_num)
    EditText ed_room_num;
    @Bind(R.id.ed_housing_estate)
    TextView ed_housing_estate;

    /**
     * Holds the "type" extra: "add" selects create mode and any other value selects edit mode. It
     * drives the title and labels in initControl and decides which request the submit button
     * sends.
     */
    private String mType;
    /**
     * In edit mode these come from the intent extras. address is then overwritten on each
     * executeEddress run, AddressId fills the edit URL, and cityName, which the region popup also
     * sets, goes into both requests.
     */
    private String name, phone, address, region, AddressId, cityName, detailAddress;
    /**
     * Part strings after executeEddress normalizes them (a lone "0" cleared, suffixes added). The
     * success handlers copy these into the returned JSON, while the request body uses the raw
     * field text instead.
     */
    String unitNumber, buildingName, buildingNumber, roadName;

    @Bind(R.id.txt_address_detail)
    TextView txt_address_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receive_adddress);
        ButterKnife.bind(this);

        // initControl must follow bind because it dereferences the bound views right away.
        initControl();

        registerBroadcastReceiver();

    }

    /**
     * 注册广播
     */
    public void registerBroadcastReceiver() {
        // Listens only for the "GetMapInfo" action; the receiver registered here is unregistered
        // in onDestroy, so the two calls stay paired for each activity instance.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("GetMapInfo");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * 广播接受者
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("GetMapInfo")) {
            }
        }
    };

    /**
     * 输入详细地址信息
     */
    private void executeEddress() {
        // Every part is read fresh from its view on each call, so the result always reflects the
        // current form rather than earlier values.
        String province = mProvince.getText().toString();
        roadName = ed_road.getText().toString();

        String villagename = ed_housing_estate.getText().toString();

        // Example: road "Xinhua" becomes "Xinhua路", "0" becomes "", an empty road stays empty, and
        // text already containing "期" is kept unchanged.
        if (roadName.equals("0"))
            roadName = "";
        else if (roadName.indexOf("期") == -1 && !TextUtils.isEmpty(roadName)) {
            roadName = roadName + "路";
        }


        buildingName = ed_build_name.getText().toString();
        // The building name only loses a lone "0" and never gets a suffix.
        if (buildingName.equals("0"))
            buildingName = "";
        buildingNumber = ed_num.getText().toString();
        // Same rule as the road with the suffix "栋": "5" becomes "5栋", while "5栋" stays as it is.
        if (buildingNumber.equals("0"))
            buildingNumber = "";
        else if (buildingNumber.indexOf("栋") == -1 && !TextUtils.isEmpty(buildingNumber)) {
            buildingNumber = buildingNumber + "栋";
        }

        unitNumber = ed_unit.getText().toString();
        // Same rule again with "单元": "2" becomes "2单元", and "0" becomes empty.
        if (unitNumber.equals("0"))
            unitNumber = "";
        else if (unitNumber.indexOf("单元") == -1 && !TextUtils.isEmpty(unitNumber)) {
            unitNumber = unitNumber + "单元";
        }

        // Room number and estate name are used verbatim, with no "0" check and no suffix.
        String roomNum = ed_room_num.getText().toString();

        // The preview and the stored address use the same order without separators: region, road,
        // estate, building name, building number, unit, room. For example "广东省东莞市茶山镇", "X路", "Y",
        // "", "5栋", "2单元", "301" are simply concatenated.
        txt_address_detail.setText("详细地址：" + province + roadName + villagename + buildingName + buildingNumber + unitNumber + roomNum);

        // address is the value sent to the server and returned to the caller, so it is only
        // current after this method has run.
        address = province + roadName + villagename + buildingName + buildingNumber + unitNumber + roomNum;
    }

    private void initControl() {

        // Each part field recomputes the preview only when it loses focus; typing alone does not
        // update it, so the submit path calls executeEddress again before sending.
        ed_road.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });

        ed_housing_estate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });

        ed_build_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });

        ed_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });


        ed_unit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });

        ed_room_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    executeEddress();
                }
            }
        });

        // The launching intent must carry extras with a "type" string, since both are dereferenced
        // here without a check.
        Bundle bundle = getIntent().getExtras();
        mType = bundle.getString("type");
        if (mType.equals("add")) {
            tvTitle.setText("添加收件地址");
            // The combined add-and-use label appears when "type2" is 3 or "status" is 1; both
            // extras default to 0 when absent, which leaves the plain add label.
            if (getIntent().getIntExtra("type2", 0) == 3) {
                btnAddAddress.setText("添加并使用");
            } else {
                if (getIntent().getIntExtra("status", 0) == 1)
                    btnAddAddress.setText("添加并使用");
                else
                    btnAddAddress.setText("添加");
            }
        } else {
            // Edit mode prefills every field from extras under the same keys the requests send,
            // and keeps AddressId and cityName for the update request.
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            address = bundle.getString("address");
            region = bundle.getString("region");
            AddressId = bundle.getString("addressId");
            cityName = bundle.getString("city");

            edName.setText(name);
            edPhone.setText(phone);
            mProvince.setText(region);
            ed_road.setText(bundle.getString("roadname"));
            ed_housing_estate.setText(bundle.getString("villagename"));
            ed_build_name.setText(bundle.getString("buildingname"));
            ed_num.setText(bundle.getString("buildingnumber"));
            ed_unit.setText(bundle.getString("unitnumber"));
            ed_room_num.setText(bundle.getString("roomid"));

            // The preview starts as the raw "address" extra, without the prefix that
            // executeEddress adds, until the next recompute replaces it.
            txt_address_detail.setText(bundle.getString("address"));
            tvTitle.setText("修改收件地址");
            if (getIntent().getIntExtra("status", 0) == 1) {
                btnAddAddress.setText("修改并使用");
            } else {
                btnAddAddress.setText("修改");
            }
        }

        // The message icon is hidden on this screen in both modes.
        imgMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgback, R.id.btn_add_address, R.id.province})
    public void LayoutClick(View v) {
        // Handles the three ids wired by the binder; any other id falls through the switch and
        // does nothing.
        switch (v.getId()) {

            case R.id.imgback:
                finish();
                break;

            case R.id.province:
                // A new popup is built on each tap, preset to a fixed default region, and shown at
                // the bottom of the screen relative to the region field.
                ChangeAddressPopwindow chooseAddress = new ChangeAddressPopwindow(this);
                chooseAddress.setAddress("广东", "东莞市", "茶山镇");
                chooseAddress.showAtLocation(mProvince, Gravity.BOTTOM, 0, 0);
                chooseAddress.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String city, String area) {
                        // The chosen parts become one string with "省" after the province, so "广东",
                        // "东莞市", "茶山镇" gives "广东省东莞市茶山镇". The city is kept separately for the
                        // request, and the preview is rebuilt.
                        mProvince.setText(province + "省" + city + area);
                        cityName = city;
                        executeEddress();
                    }
                });
                break;

            case R.id.btn_add_address:
                // Name, phone and region are trimmed before checking. The first failed check shows
                // a message and returns, so only one error appears per tap.
                String name1 = edName.getText().toString().trim();
                String phone1 = edPhone.getText().toString().trim();
                String areaAdress = mProvince.getText().toString().trim();

                if (name1.equals("")) {
                    SmartApplication.showDialog(AddReceiveAdddressActivity.this, "收件姓名不能为空");
                    return;
                }
                if (phone1.equals("")) {
                    SmartApplication.showDialog(AddReceiveAdddressActivity.this, "手机号码不能为空");
                    return;
                }
                // The format check runs only after the empty check, so an empty number reports
                // emptiness rather than a bad format.
                if (!PhoneUtils.isMobileNumber(phone1)) {
                    SmartApplication.showDialog(AddReceiveAdddressActivity.this, "手机号码格式不正确");
                    return;
                }
                if (areaAdress.equals("")) {
                    SmartApplication.showDialog(AddReceiveAdddressActivity.this, "省市区不能为空");

                    return;
                }

                // The part fields are checked untrimmed with TextUtils.isEmpty, so whitespace-only
                // input passes; failures here use a toast instead of a dialog.
                if (TextUtils.isEmpty(ed_road.getText())) {
                    ToastUtils.showToast(AddReceiveAdddressActivity.this, "道路名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed_housing_estate.getText())) {
                    ToastUtils.showToast(AddReceiveAdddressActivity.this, "小区名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed_build_name.getText())) {
                    ToastUtils.showToast(AddReceiveAdddressActivity.this, "楼名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed_num.getText())) {
                    ToastUtils.showToast(AddReceiveAdddressActivity.this, "栋号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed_unit.getText())) {
                    ToastUtils.showToast(AddReceiveAdddressActivity.this, "单元号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ed_room_num.getText())) {
                    ToastUtils.showToast(AddReceiveAdddressActivity.this, "请填写房间号");
                    return;
                }

                // Only after every check passes does mType pick the POST or the PUT request, with
                // the trimmed name, phone and region passed in.
                if (mType.equals("add")) {
                    createDeliveryAddress(name1, phone1, areaAdress);
                } else {
                    upDataDeliveryAddress(name1, phone1, areaAdress);
                }
                break;
        }
    }


    /**
     * 添加收货信息
     */
    public void createDeliveryAddress(final String name, final String phone, final String region) {
        // Refreshes address and the normalized parts before they are read below and in the success
        // handler.
        executeEddress();
        // The loading dialog is shown before the request and dismissed in both callbacks.
        mLoadingDialog.show(this);
        JSONObject params = new JSONObject();
        params.put("name", name);
        params.put("phone", phone);
        params.put("region", region);
        // Part fields are sent as typed, so a lone "0" or a number without a suffix reaches the
        // server unchanged, while address carries the normalized form.
        params.put("roadname", ed_road.getText().toString());
        params.put("villagename", ed_housing_estate.getText().toString());
        params.put("buildingname", ed_build_name.getText().toString());
        params.put("buildingnumber", ed_num.getText().toString());
        params.put("unitnumber", ed_unit.getText().toString());
        params.put("roomid", ed_room_num.getText().toString());
        params.put("address", address);
        params.put("city", cityName);

        Log.e("abc", "收货信息==" + params.toJSONString());

        // POSTs the JSON body to the "useraddress" path; the callbacks close over the final name,
        // phone and region parameters.
        httpUtil.postJson("useraddress", params.toString(), new LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(AddReceiveAdddressActivity.this, "添加地址成功");

                // With "type2" equal to 3, the order screen is started and this screen returns
                // RESULT_OK with no data. Otherwise the result carries "iswhere" 1 plus a "json"
                // copy of the address when "status" is 1, or "iswhere" 0.
                if (getIntent().getIntExtra("type2", 0) == 3) {
                    Intent intent = new Intent(AddReceiveAdddressActivity.this, ShoppingOrderActivity.class);
                    startActivity(intent);
                    Intent i = new Intent();
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else {
                    Intent i = new Intent();
                    if (getIntent().getIntExtra("status", 0) == 1) {
                        i.putExtra("iswhere", 1);
                        JSONObject pa = new JSONObject();
                        pa.put("name", name);
                        pa.put("phone", phone);
                        pa.put("address", address);
                        pa.put("region", region);
                        pa.put("city", cityName);
                        // The returned copy uses the normalized part fields from executeEddress,
                        // unlike the request body, while estate and room are read from the views.
                        pa.put("roadname", roadName);
                        pa.put("villagename", ed_housing_estate.getText().toString());
                        pa.put("buildingname", buildingName);
                        pa.put("buildingnumber", buildingNumber);
                        pa.put("unitnumber", unitNumber);
                        pa.put("roomid", ed_room_num.getText().toString());

                        Log.e("abc", "回来的第1步json==" + pa.toJSONString());

                        i.putExtra("json", pa.toJSONString());
                    } else {
                        i.putExtra("iswhere", 0);
                    }
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();

                // The server message is recovered from the exception text: the piece after the
                // first "result:" marker, up to any second one, is parsed as JSON and its "msg" is
                // shown. Without the marker, no dialog appears beyond what the base callback does.
                String InvalidToken = ex.toString();
                if (InvalidToken.indexOf("result:") != -1) {
                    String tCodeStr = InvalidToken.split("result:")[1];
                    JSONObject jsonObject = JSON.parseObject(tCodeStr);
                    String errorMessage = jsonObject.getString("msg");
                    SmartApplication.showDialog(AddReceiveAdddressActivity.this, errorMessage);
                }
            }
        });
    }

    /**
     * 更新收货信息
     */
    public void upDataDeliveryAddress(final String name, final String phone, final String region) {
        // Same preparation and body as createDeliveryAddress; only the HTTP method, the URL and
        // the success handling differ.
        executeEddress();
        mLoadingDialog.show(this);
        JSONObject params = new JSONObject();
        params.put("name", name);
        params.put("phone", phone);
        params.put("region", region);
        params.put("roadname", ed_road.getText().toString());
        params.put("villagename", ed_housing_estate.getText().toString());
        params.put("buildingname", ed_build_name.getText().toString());
        params.put("buildingnumber", ed_num.getText().toString());
        params.put("unitnumber", ed_unit.getText().toString());
        params.put("roomid", ed_room_num.getText().toString());
        params.put("address", address);
        params.put("city", cityName);

        // The address id from the intent fills the placeholder, so id "12" gives
        // "useraddress/edit/12".
        final String url = "useraddress/edit/{id}".replace("{id}", String.valueOf(AddressId));
        httpUtil.putJson(url, params.toString(), new LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(AddReceiveAdddressActivity.this, "修改地址成功");
                // Unlike the add path, there is no jump to the order screen: the result always
                // carries "iswhere", plus the "json" copy when "status" is 1.
                Intent i = new Intent();
                if (getIntent().getIntExtra("status", 0) == 1) {
                    i.putExtra("iswhere", 1);

                    JSONObject pa = new JSONObject();
                    pa.put("name", name);
                    pa.put("phone", phone);
                    pa.put("address", address);
                    pa.put("region", region);
                    pa.put("city", cityName);
                    pa.put("roadname", roadName);
                    pa.put("villagename", ed_housing_estate.getText().toString());
                    pa.put("buildingname", buildingName);
                    pa.put("buildingnumber", buildingNumber);
                    pa.put("unitnumber", unitNumber);
                    pa.put("roomid", ed_room_num.getText().toString());

                    i.putExtra("json", pa.toJSONString());
                } else {
                    i.putExtra("iswhere", 0);
                }

                setResult(Activity.RESULT_OK, i);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                // Same error parsing as the add request: the "msg" after "result:" is shown only
                // when the marker is present.
                String InvalidToken = ex.toString();
                if (InvalidToken.indexOf("result:") != -1) {
                    String tCodeStr = InvalidToken.split("result:")[1];
                    JSONObject jsonObject = JSON.parseObject(tCodeStr);
                    String errorMessage = jsonObject.getString("msg");
                    SmartApplication.showDialog(AddReceiveAdddressActivity.this, errorMessage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, keeping register and unregister one to one.
        super.onDestroy();
        //销毁广播
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 选择小区
     */
    public void select_estate(View view) {

        // The estate picker needs a region, passed as the "region" extra, so it refuses to open
        // while the region field is empty.
        if (TextUtils.isEmpty(mProvince.getText())) {
            SmartApplication.showDialog(AddReceiveAdddressActivity.this, "请先选择省市区");
            return;
        }

        Intent intent = new Intent(AddReceiveAdddressActivity.this, SelectedHouseAddressActivity.class);
        intent.putExtra("region", mProvince.getText().toString());
        // Request code 5001 is the value onActivityResult matches to take the chosen estate.
        startActivityForResult(intent, 5001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data and code 5001 is applied regardless of resultCode. The estate name
        // fills its field, and the preview is rebuilt explicitly because setting text does not
        // fire the focus listener.
        if (data != null) {
            if (requestCode == 5001) {
                ed_housing_estate.setText(data.getStringExtra("villagename"));
                executeEddress();
            }
        }
    }
}
