/*
 * Hosts the smart-lock pages for one house: a two-page pager holding a LockSetterFragment and a
 * LockDataFragment, both built with the same houseId, plus a radio group that mirrors the pager.
 * onCreateView binds the widgets before it calls initData, so the pages are always built with the
 * views in place. Checking a radio button moves the pager, and selecting a page checks its radio
 * button. Together the two listeners keep tab and page in step in both directions.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HouseManageSmartLockFragment extends BaseFragment{
    private View mview;
    private LockSetterFragment setterFragment;
    private LockDataFragment dataFragment;
    @Bind(R.id.vp_lock)
    ViewPager vp_lock;
    @Bind(R.id.rg_lock)
    RadioGroup rg_lock;
    @Bind(R.id.rb_lock_setter)
    RadioButton rb_lock_setter;
    @Bind(R.id.rb_lock_data)
    RadioButton rb_lock_data;
    /**
     * Starts at -1 and changes only when one of the two known radio ids is checked. For any other
     * id, such as the -1 a cleared group reports, the previous value is passed to the pager again.
     */
    private int mCurrentPosition = -1;
    private String houseId;
    public HouseManageSmartLockFragment(){}
     @SuppressLint("ValidFragment")
     public HouseManageSmartLockFragment(String houseId){
         this.houseId = houseId;
     }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_house_manage_smart_lock,null);
        ButterKnife.bind(this,mview);
        initData();
        return mview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        List<Fragment> list = new ArrayList<>();
        setterFragment = new LockSetterFragment(houseId);
        dataFragment = new LockDataFragment(houseId);
        list.add(setterFragment);
        list.add(dataFragment);
        // The child fragment manager ties the two pages to this fragment, so they are restored and
        // destroyed along with it.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),list);
        vp_lock.setAdapter(myFragmentPagerAdapter);
        vp_lock.setOffscreenPageLimit(0);
        rg_lock.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // 默认选中设置
        vp_lock.setCurrentItem(0);
        vp_lock.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //ViewPager滑动时RadioButton跟随变化
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_lock_setter.setChecked(true);
                        break;
                    case 1:
                        rb_lock_data.setChecked(true);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /*
        RadioGroup选中状态改变监听
        */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_lock_setter:
                    mCurrentPosition = 0;
                    break;
                case R.id.rb_lock_data:
                    mCurrentPosition = 1;
                    break;
            }
            // 传递点击位置信息给ViewPager，用于移动到指定页面
            vp_lock.setCurrentItem(mCurrentPosition);
        }
    };
}
