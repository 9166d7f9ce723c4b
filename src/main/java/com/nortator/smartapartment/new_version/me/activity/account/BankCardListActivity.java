/*
 * Shows the user's bank cards in a swipe-to-delete list and hands loading, deletion and selection
 * to BankCardPresenter, which answers through the BankCardListView callbacks. The launching intent
 * sets the mode in selectType. For mode 2 it also supplies a card JSON that is passed to every
 * load. Row taps and the back button go to the presenter together with selectType. A chosen card
 * goes back to the caller as a JSON string in the "card" extra with RESULT_OK. After a card is
 * added, deleted or set as default, the list reloads with type 1; each load replaces mlist, which
 * click positions index into.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.new_version.adapter.BankListAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.BankCardListView;
import com.nortator.smartapartment.new_version.presenter.BankCardPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

public class BankCardListActivity extends BaseActivity implements BankCardListView {

    @Bind(R.id.bank_list)
    SwipeMenuListView bank_list;

    @BindColor(R.color.red)
    int DeleteColor;
    @BindDimen(R.dimen.value_13_80)
    int width;


    /****************
     * 增加一个控制类型的属性
     ****************/
    private int selectType = 0;

    /**
     * Request code for the add-card screen; onActivityResult matches on it to know when to reload.
     */
    public static int TO_ADD_BANKCARD_CODE = 1001;

    /**
     * Replaced on every successful load with the same array the adapter shows, so list positions
     * from taps and swipe menus line up with its entries.
     */
    JSONArray mlist;
    private BankListAdapter mdapter;
    /**
     * Stays an empty object unless selectType is 2. It is the second argument of every
     * loadBankCards call, including the reloads.
     */
    private JSONObject object = new JSONObject();

    private BankCardPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        mlist = new JSONArray();

        // 得到控制的selectType类型
        selectType = getIntent().getIntExtra("selectType", 0);
        // Only mode 2 reads the "bankcard" extra; in every other mode that extra is ignored.
        if (selectType == 2) {
            object = JSONObject.parseObject(getIntent().getStringExtra("bankcard"));
        }


        // The presenter has to exist before initview runs, because initview ends with the first
        // loadBankCards call.
        presenter = new BankCardPresenter();
        presenter.setView(this);

        // Binding comes before initview, which touches bank_list immediately, and before any swipe
        // menu reads DeleteColor and width.
        ButterKnife.bind(this);

        initTitle();
        // The title comes entirely from the caller's "title" extra.
        setTitle( getIntent().getStringExtra("title") );

        TextView right = getRightTitle();
        right.setText("+");
        right.setTextSize(30);
        right.setTextColor(Color.parseColor("#ff4c4c"));

        initview();

    }

    /**
     * Adds a hidden centered "no data" text to the list's parent and registers it as the list's
     * empty view, so it shows whenever the adapter has no rows. bank_list must already sit inside
     * a ViewGroup when this runs.
     */
    private void empty() {
        TextView emptyView = new TextView(this.getContext());
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.setText("暂时没有数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) bank_list.getParent()).addView(emptyView);
        bank_list.setEmptyView(emptyView);
    }

    private void initview() {
        mdapter = new BankListAdapter(this);
        bank_list.setAdapter(mdapter);
        empty();

        /**
         * 构建popmenu对象并设置点击和创建监听
         */

        bank_list.setMenuCreator(creator); //设置menu创建,并附上删除按钮


        bank_list.setOnMenuItemClickListener(MyOnMenuItemClickListener);


        /**
         * 设置listview点击事件
         */
        bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mlist directly, and the mode plus that card's JSON
                // go to the presenter to decide what happens next.
                BankCardListActivity.this.presenter.onCardSelected(BankCardListActivity.this.selectType, BankCardListActivity.this.mlist.getJSONObject(position));

            }
        });

        // Only this first load uses selectType; later reloads pass 1.
        presenter.loadBankCards(selectType, object);
    }

    private void checktoFalse() {
        for (int i = 0; i < mlist.size(); i++) {
            mlist.getJSONObject(i).put("istrue", false);
        }
    }
    //重写返回点击事件
    @Override
    public void onPressBackButton() {
        // Back does not finish here. The adapter's current data goes to the presenter, and the
        // screen closes only when a callback such as finishActivity or finishToQithdrawde runs.
        presenter.onCardConfirmed(selectType, mdapter.getData());

    }

    //重写 右侧点击事件
    @Override
    public void onPressRightButton() {
        Intent i = new Intent(getContext(), AddBankActivity.class);
        // The result arrives in onActivityResult under TO_ADD_BANKCARD_CODE.
        startActivityForResult(i, TO_ADD_BANKCARD_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_ADD_BANKCARD_CODE) {
            // Reloads whenever the add screen returns, whatever its result code, using type 1
            // rather than selectType.
            presenter.loadBankCards(1, object);
        }
    }

    /************
     * 创建一个创建器 以便在左滑时屏幕右侧出现删除
     ************/
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        // Builds exactly one red delete item of the bound width for each row's menu; being the
        // only item, it arrives as index 0 in the click listener.
        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(DeleteColor));
            // set item width
            deleteItem.setWidth(width);
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /********
     * menu里面的按钮设置
     *******/
    public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        // Index 0, the delete item, opens a confirmation dialog. Only when the user confirms is
        // the card's "id" sent to the presenter, and success comes back through deleteCardSucess,
        // which reloads.
        @Override
        public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

            switch (index) {
                case 0:
                    //设置监听 删除
                    new SingleDialog(BankCardListActivity.this.getContext(), "是否确定删除银行卡") {

                        @Override
                        public void EnsureEvent() {
                            // The position captured at swipe time is read only when the user
                            // confirms, so it still indexes mlist as it was when the row was
                            // swiped.
                            presenter.deleteBankCard(BankCardListActivity.this.mlist.getJSONObject(position).getString("id"));
                            this.dismiss();
                        }
                    }.show();
                    break;
            }
            return false;
        }
    };
    
    /*获取银行卡列表数据*/
    @Override
    public void getBankCardSucess(JSONArray list) {
        // The reference and the adapter data are swapped together so position lookups stay aligned
        // with what is shown.
        mlist = list;
        mdapter.setData(mlist);
    }

    @Override
    public void getBankCardError(String message) {
        ToastUtils.showToast(this.getContext(), "错误：" + message);
    }

    @Override
    public void deleteCardSucess() {
        presenter.loadBankCards(1, object);
    }

    @Override
    public void deleteCardError(String message) {
        ToastUtils.showToast(this.getContext(), "错误：" + message);

    }

    @Override
    public void setSelectToWithDrawdePosit(JSONObject card) {

        Intent intent = new Intent();
        intent.putExtra("card", card.toJSONString() );

        setResult(Activity.RESULT_OK, intent);

        finish();


    }

    /**
     * Request start and stop need no UI here, so both are empty.
     */
    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void setDefalutBankCardSuccess() {
        presenter.loadBankCards(1, object);
    }

    @Override
    public void setDefalutBankCardError() {
        ToastUtils.showToast(this.getContext(), "错误：网络错误");
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /*完成返回数据*/
    @Override
    public void finishToQithdrawde(JSONObject bank) {
        Intent intent = new Intent();
        intent.putExtra("card", bank.toJSONString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
