/*
 * Hosts two house-management fragments in a ViewPager and keeps a two-button radio group in step
 * with it. Checking a button moves the pager, and selecting a page checks the matching button.
 * Each side then sets the other to the value it already holds, so the exchange stops there. The
 * starting page comes from the Intent's "type" extra, and a result with request code
 * HouseUpFragment.UPED_SUCESS_STATUS and non-null data switches to the second page.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.fragment.HouseUpFragment;
import com.nortator.smartapartment.new_version.me.fragment.NewMyHouseManagerFragment;
import com.nortator.smartapartment.new_version.me.fragment.NewMyHouseManagerUpFragment;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseManagerActivity extends BaseActivity {

    @Bind(R.id.vp_house_page)
    ViewPager vp_house_page;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_house_up)
    RadioButton rb_house_up;
    @Bind(R.id.rb_house_no_up)
    RadioButton rb_house_no_up;
    private NewMyHouseManagerFragment upFragment;
    private NewMyHouseManagerUpFragment noUpFragment;
    /**
     * Starts at -1 and becomes 0 or 1 once either button is checked.
     */
    private int mCurrentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager);
        ButterKnife.bind(this);
        initTitle();
        setTitle("房屋管理");
        initData();
    }

    private void initData() {
        List<Fragment>  mFragmentList=new ArrayList<>();
        upFragment = new NewMyHouseManagerFragment();
        noUpFragment = new NewMyHouseManagerUpFragment();
        // The add order fixes the page indexes: page 0 is upFragment and page 1 is noUpFragment,
        // matching the radio cases below.
        mFragmentList.add(upFragment);
        mFragmentList.add(noUpFragment);
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vp_house_page.setAdapter(fragmentPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user swipes
        // away from it.
        vp_house_page.setOffscreenPageLimit(2);
        // Registered before the initial setChecked call, so that call also runs the listener and
        // moves the pager.
        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
        vp_house_page.setCurrentItem(getIntent().getIntExtra("type", 0));
        // Type 1 checks the second button; any other value, including the default 0, checks the
        // first.
        if (getIntent().getIntExtra("type", 0) == 1) {
            rb_house_no_up.setChecked(true);
        } else {
            rb_house_up.setChecked(true);
        }
        // Attached after the initial selection, so the setCurrentItem above does not come back
        // through onPageSelected.
        vp_house_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_house_up.setChecked(true);
                        break;
                    case 1:
                        rb_house_no_up.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_house_no_up:
                    mCurrentPosition = 1;
                    break;
                case R.id.rb_house_up:
                    mCurrentPosition = 0;
                    break;
                default:
                    break;
            }
            vp_house_page.setCurrentItem(mCurrentPosition);
        }
    };

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("回来住activiity");
              if (requestCode == HouseUpFragment.UPED_SUCESS_STATUS) {
                  //证明新增成功
                  if (data != null) {
                      // The result data only has to be non-null; none of its content is read
                      // before page 1 is shown.
                      vp_house_page.setCurrentItem(1);

                  }
              }



    }
}
