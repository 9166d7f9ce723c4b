package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * The service row of the "me" page: the customer service centre and the help centre. Each public
 * method takes the clicked View and opens one of them.
 */
public class NewServiceContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_service_content);
        initTitle();
        setTitle("服务中心");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    public void service_help_click(View view) {
        startActivity(new Intent(getContext(), UserServiceHelpActivity.class));
    }

    public void help_content_click(View view) {
        startActivity(new Intent(getContext(), HelpContentActivity.class));
    }
}
