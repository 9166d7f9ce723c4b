/*
 * Shows the detail screen of one door device, built from a JSON string passed in the "device_info"
 * extra. onCreate parses that JSON into info and uses its identity value to choose which of two
 * button panels to show. Each click handler then reads an id from info. It either opens a
 * follow-up screen with that id or, for remote unlocking, posts it to the server. So info is set
 * in onCreate, before any handler runs.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class DeviceDoorDetailActivity extends BaseActivity {
    @Bind(R.id.ly_layout)
    LinearLayout ly_layout;
    @Bind(R.id.ly_layout2)
    LinearLayout ly_layout2;
    /**
     * Parsed device record. The handlers read its "id" and "entranceuserid" keys.
     */
    private JSONObject info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_device_door);
        ButterKnife.bind(this);
        initTitle();
        setTitle(getIntent().getStringExtra("title"));
        info = JSONObject.parseObject(getIntent().getStringExtra("device_info"));
        // getIntValue gives 0 when identity is absent, so such a record gets the first panel. Any
        // other value, e.g. 2, shows ly_layout2 instead.
        if (info.getIntValue("identity") == 0) {
            ly_layout.setVisibility(View.VISIBLE);
            ly_layout2.setVisibility(View.GONE);
        } else {
            ly_layout2.setVisibility(View.VISIBLE);
            ly_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Opens the password screen with type 0 and the entrance-user id.
     * device_door_manager_pwd_click opens the same screen with type 1 and the device "id".
     */
    public void device_door_pwd_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorPwdSettingActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    public void devive_door_renlian_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorFaceActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        startActivity(intent);
    }

    public void device_door_code_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorCodeActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        startActivity(intent);
    }

    /**
     * Unlike most handlers here, this one passes the device "id" rather than "entranceuserid".
     */
    public void device_door_user_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorUserActivity.class);
        intent.putExtra("id", info.getString("id"));
        startActivity(intent);
    }

    public void device_log_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorLogActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        startActivity(intent);
    }

    public void device_door_manager_pwd_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorPwdSettingActivity.class);
        intent.putExtra("id", info.getString("id"));
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Posts an empty body to entrance/remote/ followed by the device id. The loading dialog is
     * dismissed on both success and error, and the outcome is shown as a toast.
     */
    public void open_lock_click(View v) {
        mLoadingDialog.showDialog(getContext());
        HttpClient.post2("entrance/remote/" + info.getString("id"), "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), "开锁成功");
            }

            @Override
            public void onError(Call call, String errorMessage) {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), errorMessage);
            }
        });

    }

    /**
     * The shouquan_ handlers open the same screens with the same extras as device_door_pwd_click,
     * devive_door_renlian_click, device_door_code_click and device_log_click.
     */
    public void shouquan_device_door_pwd_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorPwdSettingActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    public void shouquan_devive_door_renlian_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorFaceActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        startActivity(intent);
    }

    public void shouquan_device_door_code_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorCodeActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        startActivity(intent);
    }

    public void shouquan_device_door_log_click(View v) {
        Intent intent = new Intent(getContext(), DeviceDoorLogActivity.class);
        intent.putExtra("id", info.getString("entranceuserid"));
        startActivity(intent);
    }
}
