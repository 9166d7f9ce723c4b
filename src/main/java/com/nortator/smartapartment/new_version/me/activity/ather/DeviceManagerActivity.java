/*
 * Menu screen for a lock's device settings. It shows or hides the reset row based on the Identity
 * extra and passes the extras it received on to the reset, help, voice-setting and other-device
 * screens.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockHelpActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class DeviceManagerActivity extends BaseActivity {
    @Bind(R.id.rl_reset)
    RelativeLayout rl_reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        // Must follow setContentView, because rl_reset is looked up in the inflated layout.
        ButterKnife.bind(this);

        initTitle();
        setTitle("设备管理");
        initView();

    }

    private void initView() {
        // Only Identity "2" shows the reset row; any other value hides it.
        if (getIntent().getStringExtra("Identity").equals("2")) {
            rl_reset.setVisibility(View.VISIBLE);
        } else {
            rl_reset.setVisibility(View.GONE);
        }

    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    public void reset_device_setting_click(View view) {
        // Passes HouseId, id, signal, addr and Identity on to ResetLockActivity unchanged.
        Intent intent = new Intent(getContext(), ResetLockActivity.class);
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("id", getIntent().getStringExtra("id"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        Log.e("abc", "sigal1==" + getIntent().getStringExtra("signal"));
        intent.putExtra("addr", getIntent().getStringExtra("addr"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        startActivity(intent);
    }

    public void help_click(View v) {
        startActivity(new Intent(getContext(), NBLockHelpActivity.class));
    }

    public void voice_setting_click(View v) {
        // The voice screen opens only when the stored device_type is D3 or D3S; other models get a
        // toast instead.
        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            startActivity(new Intent(getContext(), LockVSettingActivity.class));
        } else {
            ToastUtils.showToast(getContext(), "当前锁型号不支持该功能");
        }

    }

    public void device_click(View view) {
        // Passes on only id and Identity.
        Intent intent = new Intent(getContext(), OtherDeviceListActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        startActivity(intent);
    }
}
