/*
 * Shows the house-manager list layout with no view binding or data loading; back closes the screen
 * and the right title button does nothing.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class HouseManagerListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_list_guanjia);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
