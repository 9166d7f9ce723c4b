/*
 * Shows rental orders as three swipeable pages (all, checked-in, finished) under a radio-button
 * tab bar, and keeps the pager and the tabs in step. onCreate inflates the layout and binds the
 * views through ButterKnife, which must happen before initData touches vp_order and rg_layout.
 * initData builds the fragments into a pager adapter, then installs two listeners. A swipe checks
 * the matching radio button, and a checked button moves the pager through mCurrentPosition.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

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
import com.nortator.smartapartment.new_version.me.fragment.manage_order.AllOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.CheckInFragment;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.FinishOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 出租订单
 * 
 */
public class RentOrderActivity extends BaseActivity
{

	@Bind(R.id.vp_order)
	ViewPager vp_order;
	@Bind(R.id.rg_layout)
	RadioGroup rg_layout;
	@Bind(R.id.rb_all_order)
	RadioButton rb_all_order;
	@Bind(R.id.rb_check_in_order)
	RadioButton rb_check_in_order;
	@Bind(R.id.rb_finish_order)
	RadioButton rb_finish_order;
	
	private AllOrderFragment allOrderFragment;
	private CheckInFragment checkInFragment;
	private FinishOrderFragment finishOrderFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reat_order);
		ButterKnife.bind(this);
		initTitle();
		setTitle("出租订单");
		
		initData();
	}

	/**
	 * Stays at -1 until the first recognised radio id arrives. After that it holds the last page
	 * chosen from the tab bar.
	 */
	private int mCurrentPosition = -1;
	private void initData()
	{
		allOrderFragment = new AllOrderFragment();
		checkInFragment = new CheckInFragment();
		finishOrderFragment = new FinishOrderFragment();
		
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(allOrderFragment);
		fragments.add(checkInFragment);
		fragments.add(finishOrderFragment);
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		// The list order is the page index that both listeners rely on: 0 all, 1 checked-in, 2
		// finished.
		vp_order.setAdapter(adapter);
		rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
		// This runs before the page listener is attached, so selecting page 0 here triggers no
		// onPageSelected callback.
		vp_order.setCurrentItem(0);
		// With three pages, a limit of 3 keeps every fragment created rather than destroyed when
		// the user swipes away.
		vp_order.setOffscreenPageLimit(3);
		vp_order.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Checking a button fires mOnCheckedChangeListener, which calls setCurrentItem for
				// the page already showing. That is how the two listeners stay consistent without
				// a guard flag.
				switch (position) {
					case 0:
						rb_all_order.setChecked(true);
						break;
					case 1:
						rb_check_in_order.setChecked(true);
						break;
					case 2:
						rb_finish_order.setChecked(true);
						break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});
	}
	
	private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			// For example, tapping rb_finish_order sets mCurrentPosition to 2 and shows the
			// finished-order page. An unrecognised id keeps the previous value.
			switch (checkedId) {
				case R.id.rb_all_order:
					mCurrentPosition = 0;
					break;
				case R.id.rb_check_in_order:
					mCurrentPosition = 1;
					break;
				case R.id.rb_finish_order:
					mCurrentPosition = 2;
					break;
			}
			vp_order.setCurrentItem(mCurrentPosition);
		}
	};

	@Override
	public void onPressBackButton()
	{
		finish();
	}

	@Override
	public void onPressRightButton()
	{

	}

}
