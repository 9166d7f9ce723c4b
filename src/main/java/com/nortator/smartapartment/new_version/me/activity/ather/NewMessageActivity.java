/*
 * Shows the system notice list under this screen's title bar; the back button closes it.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.ui.message.SystemNoticeFragment;

/**
 * The messages opened from the house manager's screens: the system notices under the title bar.
 */
public class NewMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        initTitle();
        setTitle("消息");
        // After recreation the fragment manager restores the fragment already in message_content,
        // so adding it only on a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_content, new SystemNoticeFragment()).commit();
        }
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
