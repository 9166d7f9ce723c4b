/*
 * Shows one rented house on two swipeable pages. onCreate binds views and calls getData, which
 * requests the house record for the intent's houseId. On success the callback stores the JSON in
 * object and calls executeData, which builds both fragments into pageData; initData then puts them
 * on the pager. The radio group and the pager keep each other in step: checking a button moves the
 * pager, and selecting a page checks the matching button. If the request fails, only a toast is
 * shown and the pager gets no adapter.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyRentHouseCheckActivity extends BaseActivity {

	List<Fragment> pageData;
	/**
	 * Page index set by the radio listener; it starts at -1 and changes only when one of the two
	 * buttons is checked.
	 */
	private int mCurrentPosition=-1;
	private MainRentHouseDetailFragment mainHouseDetaiFragment;
	private RentUserInLockDataFragment userInLockDataFragment;
	private JSONObject object;
	@Bind(R.id.vp_info)
	ViewPager vp_info;
	@Bind(R.id.rg_layout)
	RadioGroup rg_layout;
	@Bind(R.id.rb_house_detail)
	RadioButton rb_house_detail;
	@Bind(R.id.rb_coming)
	RadioButton rb_coming;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_rent_house_check);
		ButterKnife.bind(this);
		initTitle();
		setTitle("我的租房");
		getData();
	}

	private void getData() {
		// Both callbacks dismiss the dialog, so it stays shown until the request ends either way.
		mLoadingDialog.show(getContext());
		HttpClient.get("newapartment/getrentorhouse/"+getIntent().getStringExtra("houseId"), new BaseCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				mLoadingDialog.dismiss();
				object=jsonObject;
				executeData();
			}

			@Override
			public void onError(Call call, String msg) {
				mLoadingDialog.dismiss();
				ToastUtils.showToast(getContext(),msg);
			}
		});
	}

	private void executeData() {
		pageData = new ArrayList<>();
		// The detail page receives the fetched JSON with the houseId and id extras; the lock data
		// page needs only houseId.
		mainHouseDetaiFragment=new MainRentHouseDetailFragment(object,getIntent().getStringExtra("houseId"),getIntent().getStringExtra("id"));
		userInLockDataFragment=new RentUserInLockDataFragment(getIntent().getStringExtra("houseId"));
		pageData.add(mainHouseDetaiFragment);
		pageData.add(userInLockDataFragment);
		initData();
	}

	private void initData() {
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pageData);
		vp_info.setAdapter(adapter);
		rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
		// 默认选中首页
		vp_info.setCurrentItem(0);
		vp_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
					case 0:
						// Checking a button here also fires the radio listener, which sets the
						// pager to the page already shown.
						rb_house_detail.setChecked(true);
						break;
					case 1:
						rb_coming.setChecked(true);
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

	/**
	 * RadioGroup选择监听器
	 */
	private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// An id matching neither button leaves mCurrentPosition as it was, so the pager goes
			// to the previously chosen index.
			switch (checkedId) {
				case R.id.rb_house_detail:
					mCurrentPosition = 0;
					break;
				case R.id.rb_coming:
					mCurrentPosition = 1;
					break;
			}
			// 更改ViewPager选择的页面
			vp_info.setCurrentItem(mCurrentPosition);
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
