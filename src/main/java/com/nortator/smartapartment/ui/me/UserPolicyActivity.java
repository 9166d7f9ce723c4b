/*
 * Policy menu screen. It sets the title, hides the message icon, and opens a separate screen for
 * each entry. LayoutClick handles the ids bound through @OnClick, sending top to
 * UserServiceTextActivity and bottom to YonHuSiYinActivity. Four more public handlers each launch
 * one more screen: three through the base class's openActivity, and the contract one with an
 * explicit Intent.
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
import com.nortator.smartapartment.new_version.me.activity.setting.RenterServiceActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.UserServiceTextActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.YZJServiceRealServiceTextActivity;
import com.nortator.smartapartment.new_version.me.activity.setting.YonHuSiYinActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ShowTextActivity;
import com.nortator.smartapartment.new_version.util.PDFHeTonFanBenActivity;

public class UserPolicyActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_policy);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Needs the bound fields, so it must run after ButterKnife.bind.
     */
    public void initControl() {
        mTitle.setText("用户政策");
        imgMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgback, R.id.top, R.id.bottom})
    public void LayoutClick(View view) {
        Bundle bundle = new Bundle();
        // Ids outside the three cases do nothing.
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.top:
                Intent xitongxiaoxi = new Intent(this, UserServiceTextActivity.class);
                startActivity(xitongxiaoxi);
                break;
            case R.id.bottom:
                Intent yonghusiyin = new Intent(this, YonHuSiYinActivity.class);
                startActivity(yonghusiyin);
                break;
        }
    }

    //点击了服务和隐私条款
    public void service_real(View view) {
        // Like the other three handlers below, it takes one View and returns void, the shape
        // Android's layout onClick attribute needs. The binder does not wire it.
        openActivity(YZJServiceRealServiceTextActivity.class);
    }

    //点击了管家服务
    public void house_manager(View view) {
        openActivity(ShowTextActivity.class);
    }

    //点击了租客服务
    public void renter_manager(View view) {
        openActivity(RenterServiceActivity.class);
    }

    //点击了租房合同范本
    public void rent_contract(View view) {
        // Built directly rather than through openActivity, and it carries no extras.
        Intent intent = new Intent(this, PDFHeTonFanBenActivity.class);
        startActivity(intent);
    }
}
