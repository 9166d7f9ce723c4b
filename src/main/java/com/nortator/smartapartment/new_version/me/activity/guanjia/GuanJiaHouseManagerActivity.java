/*
 * Switches between two house lists, a RentingFragment on page 0 and a VacancyFragment on page 1,
 * held in a ViewPager and mirrored by two radio buttons. Checking a button moves the pager, and
 * swiping the pager checks the matching button, so each side keeps the other in step.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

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
import com.nortator.smartapartment.new_version.me.fragment.guanjia.RentingFragment;
import com.nortator.smartapartment.new_version.me.fragment.guanjia.VacancyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 管家房屋管理页
 */
public class GuanJiaHouseManagerActivity extends BaseActivity{
    @Bind(R.id.vp_house_pages)
    ViewPager vp_house_page;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_renting_true)
    RadioButton rb_house_up;
    @Bind(R.id.rb_renting_false)
    RadioButton rb_house_no_up;
    /**
     * Page index last chosen through the radio group; it stays -1 until a button is checked.
     */
    private int mCurrentPosition = -1;

    private VacancyFragment upFragment;//待租状态
    private RentingFragment noUpFragment;//租赁中状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanjia_house_manager);
        ButterKnife.bind(this);
        initTitle();
        setTitle("房屋管理");
        initData();
    }
    /**
     * 初始化数据到控件上
     * */
    private void initData() {
        List<Fragment> fragments;
        fragments = new ArrayList<Fragment>();
        upFragment = new VacancyFragment();
        noUpFragment = new RentingFragment();
        // List order sets page order: index 0 is the RentingFragment and index 1 the
        // VacancyFragment, matching rb_renting_true and rb_renting_false.
        fragments.add(noUpFragment);
        fragments.add(upFragment);
        MyFragmentPagerAdapter mFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp_house_page.setAdapter(mFragmentPagerAdapter);
        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
        vp_house_page.setCurrentItem(0);

        vp_house_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button fires the radio group listener, which calls setCurrentItem
                // with the page already shown. ViewPager ignores a request for its current page,
                // so the two listeners do not loop.
                switch (position) {
                    case 0:
                        rb_house_up.setChecked(true);
                        break;
                    case 1:
                        rb_house_no_up.setChecked(true);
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
            // Maps each button id to its page. An unknown id leaves mCurrentPosition as it was
            // before the pager is moved.
            switch (checkedId) {
                case R.id.rb_renting_true:
                    mCurrentPosition = 0;
                    break;
                case R.id.rb_renting_false:
                    mCurrentPosition = 1;
                    break;
                default:
                    break;
            }
            vp_house_page.setCurrentItem(mCurrentPosition);
        }
    };


    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
