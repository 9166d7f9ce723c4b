/*
 * Help menu screen. After binding its views, it titles the page and hides the message icon.
 * LayoutClick then sends the top row to UserNoticeActivity and the bottom row to
 * NbLockUseHelpActivity, and the back icon closes the screen. ButterKnife.bind must run before
 * initControl, because both fields stay null until then.
 */
package com.nortator.smartapartment.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.NbLockUseHelpActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserNoticeActivity;

public class UserHelpActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Public and touches bound views, so it is only valid after ButterKnife.bind has run in
     * onCreate.
     */
    public void initControl() {
        mTitle.setText("使用帮助");
        imgMessage.setVisibility(View.GONE);
    }
    @OnClick({R.id.imgback, R.id.top, R.id.bottom})
    public void LayoutClick(View v) {
        // The three ids match those listed in @OnClick. Any other id falls through the switch and
        // does nothing.
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            //用户协议
            case R.id.top:
                Intent yonghuxieyi = new Intent(this, UserNoticeActivity.class);
                startActivity(yonghuxieyi);
                break;
            //门锁使用帮助
            case R.id.bottom:
                Intent mensuoshiyong = new Intent(this, NbLockUseHelpActivity.class);
                startActivity(mensuoshiyong);
                break;
        }
    }
}
