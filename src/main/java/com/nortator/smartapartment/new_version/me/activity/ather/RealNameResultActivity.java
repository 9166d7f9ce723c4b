/*
 * Displays the outcome of a real-name certification passed in by the launching intent. Once the
 * views are bound, initData reads the result extra and sets the icon, text and colour for success
 * or failure. The back button and finishClick both simply close the screen.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class RealNameResultActivity extends BaseActivity
{

    @Bind(R.id.img_real_name_statue)
    ImageView img_real_name_statue;
    @Bind(R.id.txt_real_name_statue)
    TextView txt_real_name_statue;
    @Bind(R.id.txt_resion)
    TextView txt_resion;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_result);
        ButterKnife.bind(this);
        initTitle();
        setTitle("认证结果");
        initData();
    }

    private void initData()
    {
        // A missing result extra defaults to -1, which matches neither branch, so the layout's own
        // defaults stay on screen. The two checks are independent rather than else-if, but 0 and 1
        // cannot both hold.
        if (getIntent().getIntExtra("result", -1) == 0)
        {
            img_real_name_statue.setImageResource(R.drawable.icon_realname_result_success);
            txt_real_name_statue.setText("认证成功");
            txt_real_name_statue.setTextColor(Color.parseColor("#28CA00"));
        }
        if (getIntent().getIntExtra("result", -1) == 1)
        {
            img_real_name_statue.setImageResource(R.drawable.cuowu);
            txt_real_name_statue.setText("认证失败");
            // The reason line is shown only on failure, and its text comes from the reson extra.
            txt_resion.setVisibility(View.VISIBLE);
            txt_resion.setText("理由：" + getIntent().getStringExtra("reson"));
            txt_real_name_statue.setTextColor(Color.parseColor("#DD3131"));
        }
    }

    @Override public void onPressBackButton()
    {
        finish();
    }

    @Override public void onPressRightButton()
    {

    }

    public void finishClick(View view)
    {
        finish();
    }

}
