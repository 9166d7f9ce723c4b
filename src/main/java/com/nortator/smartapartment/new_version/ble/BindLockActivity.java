/*
 * Shows a two-page ViewPager, with a BleBindFragment first and an NBBindFragment second, under a
 * RadioGroup of two buttons that act as tabs. The two controls stay in step in both directions.
 * Checking a button moves the pager through mOnCheckedChangeListener, and a page selected by
 * swiping checks the matching button. The lock_id extra this activity is started with is read
 * later by BleBindFragment through getActivity().getIntent().
 */
package com.nortator.smartapartment.new_version.ble;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BindLockActivity extends BaseActivity {
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_ble_bind)
    RadioButton rb_ble_bind;
    @Bind(R.id.rb_nb_bind)
    RadioButton rb_nb_bind;
    @Bind(R.id.vp_bind_page)
    ViewPager vp_bind_page;

    private BleBindFragment bleBindFragment;
    private NBBindFragment nbBindFragment;

    /**
     * Page index chosen by the radio group; it keeps its previous value when a checked id matches
     * neither button.
     */
    private int mCurrentPosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_bind_lock);
        // Binding has to follow setContentView, because the views are looked up in the layout set
        // there.
        ButterKnife.bind(this);
        Log.e("abc","id=="+getIntent().getStringExtra("lock_id"));
        initTitle();
        setTitle("绑定智能锁");
        initData();
    }

    private void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        bleBindFragment = new BleBindFragment();
        nbBindFragment = new NBBindFragment();

        fragmentList.add(bleBindFragment);
        fragmentList.add(nbBindFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        vp_bind_page.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps the other page alive, so neither fragment is
        // torn down when the user switches tabs.
        vp_bind_page.setOffscreenPageLimit(2);


        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);

        vp_bind_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button here also fires mOnCheckedChangeListener, which calls
                // setCurrentItem for the page already shown, so the round trip settles without
                // looping.
                switch (position){
                    case 0:
                        rb_ble_bind.setChecked(true);
                        break;

                    case 1:
                        rb_nb_bind.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener  = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Button id to page: rb_ble_bind selects page 0 and rb_nb_bind selects page 1,
            // matching the order of fragmentList built in initData.
            switch (checkedId){
                case R.id.rb_ble_bind:
                    mCurrentPosition = 0;
                    break;

                case R.id.rb_nb_bind:
                    mCurrentPosition = 1;
                    break;
            }

            vp_bind_page.setCurrentItem(mCurrentPosition);
        }
    };


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
