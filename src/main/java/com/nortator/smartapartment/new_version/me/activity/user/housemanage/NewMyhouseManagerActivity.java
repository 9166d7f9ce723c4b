/*
 * Displays the activity_new_my_house_manager layout with no bound views or loaded data; back
 * closes it and the right title button does nothing.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class NewMyhouseManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_house_manager);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
