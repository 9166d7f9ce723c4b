/*
 * Shows a static screen titled "add password" with the top-right image hidden and only the back
 * button active; it loads no data and sends no requests.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

public class UnlockPasswordActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unlock_password);
        // Binding must happen after setContentView and before initControl, because initControl
        // writes to the bound title and image fields.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        mTitle.setText("添加密码");
        imgMessage.setVisibility(View.GONE);
    }

    @OnClick({ R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }
}
