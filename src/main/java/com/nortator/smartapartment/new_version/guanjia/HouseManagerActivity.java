/*
 * Shows one house as pages in a ViewPager, kept in step with a pair of radio buttons. onCreate
 * shows the title extra and requests the house by its houseId extra while a loading dialog is up.
 * On success the response is stored in object, and executeData picks the pages. A rented house
 * (rentstatus 1) gets a detail page and a lock-data page; any other status gets only the lock-data
 * page, with the detail button hidden. initData then attaches the adapter and the two listeners
 * that link buttons and pages.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

public class HouseManagerActivity extends BaseActivity {
    //成员变量
    List<Fragment> pageData;
    private MainHouseDetaiFragment mainHouseDetaiFragment;
    private UserInLockDataFragment userInLockDataFragment;
    /**
     * Starts at -1 until a button is checked. A checked id that matches neither case keeps the
     * last position.
     */
    private int mCurrentPosition = -1;
    private JSONObject object;

    @Bind(R.id.vp_info)
    ViewPager vp_info;//视图切换
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_house_detail)
    RadioButton rb_house_detail;
    @Bind(R.id.rb_coming)
    RadioButton rb_coming;
    @Bind(R.id.txt_title)
    TextView txt_title;

    //监听器
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_house_detail:
                    mCurrentPosition = 0;
                    break;

                case R.id.rb_coming:
                    mCurrentPosition = 1;
                    break;

            }
            // Runs for both user taps and programmatic setChecked calls, but only once the
            // listener has been attached in initData.
            vp_info.setCurrentItem(mCurrentPosition);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_main);
        ButterKnife.bind(this);
        initTitle();
        setTitle("我的房子");
        txt_title.setText(getIntent().getStringExtra("title"));
        getData();
    }

    private void getData() {
        mLoadingDialog.show(getContext());
        // The dialog is dismissed on both outcomes. On error the message is toasted and no pages
        // are set up.
        HttpClient.get("newapartment/getownerhouse/" + getIntent().getStringExtra("houseId"), new BaseCallback() {
            @Override
            public void onError(Call call, String error) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), error);
            }

            @Override
            public void onSuccess(JSONObject object) {
                mLoadingDialog.dismiss();
                HouseManagerActivity.this.object = object;
                executeData();
            }
        });

    }

    private void executeData() {
        // Example: rentstatus 1 gives the pages [detail, lock data] at positions 0 and 1.
        // Rentstatus 0, or a missing key that getIntValue reads as 0, gives the single page [lock
        // data] at position 0.
        if (object.getIntValue("rentstatus") == 1) {
            rb_house_detail.setVisibility(View.VISIBLE);
            // These setChecked calls happen before initData attaches the checked-change listener,
            // so they only mark the button and do not move the pager.
            rb_house_detail.setChecked(true);
            rb_coming.setVisibility(View.VISIBLE);
            pageData = new ArrayList<>();
            mainHouseDetaiFragment = new MainHouseDetaiFragment(object);
            userInLockDataFragment = new UserInLockDataFragment(getIntent().getStringExtra("houseId"), 1);
            pageData.add(mainHouseDetaiFragment);
            pageData.add(userInLockDataFragment);
            initData();
        } else {
            pageData = new ArrayList<>();
            rb_house_detail.setVisibility(View.GONE);
            rb_coming.setVisibility(View.VISIBLE);
            userInLockDataFragment = new UserInLockDataFragment(getIntent().getStringExtra("houseId"), 1);
            rb_coming.setChecked(true);
            pageData.add(userInLockDataFragment);
            initData();
        }
    }

    private void initData() {
        MyFragmentPagerAdapter madapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pageData);
        // The adapter takes the pageData list that executeData has just filled, so it must be set
        // before setCurrentItem(0) shows the first page.
        vp_info.setAdapter(madapter);
        rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
        //指定当前的ViewPager
        vp_info.setCurrentItem(0);//初始化显示的数据
        vp_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page checks its button, which fires the checked-change listener and
                // sets the same item again. Positions beyond 1 change nothing.
                switch (position) {
                    case 0:
                        rb_house_detail.setChecked(true);
                        break;
                    case 1:
                        rb_coming.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
