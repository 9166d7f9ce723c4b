/*
 * Shows a swipeable list of bank cards for withdrawal, where each row can reveal a delete item.
 * onCreate inflates the layout and binds views through ButterKnife. initControl then sets the
 * title, reads the selected position from the intent, and attaches the menu creator, the menu
 * click listener and a BankReachAdapter filled by getData. The top-right icon opens
 * AddBankActivity and the back icon finishes the screen.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.BankReachAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.me.bank.BankListList;
import com.nortator.smartapartment.new_version.me.activity.account.AddBankActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * TODO 提现的银行卡界面
 */
public class WithdrawalsBankCardActivity extends BaseActivity implements Const {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.bank_list)
    SwipeMenuListView mBankList;
    CustomDialog mCustomDialog;
    List<BankListList> mList;
    List<BankListList> mDataList;
    /**
     * The index read from the "position" intent extra, which BankReachAdapter receives at
     * construction.
     */
    private int postion;
    /**
     * Pixel width of the swipe delete item, read from resources during bind.
     */
    @BindDimen(R.dimen.value_15_80)
    int width;
    @BindColor(R.color.white)
    int DeleteColor;
    BankReachAdapter mBankReachAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_bank_card);
        // Must run before initControl, or imgMessage, mTitle and mBankList are still null there.
        ButterKnife.bind(this);
        initControl();

    }

    @OnClick({R.id.imgback,R.id.imgmessage})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.imgmessage:
                startActivity(new Intent(this, AddBankActivity.class));
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        imgMessage.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.withdrawals);
        mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        // Falls back to 0 when the intent carries no "position" extra.
        postion = getIntent().getIntExtra("position", 0);
        // creator and MyOnMenuItemClickListener are field initializers, so both already exist by
        // the time onCreate calls initControl.
        mBankList.setMenuCreator(creator);
        mBankList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
        mBankReachAdapter = new BankReachAdapter(this, getData(), postion);
        mBankList.setAdapter(mBankReachAdapter);
    }
    /**
     * Builds a list of five identical bank name strings that becomes the adapter's data.
     */
    public List<String> getData(){
        List<String> list=new ArrayList<String>();
        for(int i=0;i<5;i++){
            list.add("工商银行");
        }
        return list;
    }
    // step 2. list的点击事件
    // 设置删除的点击事件
    public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // index is the item's slot within the row's swipe menu, and the creator adds only one
            // item, so delete is slot 0.
            switch (index) {
                case 0:
                    // delete
                    mCustomDialog = new CustomDialog(WithdrawalsBankCardActivity.this, "是否要解除绑定您的银行卡") {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                        }
                    };
                    mCustomDialog.show();
                    break;
            }
            return false;
        }
    };
    // step 1. create a MenuCreator
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        // Reads DeleteColor and width at call time, so bind must already have set them. The title
        // size is 14 and the title color is btn_sure.
        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(DeleteColor));
            // set item width
            deleteItem.setWidth(width);
            // set item icon
            deleteItem.setIcon(R.mipmap.shanchu);
            //设置标题
            deleteItem.setTitle("删除");
            //设置标题大小
            deleteItem.setTitleSize(14);
            // set item title font color
            deleteItem.setTitleColor(getResources().getColor(R.color.btn_sure));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };


    /**
     * Shows the choose icon in row i. getChildAt counts only rows currently attached to the list
     * view, so i is a visible-child index, not an adapter position.
     */
    public void getImage(int i) {
        ImageView mExen = (ImageView) ((RelativeLayout) mBankList.getChildAt(i).findViewById(R.id.number_layout)).findViewById(R.id.choose);
        mExen.setVisibility(View.VISIBLE);
    }

}
