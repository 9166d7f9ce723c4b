/*
 * Runs a shop product-details screen for the product whose GeneralId arrives in the launching
 * intent, switching a fragment container between product, image-detail and comment fragments
 * through FragmentPoolProxy. onCreate starts two server queries: the cart count feeds a badge on
 * the cart icon, and the product info sets the follow state. It also prepares the browse-history
 * popup. Every click goes to LayoutClick, which switches on the view id. Adding to the cart first
 * checks the goods fragment's sale flag, then asks the server, and only then opens the category
 * dialog. Each server callback first passes the reply's AuthTicket to LoginHelper and stops if
 * that check fails, and an "Order" broadcast closes this screen and opens the order list.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseFragmentActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.common.Receiver;
import com.nortator.smartapartment.custom.BadgeView;
import com.nortator.smartapartment.dialog.CategoryDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.dialog.DialogHelper;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.CartCount;
import com.nortator.smartapartment.entity.housekeeper.shop.CartCountBean;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfo;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfobean;
import com.nortator.smartapartment.listener.OnPopItemListener;
import com.nortator.smartapartment.popupwindow.BrowseFootpointPopupWindow;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.me.order.MyOrderActivity;
import com.nortator.smartapartment.utils.FragmentPoolProxy;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

public class ShopGoodsDetailsActivity extends BaseFragmentActivity implements Const, Receiver {

    @Bind(R.id.evaluation)
    RadioButton mEvaluation;
    @Bind(R.id.goods)
    RadioButton mGoods;
    @Bind(R.id.details)
    RadioButton mDetails;
    @Bind(R.id.tvgoods)
    TextView tvGoods;
    @Bind(R.id.choose_group)
    RadioGroup ChooseGroup;
    @Bind(R.id.shopping_cart)
    ImageView ShoppingCart;
    @Bind(R.id.attention)
    ImageView Attention;

    /**
     * Follow state as last reported by the server: 0 means not followed and 1 means followed. It
     * picks both the attention icon and the followflag that AttentionGoods sends.
     */
    int AttentionFlag = 0;
    FragmentPoolProxy mFragmentProxy;
    BadgeView mBadgeView;
    /**
     * Set only in onCreate from the intent extra. The sale check, the follow request and
     * getGeneralId all use it, even after the history popup loads another product into the goods
     * fragment.
     */
    int GeneralId;
    /**
     * Turns true on the first non-zero cart count; both branches in getCartCount set the same
     * text, so it does not change what the badge shows.
     */
    boolean isCartCount = false;
    BrowseFootpointPopupWindow mBrowsePopupWindow;
    /**
     * Both fragment references are fetched from mFragmentProxy on first use and then cached.
     */
    ShopGoodsFragment mShopGoodsFragment;
    ShopGoodsImgFragment mShopImgFragment;
    /**
     * Written only by getEnableSale from the server reply; the join_cart check reads the goods
     * fragment's own flag instead.
     */
    boolean EnableSale = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every bound view is required and
        // would not be found otherwise.
        setContentView(R.layout.activity_shop_goods_details);
        ButterKnife.bind(this); //绑定ButterKnife
        ActivityStack.getInstance().push(this);
        mFragmentProxy = new FragmentPoolProxy(getSupportFragmentManager(), R.id.shop_layout,
                ShopGoodsFragment.class, true);
        // getExtras() is read with no fallback, so callers must start this screen with a GeneralId
        // int extra.
        GeneralId = getIntent().getExtras().getInt("GeneralId");
        // The badge that the cart-count reply updates is only created by setBadgeView below, so
        // mBadgeView must exist before that reply is handled.
        getCartCount();
        BrowseFootpoint();
        getGoodsDetails();
        setBadgeView();
        registerBoradcastReceiver();

    }

    /**
     * One handler serves all nine ids; any other id falls to default and does nothing.
     */
    @OnClick({R.id.imgback, R.id.history, R.id.goods, R.id.details, R.id.evaluation, R.id.shopping_cart, R.id.attention,
            R.id.join_cart, R.id.customer})
    void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                // Result code 14 is the same one onKeyDown sets on back, so the caller sees both
                // exits alike.
                setResult(14);
                finish();
                break;
            case R.id.history:
                // Login is kept as the string "true" under isLogin; any other stored value sends
                // the user to LoginActivity instead of opening the history popup.
                if (dataManager.getString("isLogin").equals("true")) {
                    mBrowsePopupWindow.showAtLocation(getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                } else {
                    startActivity(new Intent(ShopGoodsDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.goods:
                setCurrentTab(ShopGoodsFragment.class); //跳转至商品Fragment
                break;
            case R.id.evaluation:
                setCurrentTab(CommentDetailsFragment.class); //跳转至评论Fragment
                break;
            case R.id.details:
                setCurrentTab(ShopGoodsImgFragment.class); //跳转至商品详情Fragment
                break;
            case R.id.shopping_cart:
                Intent intent = new Intent(ShopGoodsDetailsActivity.this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.customer:
                mOtherUtils.showToast("功能在开发");
                break;

            case R.id.join_cart: //添加至购物车
                // The goods fragment is looked up on first use and shared with showGoodsDetails.
                // It supplies both the GoodsInfo handed to the category dialog and a local sale
                // flag.
                if (mShopGoodsFragment == null) {
                    mShopGoodsFragment = (ShopGoodsFragment) mFragmentProxy
                            .getFragment(ShopGoodsFragment.class);
                }
                final GoodsInfo imgGoods = mShopGoodsFragment.getImgGoods();
                // A product the fragment already marks as not on sale is refused at once;
                // otherwise the server is asked again before the dialog opens.
                if (mShopGoodsFragment.getEnableSale() == false) {
                    new SingleDialog(this, "该商品已经下架") {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                        }
                    }.show();

                } else {
                    getEnableSale(imgGoods); //判断该商品是否在销售
                }


                break;
            case R.id.attention: //添加或取消关注
                if (dataManager.getString("isLogin").equals("true")) {
                    // Both branches pass the current flag, so 0 makes AttentionGoods add a follow
                    // and 1 cancels it; any other value sends nothing.
                    if (AttentionFlag == 0) {
                        AttentionGoods(AttentionFlag);
                    } else if (AttentionFlag == 1) {
                        AttentionGoods(AttentionFlag);
                    }
                } else {
                    mOtherUtils.showToast(R.string.no_login);
                }
                break;
            default:
                break;
        }
    }

    /**
     * These three only set a radio button's checked state; switching the shown fragment is left to
     * setCurrentTab.
     */
    public void ChangeControl() {
        mEvaluation.setChecked(true);
    }

    public void isGoodsCheck() {
        mGoods.setChecked(true);
    }

    public void isDetailCheck() {
        mDetails.setChecked(true);
    }


    public int getGeneralId() {
        return GeneralId;
    }

    /**
     * Asks the server whether GeneralId is still on sale. If the reply's data parses to true, it
     * opens the category dialog at the bottom for goodsInfo; if false, it shows the off-sale
     * notice; a non-zero ret shows nothing.
     */
    private void getEnableSale(final GoodsInfo goodsInfo) { //判断商品是否在销售
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "checkproductenablesalse");
        params.put("generalid", GeneralId);
        httpUtil.getWithQuery(params, new com.nortator.smartapartment.http.LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                if (!LoginHelper.checkLoginAndToken(ShopGoodsDetailsActivity.this, commonResponse.AuthTicket)) {
                    return;
                }
                if (commonResponse.ret == 0) {
                    EnableSale = Boolean.valueOf(commonResponse.data);
                    if (EnableSale) {
                        final CategoryDialog dialog = new CategoryDialog.CategorySelector(ShopGoodsDetailsActivity.this, GeneralId, goodsInfo).create();
                        dialog.setCanceledOnTouchOutside(true);
                        DialogHelper.showAtBottom(ShopGoodsDetailsActivity.this, dialog);
                        // When the dialog closes, the cart count is fetched again so items added
                        // through the dialog show on the badge.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getCartCount();
                            }
                        });
                        dialog.show();
                    } else {
                        new SingleDialog(ShopGoodsDetailsActivity.this, "该商品已经下架") {
                            @Override
                            public void EnsureEvent() {
                                dismiss();
                            }
                        }.show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

    }


    /**
     * Only IsFollow is used from the reply: it sets AttentionFlag and the matching icon, where the
     * _h image means followed. A non-zero ret leaves both unchanged.
     */
    private void getGoodsDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetProductInfo");
        params.put("generalid", GeneralId);
        params.put("relative", 0);
        httpUtil.getWithQuery(params, new com.nortator.smartapartment.http.LoggingCallback<GoodsInfobean>() {

            @Override
            public void onSuccess(GoodsInfobean goodsInfobean) {
                if (!LoginHelper.checkLoginAndToken(ShopGoodsDetailsActivity.this, goodsInfobean.AuthTicket)) {
                    return;
                }
                if (goodsInfobean.ret == 0) {
                    if (goodsInfobean.obj.IsFollow) {
                        AttentionFlag = 1;
                        Attention.setImageResource(R.mipmap.goods_tab_02_h);
                    } else {
                        AttentionFlag = 0;
                        Attention.setImageResource(R.mipmap.goods_tab_02);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Refreshes the cart badge. It is called from onCreate, from onResume and after the category
     * dialog closes, so a fresh start sends it twice.
     */
    private void getCartCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetCartProductCount");
        httpUtil.getWithQuery(params, new com.nortator.smartapartment.http.LoggingCallback<CartCountBean>() {

            @Override
            public void onSuccess(CartCountBean cartCountBean) {
                if (!LoginHelper.checkLoginAndToken(ShopGoodsDetailsActivity.this, cartCountBean.AuthTicket)) {
                    return;
                }
                if (cartCountBean.ret == 0) {
                    CartCount mCartCount = cartCountBean.obj;
                    // A count of 0 hides the badge, and counts above 99 are capped in the text: a
                    // count of 150 shows "99+" and a count of 42 shows "42".
                    if (mCartCount.Count != 0) {
                        mBadgeView.setVisibility(View.VISIBLE);
                        if (isCartCount == false) {
                            isCartCount = true;
                            if (mCartCount.Count > 99) {
                                mBadgeView.setText("99+");
                            } else {
                                mBadgeView.setText(typeUtils
                                        .intToString(mCartCount.Count));
                            }
                        } else {
                            if (mCartCount.Count > 99) {
                                mBadgeView.setText("99+");
                            } else {
                                mBadgeView.setText(typeUtils
                                        .intToString(mCartCount.Count));
                            }
                        }
                    } else {
                        mBadgeView.setVisibility(View.GONE);
                    }
                } else {
                    // A failed reply leaves the badge as it was and shows the server's message.
                    mOtherUtils.showToast(cartCountBean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * followFlag is the state before the click. On success the flag and icon flip, so the next
     * click sends the opposite value; for example, sending 0 adds the follow and sets the flag to
     * 1.
     */
    private void AttentionGoods(final int followFlag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "addcancleproductfollow");
        params.put("productid", GeneralId);
        params.put("followflag", followFlag);
        httpUtil.getWithQuery(params, new com.nortator.smartapartment.http.LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse commonResponse) {
                if (!LoginHelper.checkLoginAndToken(ShopGoodsDetailsActivity.this, commonResponse.AuthTicket)) {
                    return;
                }
                if (commonResponse.ret == 0) {
                    if (followFlag == 0) {
                        mOtherUtils.showToast("添加关注成功");
                        AttentionFlag = 1;
                        Attention.setImageResource(R.mipmap.goods_tab_02_h);
                    } else {
                        mOtherUtils.showToast("取消关注成功");
                        AttentionFlag = 0;
                        Attention.setImageResource(R.mipmap.goods_tab_02);
                    }
                } else {
                    // On a non-zero ret the flag and icon stay as they were.
                    mOtherUtils.showToast(commonResponse.msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * The badge is attached to the cart icon and starts hidden; show() places it, and getCartCount
     * later decides its visibility and text.
     */
    private void setBadgeView() {
        mBadgeView = new BadgeView(this, ShoppingCart);
        mBadgeView.setBadgeBackgroundColor(getResources().getColor(
                R.color.shop_list_goods_detail_hover));
        mBadgeView.setBadgeMargin(3);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setTextSize(10);
        mBadgeView.setVisibility(View.GONE);
        mBadgeView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 返回键
        // Only the first event of a back press is handled, so holding the key does not finish
        // twice; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult(14);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * @Description:加载商品浏览历史PopupWindow
     */
    private void BrowseFootpoint() {
        // Picking a history item loads that product id into the goods fragment, switches to the
        // goods tab, closes the popup and checks the goods radio button.
        mBrowsePopupWindow = new BrowseFootpointPopupWindow(this);
        mBrowsePopupWindow.setOnPopItemListener(new OnPopItemListener() {
            @Override
            public void onItemClick(View view, int position, int ProId) {
                try {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("ProductId", ProId);
                    showGoodsDetails(ProId);
                    setCurrentTab(ShopGoodsFragment.class); //跳转至商品Fragment
                    mBrowsePopupWindow.dismiss();
                    isGoodsCheck();
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * @Description:注册订单广播
     */
    public void registerBoradcastReceiver() {
        // Registered here and unregistered in onDestroy. The two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Order");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An "Order" broadcast opens the order list and finishes this screen.
            if (action.equals("Order")) { //跳转至我的订单
                startActivity(new Intent(ShopGoodsDetailsActivity.this, MyOrderActivity.class));
                finish();
            }

        }
    };
    /**
     * ConsoleGoods and HideGoods swap tvGoods and the tab group, so after either call only one of
     * the two is visible.
     */
    public void ConsoleGoods() {
        tvGoods.setVisibility(View.VISIBLE);
        ChooseGroup.setVisibility(View.GONE);
    }
    public void HideGoods() {
        tvGoods.setVisibility(View.GONE);
        ChooseGroup.setVisibility(View.VISIBLE);
    }

    /**
     * @Description:跳转至指定Fragment
     */
    public void setCurrentTab(Class<? extends Fragment> mFragmentClass) {
        mFragmentProxy.showFragment(mFragmentClass);
    }

    /**
     * @param args           传入参数
     * @Description:跳转至指定Fragment并传入参数Bundle
     */
    public void setCurrentTab(Class<? extends Fragment> mFragmentClass, Bundle args) {
        mFragmentProxy.showFragment(mFragmentClass, args);
    }

    /**
     * @Description:回到上一个Fragment
     */
    public void showPreFragment() {
        mFragmentProxy.showPreviousFragment();
    }

    /**
     * @Description: 加载指定商品
     */
    public void showGoodsDetails(int generalId) {
        // Uses the same cached goods fragment as join_cart; it only loads the given product there
        // and leaves GeneralId unchanged.
        if (mShopGoodsFragment == null) {
            mShopGoodsFragment = (ShopGoodsFragment) mFragmentProxy
                    .getFragment(ShopGoodsFragment.class);
        }
        mShopGoodsFragment.getGoodsDetails(generalId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The image fragment is looked up on the first pause, and its web view is paused each time
        // this screen pauses.
        if (mShopImgFragment == null) {
            mShopImgFragment = (ShopGoodsImgFragment) mFragmentProxy
                    .getFragment(ShopGoodsImgFragment.class);
        }
        mShopImgFragment.onWebViewPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here updates the badge each time the screen comes back to the foreground, for
        // example after the cart screen opened from shopping_cart closes.
        getCartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

}
