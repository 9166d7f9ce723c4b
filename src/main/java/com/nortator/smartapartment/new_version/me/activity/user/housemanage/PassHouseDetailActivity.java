package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.fragment.HouseManageHouseFragment;
import com.nortator.smartapartment.new_version.me.fragment.HouseManageSmartLockFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one of the owner's added houses (extra "id"): its information page
 * (HouseManageHouseFragment) and its smart lock page (HouseManageSmartLockFragment). The pages start
 * their edit screens on this activity; when the house's detail was supplemented
 * (UP_HOUSE_STATUS) the result goes back to the list that opened this screen.
 */
public class PassHouseDetailActivity extends BaseActivity {
    /** Request code of SuprementHouseDetailActivity, started by the information page. */
    public static int UP_HOUSE_STATUS = 4002;
    @Bind(R.id.vp_house_page)
    ViewPager vp_house_page;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    private HouseManageHouseFragment houseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_house_detail);
        ButterKnife.bind(this);
        initTitle();
        setTitle("房屋详情");
        String id = getIntent().getStringExtra("id");
        houseFragment = new HouseManageHouseFragment(id);
        List<Fragment> list = new ArrayList<>();
        list.add(houseFragment);
        list.add(new HouseManageSmartLockFragment(id));
        vp_house_page.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));
        rg_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vp_house_page.setCurrentItem(checkedId == R.id.rb_lock ? 1 : 0);
            }
        });
        rg_layout.check(R.id.rb_house_resource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UP_HOUSE_STATUS && data != null) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            houseFragment.reData();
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
