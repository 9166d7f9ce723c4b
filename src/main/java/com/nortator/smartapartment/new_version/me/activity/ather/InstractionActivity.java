/*
 * Usage-instructions screen that only routes. It sets its title, closes on back, and its two click
 * handlers open either the lock introduction web page or the about-us screen, passing no extras to
 * either.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockintroduceWebActivity;
import com.nortator.smartapartment.ui.me.AboutUsActivity;

public class InstractionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instraction);
        initTitle();
        setTitle("使用说明");
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    public void about_lock_click(View view) {
        // Uses the activity itself as the context, while the other handler uses getContext().
        startActivity(new Intent(this,NBLockintroduceWebActivity.class));
    }

    public void about_us_click(View view) {
        startActivity(new Intent(getContext(), AboutUsActivity.class));

    }
}
