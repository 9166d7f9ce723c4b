/*
 * Lists the user's bound bank cards in a swipe list and lets each card be unbound from a swipe
 * delete action. onCreate binds the views, then initControl styles the title bar and calls
 * initBankCard, which queries "DQGetBankCard" and builds the list. A menu tap opens a CustomDialog
 * whose confirm action calls relieveBankCard with that row's card id. On success the dialog is
 * dismissed and initBankCard runs again, rebuilding mDataList and the adapter. httpUtil,
 * mLoadingDialog and mOtherUtils come from BaseActivity.
 */
package com.nortator.smartapartment.ui.me.account;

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
import com.nortator.smartapartment.adapter.me.RelieveAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuCreator;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuListView;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenu;
import com.nortator.smartapartment.custom.swipemenulistview.SwipeMenuItem;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.bank.BankListBean;
import com.nortator.smartapartment.entity.me.bank.BankListInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class RelieveBankCardActivity extends BaseActivity {

    /**
     * Gets its swipe menu, listener and adapter only when a load returns at least one card.
     */
    @Bind(R.id.relieve_list)
    SwipeMenuListView mRelieveList;
    @Bind(R.id.titleBar)
    RelativeLayout mTitleBar;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    /**
     * A new adapter is made on every non-empty load; it also maps a swiped row position back to a
     * card id.
     */
    RelieveAdapter mRelieveAdapter;
    List<BankListInfo> mDataList;

    /**
     * Background color of the swipe delete item, read by creator.
     */
    @BindColor(R.color.white)
    int DeleteColor;
    /**
     * Width in pixels of the swipe delete item, passed to setWidth in creator.
     */
    @BindDimen(R.dimen.value_15_80)
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relieve_bank_card);
        // Must run before initControl, which uses the bound view fields right away.
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Only imgback is routed here; any other id falls through to default and does nothing.
     */
    @OnClick({ R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Resources.getColor(int) is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.shop_cart_divider_bg));
        mTitle.setText(R.string.manager_my_bank_cart);
        mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        initBankCard();
    }

    /**
     * 获取绑定的银行卡信息
     */
    private void initBankCard(){
        // The loading dialog is hidden again in both onSuccess and onError, so no path leaves it
        // showing.
        mLoadingDialog.showLoading(this, false);
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("type", "DQGetBankCard");
        httpUtil.getWithQuery(params, new LoggingCallback<BankListBean>() {
            @Override
            public void onSuccess(BankListBean result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.hideLoading();
                }
                // If the login or token check fails, the callback stops here, after the loading
                // dialog has already been hidden.
                if (!LoginHelper.checkLoginAndToken(RelieveBankCardActivity.this, result.AuthTicket)) {
                    return;
                }
                // ret 0 is success; any other value only shows the server's message.
                if (result.ret == 0){
                    mDataList = result.data.list;
                    // Example: a reply with 2 cards installs the menu and a fresh adapter, while a
                    // reply with 0 cards closes the screen, so unbinding the last card leads to a
                    // reload that finishes the activity.
                    if (mDataList.size() > 0){
                        mRelieveList.setMenuCreator(creator);
                        mRelieveList.setOnMenuItemClickListener(MyOnMenuItemClickListener);
                        mRelieveAdapter = new RelieveAdapter(RelieveBankCardActivity.this,mDataList);
                        mRelieveList.setAdapter(mRelieveAdapter);
                    }
                    else{
                        RelieveBankCardActivity.this.finish();
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) {
                    mLoadingDialog.hideLoading();
                }
            }
        });
    }

    /**
     * 解除绑定
     */
    private  void relieveBankCard(String cardID){
        // Unlike initBankCard, this request shows no loading dialog.
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("type", "dqdelbankcard");
        params.put("cardId", cardID);
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(final CommonResponse result) {
                if (!LoginHelper.checkLoginAndToken(RelieveBankCardActivity.this, result.AuthTicket)) {
                    return;
                }
                if (result.ret == 0){
                    mOtherUtils.showToast("成功删除银行卡");
                    // The dialog is dismissed only on success; after a failed removal it stays
                    // open with the error toast.
                    mCustomDialog.dismiss();
                    // Reloads so the removed card disappears from the list.
                    initBankCard();
                }else{
                    mOtherUtils.showToast(result.msg);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * index is the tapped item's place within the row's menu; creator adds a single item, so only
     * index 0 does anything.
     */
    public SwipeMenuListView.OnMenuItemClickListener MyOnMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final int position,SwipeMenu menu, int index) {
            switch (index) {
                case 0:

                    // The dialog overrides EnsureEvent so that confirming removes the card at the
                    // final position captured when the row was swiped.
                    mCustomDialog = new CustomDialog(RelieveBankCardActivity.this,"是否要解除绑定您的银行卡") {
                        @Override
                        public void EnsureEvent() {
                            relieveBankCard(mRelieveAdapter.getCardID(position));
                        }
                    };
                    mCustomDialog.show();

                break;
            }
            return false;
        }
    };

    /**
     * Holds the dialog from the latest menu tap so the success path of relieveBankCard can dismiss
     * it; each tap replaces it.
     */
    CustomDialog mCustomDialog;

    /**
     * Builds each row's menu with one delete item that uses DeleteColor as its background, width
     * as its size, an icon, a title and a 14-size title in the btn_sure color.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem item4 = new SwipeMenuItem(
                    getApplicationContext());
            item4.setBackground(new ColorDrawable(DeleteColor));
            item4.setWidth(width);
            item4.setIcon(R.mipmap.shanchu);
            item4.setTitle("删除");
            item4.setTitleSize(14);
            item4.setTitleColor(getResources().getColor(R.color.btn_sure));
            menu.addMenuItem(item4);
        }
    };
}
