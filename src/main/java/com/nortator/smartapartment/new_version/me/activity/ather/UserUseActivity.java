/*
 * Shows the app's quick-use guide menu and routes taps to guide screens. Each of the four handlers
 * ignores the tapped View and starts one guide activity with no extras. The back button finishes
 * the screen, and the right button does nothing.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.web.AppSetLockWebActivity;
import com.nortator.smartapartment.new_version.me.web.HouseBindLockWebActivity;
import com.nortator.smartapartment.new_version.me.web.HouseUpRentActivity;
import com.nortator.smartapartment.new_version.me.web.RenterAppUseWebActivity;

public class UserUseActivity extends BaseActivity {

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_use);
        ButterKnife.bind(this);
        initTitle();
        setTitle("APP快速操作图文指南");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Each handler opens its screen on top of this one without finishing it, so going back returns
     * here.
     */
    public void house_bind_lock(View view){
        startActivity(new Intent(getContext(), HouseBindLockWebActivity.class));
    }

    public void app_set_lock(View view){
        startActivity(new Intent(getContext(), AppSetLockWebActivity.class));
    }

    public void house_up_use(View view){
        startActivity(new Intent(getContext(), HouseUpRentActivity.class));
    }

    public void renter_use(View view){
        startActivity(new Intent(getContext(), RenterAppUseWebActivity.class));
    }
}
