/*
 * Screen with a title and a back button. onCreate binds the views, sets the title and hides the
 * message icon. Each onResume calls the base class's initBlueState when the stored device_type is
 * "D3" or "D3S".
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
import com.nortator.smartapartment.utils.SpUtils;

/**
 * 设置指纹
 */
public class FingerprintPasswordActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_password);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl(){
        mTitle.setText("设置指纹");
        imgMessage.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, not only at creation, so coming back to this screen
        // repeats it; any other device type skips initBlueState.
        if (SpUtils.getString(this,"device_type").equals("D3") ||SpUtils.getString(this,"device_type").equals("D3S")){
            initBlueState();
        }
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }
}
