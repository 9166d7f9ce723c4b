/*
 * Shows the user's orders as four pager pages (shopping, all, clean and cancelled), with a radio
 * group that mirrors the pager in both directions. initData builds the pages, opens the one named
 * by the "check_num" extra and checks the matching button. After that, the two listeners keep the
 * button and the page in step. When a screen opened from here returns data for request code 201,
 * onActivityResult asks the shopping page to reload.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.content.Intent;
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
import com.nortator.smartapartment.new_version.me.fragment.CleanOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_order.RentalAllOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_order.RentalCancelOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_order.ShoppingOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class RentalOrderManagerActivity extends BaseActivity {
    @Bind(R.id.vp_order)
    ViewPager vp_order;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_all_order)
    RadioButton rb_all_order;
    @Bind(R.id.rb_check_in_order)
    RadioButton rb_check_in_order;
    @Bind(R.id.rb_cancel_order)
    RadioButton rb_cancel_order;
    @Bind(R.id.rb_shopping_order)
    RadioButton rb_shopping_order;
    private RentalAllOrderFragment allOrderFragment;
    private CleanOrderFragment cleanOrderFragment;
    private ShoppingOrderFragment shoppingOrderFragment;
    private RentalCancelOrderFragment cancelOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_order_manager);
        ButterKnife.bind(this);
        initTitle();
        setTitle("我的订单");
        initData();
    }

    private int mCurrentPosition = -1;

    private void initData() {
        shoppingOrderFragment = new ShoppingOrderFragment();
        allOrderFragment = new RentalAllOrderFragment();
        cancelOrderFragment = new RentalCancelOrderFragment();
        cleanOrderFragment = new CleanOrderFragment();
        List<Fragment> fragments = new ArrayList<>();
        // The order in which pages are added fixes their indexes: 0 shopping, 1 all, 2 clean
        // (shown under rb_check_in_order), 3 cancelled. check_num and both listeners rely on these
        // indexes.
        fragments.add(shoppingOrderFragment);
        fragments.add(allOrderFragment);
        fragments.add(cleanOrderFragment);
        fragments.add(cancelOrderFragment);
        MyFragmentPagerAdapter nr = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp_order.setAdapter(nr);
        // The listener is registered before the buttons are checked below, so each setChecked call
        // also moves the pager.
        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
        Log.e("abc","checknum=="+getIntent().getIntExtra("check_num",0));
        // check_num defaults to 0, and the radio check below picks the button for the same page.
        vp_order.setCurrentItem(getIntent().getIntExtra("check_num", 0));
        // Example: check_num 2 opens the clean page and checks rb_check_in_order. Any value
        // outside 1 to 3 checks rb_shopping_order. For instance, 7 is first clamped by the pager
        // to page 3, and then the check moves the pager to page 0 through the listener.
        if (getIntent().getIntExtra("check_num", 0) == 1) {
            rb_all_order.setChecked(true);
        } else if (getIntent().getIntExtra("check_num", 0) == 2) {
            rb_check_in_order.setChecked(true);
        } else if (getIntent().getIntExtra("check_num", 0) == 3) {
            rb_cancel_order.setChecked(true);
        } else {
            rb_shopping_order.setChecked(true);
        }
        // A limit of 4 over four pages keeps every page in memory once it has been created, so
        // switching tabs does not rebuild them.
        vp_order.setOffscreenPageLimit(4);
        vp_order.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires the radio listener, which asks for the page already
                // shown, so the two listeners do not loop.
                switch (position) {
                    case 0:
                        rb_shopping_order.setChecked(true);
                        break;
                    case 1:
                        rb_all_order.setChecked(true);
                        break;
                    case 2:

                        rb_check_in_order.setChecked(true);
                        break;
                    case 3:

                        rb_cancel_order.setChecked(true);
                        break;
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Maps each button to its page index and mirrors onPageSelected; both mappings must change
     * together if the page order changes.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_all_order:
                    mCurrentPosition = 1;
                    break;
                case R.id.rb_cancel_order:
                    mCurrentPosition = 3;
                    break;

                case R.id.rb_check_in_order:
                    mCurrentPosition = 2;
                    break;
                case R.id.rb_shopping_order:
                    mCurrentPosition = 0;
                    break;
                // An unknown id leaves mCurrentPosition unchanged, so the pager is set again to
                // the last chosen page.
                default:
                    break;
            }
            vp_order.setCurrentItem(mCurrentPosition);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 201 with non-null result data refreshes the shopping list; a return
        // without data leaves the list as it was.
        super.onActivityResult(requestCode, resultCode, data);
        //刷新购物订单列表
        if (data != null && requestCode == 201) {
            shoppingOrderFragment.reData();
        }
    }
}
