/*
 * Lists fingerprint entries in a swipe-menu list and links to the screen for adding one. onCreate
 * binds views and resource values, then initControl fills the list with three numbered labels and
 * attaches the adapter, the menu creator and both listeners. The add button starts
 * FingerprintPasswordActivity. On each resume the base class's initBlueState runs when the stored
 * device_type is "D3" or "D3S".
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.UnLockPwdAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指纹密码管理
 */
public class FingerprintPwdManagerActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.delivery_list)
    SwipeMenuListView DeliveryMenuList;

    UnLockPwdAdapter mUnLockPwdAdapter;

    /**
     * Set by ButterKnife.bind in onCreate; until then these ints hold 0.
     */
    @BindColor(R.color.period_money)
    int DeleteColor;
    @BindColor(R.color.swipemenulistview_default)
    int DefaultColor;
    /**
     * Pixel width for the swipe menu item, already converted from the dimension resource.
     */
    @BindDimen(R.dimen.value_15_80)
    int width;

    public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            return false;
        }
    };

    public AdapterView.OnItemClickListener MyOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    /**
     * Each call adds one item to the menu passed in, built from the bound DeleteColor and width,
     * so those fields must be set before the list builds its menus.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem SetDefault = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            SetDefault.setBackground(new ColorDrawable(DeleteColor));
            // set item width
            SetDefault.setWidth(width);
            // set item title
            SetDefault.setTitle("删除");
            // set item title fontsize
            SetDefault.setTitleSize(16);
            // set item title font color
            SetDefault.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(SetDefault);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_pwd_manager);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SpUtils.getString(this, "device_type").equals("D3") || SpUtils.getString(this, "device_type").equals("D3S")) {
            initBlueState();
        }
    }

    public void initControl() {
        mTitle.setText("指纹密码管理");
        imgMessage.setVisibility(View.GONE);
        List<String> mLock_Ps_List = new ArrayList<>();
        // Each label is the prefix plus i + 1, so the loop yields entries numbered 1, 2 and 3.
        for (int i = 0; i < 3; i++) {
            mLock_Ps_List.add("指纹密码" + (i + 1));
        }
        mUnLockPwdAdapter = new UnLockPwdAdapter(this,mLock_Ps_List);
        DeliveryMenuList.setAdapter(mUnLockPwdAdapter);
        DeliveryMenuList.setMenuCreator(creator);
        DeliveryMenuList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
        DeliveryMenuList.setOnItemClickListener(MyOnItemClickListener);
    }

    @OnClick({R.id.imgback, R.id.add})
    public void LayoutClick(View view) {
        // The intent is created on every click but used only by the add branch; back simply
        // finishes.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.add:
                // The adding screen opens on top of this one, so returning from it resumes this
                // list and repeats the device-type check in onResume.
                intent.setClass(this, FingerprintPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
