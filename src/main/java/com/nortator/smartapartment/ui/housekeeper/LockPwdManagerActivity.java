/*
 * Screen listing unlock passwords in a SwipeMenuListView, where each row's menu holds one delete
 * item, plus an add button that opens UnlockPasswordActivity. The rows are three fixed labels
 * built in initControl, not loaded from a server.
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
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class LockPwdManagerActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.delivery_list)
    SwipeMenuListView DeliveryMenuList;
    UnLockPwdAdapter mUnLockPwdAdapter;
    /**
     * Filled by the binder before initControl runs, and read by creator whenever it builds a row's
     * menu.
     */
    @BindColor(R.color.period_money)
    int DeleteColor;
    @BindColor(R.color.swipemenulistview_default)
    int DefaultColor;
    /**
     * Pixel width given to the delete item.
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
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
        }
    };
    /**
     * Each menu built through this creator gets a single item, the delete entry.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // The item is built with the application context rather than the activity.
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(DeleteColor));
            // set item width
            deleteItem.setWidth(width);
            // set item title
            deleteItem.setTitle("删除");
            // set item title fontsize
            deleteItem.setTitleSize(16);
            // set item title font color
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pwd_manager);
        // Binding must come before initControl, because initControl uses the bound list and title
        // and creator reads the bound color and width.
        ButterKnife.bind(this);
        this.initControl();
    }

    public void initControl() {
        mTitle.setText("开锁密码管理");
        imgMessage.setVisibility(View.GONE);
        // Three entries labelled 开锁密码1 to 开锁密码3; adding one to i makes the numbering start at one.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            list.add("开锁密码" + (i + 1));
        }
        mUnLockPwdAdapter = new UnLockPwdAdapter(this, list);
        DeliveryMenuList.setAdapter(mUnLockPwdAdapter);
        // The menu creator and both click listeners are attached once here, and the list calls
        // creator when it builds row menus.
        DeliveryMenuList.setMenuCreator(creator);
        DeliveryMenuList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
        DeliveryMenuList.setOnItemClickListener(MyOnItemClickListener);
    }

    @OnClick({R.id.imgback, R.id.add})
    public void LayoutClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.imgback:
                this.finish();
                break;
            case R.id.add:
                // Opening UnlockPasswordActivity leaves this screen on the back stack, and the
                // three fixed rows are rebuilt only when onCreate runs again.
                mIntent.setClass(this, UnlockPasswordActivity.class);
                this.startActivity(mIntent);
                break;
        }
    }


}
