/*
 * Shows the current choice from the "SexValue" extra (1 male, 2 female, 0 none) and returns the
 * picked sex to the caller. Tapping a row sets the "sex" label and "sexId" extras, sets result
 * code PERSONINFO_SEX and finishes. Back finishes without setting a result.
 */
package com.nortator.smartapartment.ui.me.login;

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
import com.nortator.smartapartment.common.Const;

/**
 * 选择性别
 */

public class SexActivity extends BaseActivity implements Const {
    @Bind(R.id.iv_man)
    ImageView iv_man;
    @Bind(R.id.iv_girl)
    ImageView iv_girl;
    /**
     * Filled only in checkSex, just before the result is built.
     */
    String sexName, sexId;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    int SexValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);
        ButterKnife.bind(this);
        title.setText(R.string.choose_sex);
        imgMessage.setVisibility(View.GONE);

        // A missing extra reads as 0, which hides both check icons. Values other than 0, 1 or 2
        // leave the icons as the layout defines them.
        SexValue = getIntent().getIntExtra("SexValue", 0);
        if (SexValue == 0) {
            iv_girl.setVisibility(View.GONE);
            iv_man.setVisibility(View.GONE);
        } else if (SexValue == 1) {
            iv_man.setVisibility(View.VISIBLE);
            iv_girl.setVisibility(View.GONE);
        } else if (SexValue == 2) {
            iv_girl.setVisibility(View.VISIBLE);
            iv_man.setVisibility(View.GONE);
        }
    }

    /**
     * A new Intent and Bundle are built on every tap, but only the two row branches attach them as
     * the result.
     */
    @OnClick({R.id.imgback, R.id.man_layout, R.id.girl_layout})
    public void checkSex(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            // The icons are toggled for the moment before finish; the returned ids are "1" for
            // male and "2" for female.
            case R.id.man_layout:
                iv_man.setVisibility(View.VISIBLE);
                iv_girl.setVisibility(View.GONE);
                sexName = "男";
                sexId = "1";
                bundle.putString("sex", sexName);
                bundle.putString("sexId", sexId);
                intent.putExtras(bundle);
                // The result code is PERSONINFO_SEX rather than RESULT_OK, so the caller must
                // check for that code to read "sex" and "sexId".
                setResult(PERSONINFO_SEX, intent);
                finish();
                break;
            case R.id.girl_layout:
                iv_girl.setVisibility(View.VISIBLE);
                iv_man.setVisibility(View.GONE);
                sexName = "女";
                sexId = "2";
                bundle.putString("sex", sexName);
                bundle.putString("sexId", sexId);
                intent.putExtras(bundle);
                setResult(PERSONINFO_SEX, intent);
                finish();
                break;
        }
    }
}
