/*
 * Shows a fixed list of three security settings and opens the matching screen when a row is
 * tapped. The list is built once in onCreate from ArraySecurity through SecurityCenterAdapter.
 * Only the phone row is started for a result, using the request code VERIFICATION_MAILBOX from
 * Const. When that screen returns the same code as its result code, a notice dialog is shown and
 * the list is redrawn.
 */
package com.nortator.smartapartment.ui.me.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.security.SecurityCenterAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.new_version.me.activity.setting.PhoneUpdateActivity;
import com.nortator.smartapartment.ui.me.login.ModifyPwdActivity;

/**
 * 安全中心
 */

public class SecurityCenterActivity extends BaseActivity implements Const {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.security_list)
    ListView mSecurityList;

    /**
     * Row order matters because the click handler maps position 0 to password reset, position 1
     * to the phone change screen and position 2 to the gesture password.
     */
    String[] ArraySecurity = {"重置密码", "手机号码", "手势密码"};
    SecurityCenterAdapter mSecurityAdapter;
    boolean isOpenGesture = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        ButterKnife.bind(this);

        /**初始化*/
        initControl();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText("安全设置");
        getSecurityList();
    }

    /**
     * 安全中心列表
     */
    private void getSecurityList() {
        mSecurityAdapter = new SecurityCenterAdapter(SecurityCenterActivity.this, ArraySecurity);
        mSecurityList.setAdapter(mSecurityAdapter);
        mSecurityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent mIntent = new Intent();
                // A tapped position beyond 2 matches no branch, so the tap does nothing.
                if (position == 0) {
                    mIntent.setClass(SecurityCenterActivity.this, ModifyPwdActivity.class);
                    startActivity(mIntent);
                } else if (position == 1) {
                    mIntent.setClass(SecurityCenterActivity.this, PhoneUpdateActivity.class);
                    // This is the only row started for a result. onActivityResult reacts only when
                    // it comes back with the same code as its result code.
                    startActivityForResult(mIntent, VERIFICATION_MAILBOX);
                } else if (position == 2) {
                    mIntent.setClass(SecurityCenterActivity.this, GestureSettingsActivity.class);
                    startActivity(mIntent);
                }
            }
        });
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal VERIFICATION_MAILBOX. Any other result, such as a cancel, is
        // ignored.
        if (requestCode == VERIFICATION_MAILBOX && resultCode == VERIFICATION_MAILBOX) {
            new SingleDialog(SecurityCenterActivity.this, "发送邮箱验证成功，请到对应的邮箱认证") {
                @Override
                public void EnsureEvent() {
                    dismiss();
                }
            }.show();
            // The adapter still holds the same ArraySecurity, so this only redraws the rows that
            // are already there.
            mSecurityAdapter.notifyDataSetChanged();
        }
    }
}
