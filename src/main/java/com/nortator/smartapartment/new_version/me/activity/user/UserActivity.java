/*
 * Shows the user's roles as ViewPager pages, each with a radio button, and keeps the checked
 * button and the visible page in step. initData reads the stored user info and, for each of
 * landlord, cleaner, setter and steward whose status is 2, adds that role's fragment to pageData
 * and shows its button. The order in which pages are added fixes each page's position.
 * mOnCheckedChangeListener moves the pager to the checked role's page, and the page-change
 * listener checks the matching button back. The right title button opens a menu that starts the
 * landlord or setter sign-up screens, and a result from the landlord one reruns initData.
 */
package com.nortator.smartapartment.new_version.me.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.MyFragmentPagerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.user.setter.BecomeSetterActivity;
import com.nortator.smartapartment.new_version.me.fragment.CleanerFragment;
import com.nortator.smartapartment.new_version.me.fragment.SetterFragment;
import com.nortator.smartapartment.new_version.me.fragment.UserGuanJiaFragment;
import com.nortator.smartapartment.new_version.me.fragment.UserHouserManageFragment;
import com.nortator.smartapartment.popmenu.DropPopMenu;
import com.nortator.smartapartment.popmenu.PopMenuOption;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity {

    @Bind(R.id.vp_info)
    ViewPager vp_info;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.rb_house_manage)
    RadioButton rb_house_manage;
    @Bind(R.id.rb_cleaner)
    RadioButton rb_cleaner;
    @Bind(R.id.rb_setter)
    RadioButton rb_setter;
    @Bind(R.id.rb_guanjia)
    RadioButton rb_guanjia;
    private int firstIndex = -1;
    private int secondIndex = -1;
    /**
     * Right title view, set in onCreate after initData; onPressRightButton anchors the menu to it.
     */
    private TextView rightText;

    /**
     * Page chosen by the last button check; indexOf sets it to -1 for a role that has no page.
     */
    private int mCurrentPosition = -1;

    /**
     * Each fragment stays null unless its role's status is 2; page lookups compare against these
     * references.
     */
    UserHouserManageFragment houserManageFragment; //房东管理
    CleanerFragment cleanerFragment; //保洁
    SetterFragment setterFragment; //安装员
    UserGuanJiaFragment userGuanJiaFragment; //管家

    //viewPager 的全部fragment
    List<Fragment> pageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        ButterKnife.bind(this); //初始化注入框架
        initTitle();   //初始化标题栏
        setTitle("我的角色");

        initData();

        // The right title view is styled as a large black "+" that opens the role menu.
        rightText = this.getRightTitle();
        rightText.setText("+");
        rightText.setTextColor(Color.parseColor("#000000"));
        rightText.setTextSize(30f);

    }

    private void initData() {
        // A fresh list on each call, so rerunning after landlord sign-up rebuilds the pages from
        // the current stored status.
        pageData = new ArrayList<>();
        JSONObject object = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));

        // With no stored user info, no page, adapter or listener is set up.
        if (object != null) {
            // Roles are checked in the fixed order landlord, cleaner, setter, steward, and each is
            // added only when its status equals 2. A user with only cleaner and steward therefore
            // gets those on pages 0 and 1.
            if (object.getIntValue("ownerstatus") == 2) {
                houserManageFragment = new UserHouserManageFragment();
                pageData.add(houserManageFragment);

                rb_house_manage.setVisibility(View.VISIBLE);
            }

            if (object.getIntValue("cleanerstatus") == 2) {
                cleanerFragment = new CleanerFragment();
                pageData.add(cleanerFragment);
                rb_cleaner.setVisibility(View.VISIBLE);
                // While the landlord button is visible it stays checked. Otherwise each later role
                // checks its own button, so the last added role wins: with cleaner and setter
                // only, the setter button ends up checked.
                if (rb_house_manage.getVisibility() == View.VISIBLE)
                    rb_house_manage.setChecked(true);
                else
                    rb_cleaner.setChecked(true);
            }
            if (object.getIntValue("setterstatus") == 2) {
                setterFragment = new SetterFragment();
                pageData.add(setterFragment);
                rb_setter.setVisibility(View.VISIBLE);
                if (rb_house_manage.getVisibility() == View.VISIBLE)
                    rb_house_manage.setChecked(true);
                else
                    rb_setter.setChecked(true);
            }
            if (object.getIntValue("stewardstatus") == 2) {
                userGuanJiaFragment = new UserGuanJiaFragment();
                pageData.add(userGuanJiaFragment);
                rb_guanjia.setVisibility(View.VISIBLE);
                if (rb_house_manage.getVisibility() == View.VISIBLE)
                    rb_house_manage.setChecked(true);
                else
                    rb_guanjia.setChecked(true);
            }

            // The adapter gets the pages in pageData's order, which the listeners below rely on
            // for positions.
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pageData);
            vp_info.setAdapter(adapter);

            // The listener is attached before the intent "type" is applied, so that check also
            // moves the pager. Type 0 is landlord (the default), 1 is steward, 2 is setter and 3
            // is cleaner. A button already checked above fires no change, so the pager is then
            // moved to the checked button's page after the type is applied.
            rg_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
            if (getIntent().getIntExtra("type", 0) == 0)
                rb_house_manage.setChecked(true);
            if (getIntent().getIntExtra("type", 0) == 1)
                rb_guanjia.setChecked(true);
            if (getIntent().getIntExtra("type", 0) == 2)
                rb_setter.setChecked(true);
            if (getIntent().getIntExtra("type", 0) == 3)
                rb_cleaner.setChecked(true);
            // getCheckedRadioButtonId gives -1 when nothing is checked; no case then matches, so
            // mCurrentPosition keeps its previous value.
            mOnCheckedChangeListener.onCheckedChanged(rg_layout, rg_layout.getCheckedRadioButtonId());

            // Registered after the initial checks, so the setCurrentItem calls above do not reach
            // onPageSelected.
            vp_info.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 checks the first visible button in the order the pages were added.
                    // Any other page checks the button of the role whose page it is.
                    switch (position) {
                        case 0:
                            if (rb_house_manage.getVisibility() == View.VISIBLE)
                                rb_house_manage.setChecked(true);
                            else if (rb_cleaner.getVisibility() == View.VISIBLE)
                                rb_cleaner.setChecked(true);
                            else if (rb_setter.getVisibility() == View.VISIBLE)
                                rb_setter.setChecked(true);
                            else if (rb_guanjia.getVisibility() == View.VISIBLE)
                                rb_guanjia.setChecked(true);
                            break;
                        default:
                            if (pageData.get(position) == cleanerFragment)
                                rb_cleaner.setChecked(true);
                            else if (pageData.get(position) == setterFragment)
                                rb_setter.setChecked(true);
                            else if (pageData.get(position) == userGuanJiaFragment)
                                rb_guanjia.setChecked(true);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Shared by the radio group and the direct call in initData. It only moves the pager, while
     * onPageSelected only checks buttons.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new
            RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.rb_house_manage:
                            // Landlord maps to page 0 and every other role to the position its
                            // page was added at.
                            mCurrentPosition = 0;
                            break;
                        case R.id.rb_guanjia:
                            mCurrentPosition = pageData.indexOf(userGuanJiaFragment);
                            break;
                        case R.id.rb_setter:
                            mCurrentPosition = pageData.indexOf(setterFragment);
                            break;
                        case R.id.rb_cleaner:
                            mCurrentPosition = pageData.indexOf(cleanerFragment);
                            break;
                    }
                    // For example, with pages [cleaner, steward], checking steward gives indexOf 1
                    // and shows the second page.
                    vp_info.setCurrentItem(mCurrentPosition);
                }
            };

    /**
     * Holds two options, landlord and setter. onPressRightButton dispatches on their list
     * positions 0 and 1, not on the ids 1 and 4 given here.
     */
    private List<PopMenuOption> getMenuList() {
        List<PopMenuOption> list = new ArrayList<>();
        PopMenuOption mList = new PopMenuOption(1, "  房东  ");
        list.add(mList);
        PopMenuOption option = new PopMenuOption(4, "  安装员  ");
        list.add(option);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5003) {
            initData(); //重新填充数据，按钮
        }
    }

    /**
     * A new menu is built on each press and shown anchored to rightText. Only the landlord choice
     * is started for a result, so only it can trigger the reload in onActivityResult.
     */
    @Override
    public void onPressRightButton() {
        DropPopMenu dropPopMenu = new DropPopMenu(getContext());
        dropPopMenu.setTextColor(Color.WHITE);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setDividerColor(Color.BLACK);
        dropPopMenu.setWidth(200);

        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    PopMenuOption popMenuOption) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getContext(), BecomeLandlordActivity.class);
                        startActivityForResult(intent, 5003);
                        break;
                    case 1:
                        Intent intent3 = new Intent(getContext(), BecomeSetterActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
        dropPopMenu.setMenuList(getMenuList());
        dropPopMenu.show(rightText);
    }
}
