/*
 * Fills the form from the intent extras in edit mode. On submit it checks that the name and ID
 * number are filled in and sends name, ID number and phone as a JSON body. If ret is zero it shows
 * the server message, broadcasts and closes. Any other reply or a failed request shows a dialog
 * and keeps the form open for another try.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * Form for adding or editing one common occupant. The extra "type" equal to "add" creates the
 * occupant with a POST; "edit" changes the one whose id arrives in "addressId". Either way the
 * list screen is told to reload by the "RefreshCheckInAddress" broadcast.
 */
public class AddCommonOccupancyActivity extends BaseActivity implements View.OnClickListener {

    EditText edName;
    EditText edIdNumber;
    EditText edPhone;
    private String mType;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_common_occupancy);
        edName = (EditText) findViewById(R.id.ed_name);
        edIdNumber = (EditText) findViewById(R.id.ed_id_num);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        Button btnAdd = (Button) findViewById(R.id.btn_add_address);
        findViewById(R.id.imgback).setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        findViewById(R.id.imgmessage).setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // With no extras at all the screen is in add mode; any "type" other than "add" is handled
        // as edit.
        mType = bundle == null ? "add" : bundle.getString("type", "add");
        if (mType.equals("add")) {
            ((TextView) findViewById(R.id.title)).setText("添加入住人");
            btnAdd.setText("添加");
        } else {
            ((TextView) findViewById(R.id.title)).setText("修改入住人");
            btnAdd.setText("修改");
            // mId is set only in edit mode and is only read by the PUT branch of onClick.
            mId = bundle.getString("addressId");
            edName.setText(bundle.getString("name"));
            edIdNumber.setText(bundle.getString("idnumber"));
            edPhone.setText(bundle.getString("phone"));
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon shares this listener with the submit button, so it must return before the
        // form is checked.
        if (v.getId() == R.id.imgback) {
            finish();
            return;
        }
        // The phone number is optional: only name and ID number are checked for being empty.
        String name = edName.getText().toString().trim();
        String idNumber = edIdNumber.getText().toString().trim();
        if (name.equals("")) {
            SmartApplication.showDialog(this, "入住人姓名不能为空");
            return;
        }
        if (idNumber.equals("")) {
            SmartApplication.showDialog(this, "身份证号不能为空");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("name", name);
        params.put("idnumber", idNumber);
        params.put("phone", edPhone.getText().toString().trim());
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        mLoadingDialog.show(this);
        LoggingCallback<CommonResponse> callback = new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                mLoadingDialog.dismiss();
                // A ret of 0 is treated as success; any other value keeps the form open and shows
                // the server's msg.
                if (response.ret == 0) {
                    ToastUtils.showToast(AddCommonOccupancyActivity.this, response.msg);
                    // The action string must match the one the list screen's receiver filters on,
                    // or the list will not reload.
                    sendBroadcast(new Intent("RefreshCheckInAddress"));
                    finish();
                } else {
                    SmartApplication.showDialog(AddCommonOccupancyActivity.this, response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                String msg = ex.toString();
                // For error text such as "... result:{"msg":"taken"}", the part after the first
                // "result:" is parsed as JSON and "taken" is shown. Any other error shows the
                // generic network message.
                if (msg.indexOf("result:") != -1) {
                    SmartApplication.showDialog(AddCommonOccupancyActivity.this,
                            JSON.parseObject(msg.split("result:")[1]).getString("msg"));
                } else {
                    SmartApplication.showDialog(AddCommonOccupancyActivity.this, "网络连接失败，请稍后重试");
                }
            }
        };
        if (mType.equals("add")) {
            httpUtil.postJson("usercontact", params.toString(), callback);
        } else {
            // The {id} placeholder is replaced by the edited occupant's id, giving for example
            // "usercontact/edit/42".
            httpUtil.putJson("usercontact/edit/{id}".replace("{id}", mId), params.toString(), callback);
        }
    }
}
