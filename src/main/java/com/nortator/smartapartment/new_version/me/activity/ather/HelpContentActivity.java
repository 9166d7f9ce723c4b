/*
 * Help center screen with a title bar and three click handlers, each of which opens its own
 * screen: user notice, lock usage help, or a usage video screen. Each handler takes a View so it
 * can be used as a click handler, and the back button simply finishes the activity.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.NbLockUseHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserNoticeActivity;

public class HelpContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_content);
        ButterKnife.bind(this);
        initTitle();
        setTitle("帮助中心");
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    public void user_how_do(View view) {
    }

    /**
     * Opens the user notice screen without any extras.
     */
    public void user_nwon(View view) {
        startActivity(new Intent(getContext(), UserNoticeActivity.class));
    }

    /**
     * Opens the lock usage help screen without any extras.
     */
    public void lock_use_book(View view) {
        startActivity(new Intent(getContext(), NbLockUseHelpActivity.class));
    }

    /**
     * Opens the usage video screen without any extras.
     */
    public void lock_use_vcr(View view) {
        startActivity(new Intent(getContext(), UserUseActivity.class));
    }
}
