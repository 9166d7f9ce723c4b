/*
 * Lists smart devices. The door entry opens the door screen directly. The meter and water entries
 * first check a status flag in a JSON string stored under "other_device_info". When that flag is
 * 1, the matching info screen opens. Otherwise a caller whose "Identity" extra is "2" can enter an
 * IMEI, which is posted to smartdevice/add/ plus the "id" extra; on success the flag is set to 1,
 * saved back and the info screen opened. Any other identity only gets a toast.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.Ammeter_Imei_Dialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

/**
 * 智能设备列表
 */

public class OtherDeviceListActivity extends BaseActivity {
    /**
     * Holds the IMEI dialog shown last; the success callback dismisses this field, so it must
     * still point at the dialog that sent the request.
     */
    Ammeter_Imei_Dialog dialog;
    /**
     * Parsed copy of the stored device JSON; it is parsed again on each meter or water tap and
     * written back after a successful add.
     */
    JSONObject device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_device_list);
        ButterKnife.bind(this);
        initTitle();
        setTitle("智能设备");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    public void ammeter_click(View view) {

        // Parsed on every tap, so a flag saved by an earlier add is seen; getIntValue gives 0 for
        // a missing key, which takes the else branch.
        device = JSONObject.parseObject(SpUtils.getString(getContext(), "other_device_info"));
        if (device.getIntValue("ammeterstatus") == 1) {
            Intent intent = new Intent(getContext(), OtherDeviceInfoActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            startActivity(intent);
        } else {
            // Only identity "2" may add a device, and the check compares strings.
            if (getIntent().getStringExtra("Identity").equals("2")) {
                dialog = new Ammeter_Imei_Dialog(getContext(), "提示：请查看智能电表上的IMEI号输入。") {
                    @Override
                    public void EnsureEvent(String imei) {
                        super.EnsureEvent(imei);
                        mLoadingDialog.showLoading(getContext());
                        Log.e("abc", "smartdevice/add/" + getIntent().getStringExtra("id"));
                        // The request body is {"imei": entered text}, sent as a JSON string.
                        JSONObject object = new JSONObject();
                        object.put("imei", imei);
                        HttpClient.post2("smartdevice/add/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                dialog.dismiss();
                                mLoadingDialog.hideLoading();
                                // Setting the flag and saving the whole object back means the next
                                // tap skips the dialog and opens the info screen directly.
                                device.put("ammeterstatus", 1);
                                SpUtils.putString(getContext(), "other_device_info", device.toJSONString());
                                Intent intent = new Intent(getContext(), OtherDeviceInfoActivity.class);
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Call call, String msg) {
                                // The dialog is not dismissed here, so the user can correct the
                                // IMEI and confirm again.
                                ToastUtils.showToast(getContext(), msg);
                                mLoadingDialog.hideLoading();
                            }
                        });
                    }
                };
                dialog.show();
            } else {
                ToastUtils.showToast(getContext(), "暂无数据");
            }

        }
    }

    public void door_click(View view) {
        // Forwards both Identity and id; the meter screens get only id.
        Intent intent = new Intent(getContext(), otherDoorDeviceActivity.class);
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);
    }

    public void water_click(View view) {

        // Same flow as ammeter_click, but it reads and sets watermeterstatus and opens the water
        // info screen; the add request goes to the same smartdevice/add path.
        device = JSONObject.parseObject(SpUtils.getString(getContext(), "other_device_info"));
        if (device.getIntValue("watermeterstatus") == 1) {
            Intent intent = new Intent(getContext(), OtherWaterDeviceInfoActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            startActivity(intent);
        } else {
            if (getIntent().getStringExtra("Identity").equals("2")) {
                dialog = new Ammeter_Imei_Dialog(getContext(), "提示：请查看智能水表上的IMEI号输入。") {
                    @Override
                    public void EnsureEvent(String imei) {
                        super.EnsureEvent(imei);
                        mLoadingDialog.showLoading(getContext());
                        Log.e("abc", "smartdevice/add/" + getIntent().getStringExtra("id"));
                        JSONObject object = new JSONObject();
                        object.put("imei", imei);
                        HttpClient.post2("smartdevice/add/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                dialog.dismiss();
                                mLoadingDialog.hideLoading();
                                device.put("watermeterstatus", 1);
                                SpUtils.putString(getContext(), "other_device_info", device.toJSONString());
                                Intent intent = new Intent(getContext(), OtherWaterDeviceInfoActivity.class);
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Call call, String msg) {
                                ToastUtils.showToast(getContext(), msg);
                                mLoadingDialog.hideLoading();
                            }
                        });
                    }
                };
                dialog.show();
            } else {
                ToastUtils.showToast(getContext(), "暂无数据");
            }
        }
    }
}
