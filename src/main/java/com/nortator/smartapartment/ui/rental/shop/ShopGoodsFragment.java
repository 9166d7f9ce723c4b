/*
 * Shows one shop product inside ShopGoodsDetailsActivity: a swipeable photo gallery with a page
 * counter, the name and prices, a short comment preview, and a delivery area taken from the device
 * location or chosen in a popup. onCreateView binds the views, reads the product id from the host
 * activity, then starts three query requests (photos, details, comments) whose callbacks each fill
 * their own views, plus a location lookup. State shared across callbacks lives in fields such as
 * GeneralId, mGoodsInfo, EnableSale and mArea, and the activity reads some of it through the
 * public getters. getGoodsDetails(int) reruns the three requests for another id and scrolls back
 * to the top.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.GoodsCommentAdapter;
import com.nortator.smartapartment.adapter.housekeeper.shop.GoodsPicAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentBean;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentCount;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentList;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfo;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsInfobean;
import com.nortator.smartapartment.entity.housekeeper.shop.PictureLink;
import com.nortator.smartapartment.entity.housekeeper.shop.PictureList;
import com.nortator.smartapartment.popupwindow.ChooseAreaPopupWindow;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.LocationHelper;

import java.util.HashMap;
import java.util.List;

public class ShopGoodsFragment extends BaseFragment {

    @Bind(R.id.comment_list)
    NoScrollListView mCommentList;
    @Bind(R.id.content)
    TextView Content;
    @Bind(R.id.minmoney)
    TextView mMinMoney;
    @Bind(R.id.maxmoney)
    TextView mMaxMoney;
    @Bind(R.id.current)
    TextView Current;
    @Bind(R.id.marketmoney)
    TextView MarketMoney;
    @Bind(R.id.productnum)
    TextView ProductNum;
    @Bind(R.id.section)
    TextView mSection;
    @Bind(R.id.smallmin)
    TextView mSmallMin;
    @Bind(R.id.smallmax)
    TextView mSmallMax;
    @Bind(R.id.good_evaluation)
    TextView GoodEvaluation;
    @Bind(R.id.send)
    CustomTextView mSend;
    @Bind(R.id.browse_view)
    ViewPager BrowseView;
    @Bind(R.id.check_comment)
    Button CheckComment;
    @Bind(R.id.imgtip)
    ImageView imgTip;
    @Bind(R.id.pull_down)
    MyScrollView mPullDown;
    @Bind(R.id.market_layout)
    LinearLayout mMarketLayout;

    GoodsCommentAdapter mGoodsAdapter;
    FormatUtils typeUtils;

    /**
     * Finger position at ACTION_DOWN and the offset from it at each ACTION_MOVE, kept up to date
     * by the pull-down touch listener.
     */
    float DownX;
    float DownY;
    float moveX, moveY;
    /**
     * Product id sent as generalid in every request; set from the host activity in onCreateView
     * and replaced by getGoodsDetails(int).
     */
    int GeneralId;
    /**
     * Small picture of the first photo, or null while the photo list is empty or not yet loaded.
     */
    String ImgGoods;

    /**
     * Starts true, so getEnableSale reports the product as sellable until a details response
     * overwrites it.
     */
    boolean EnableSale = true;

    List<PictureLink> mPictureLink;
    ChooseAreaPopupWindow mAreaPopupWindow;
    /**
     * Area text shown on mSend: set from the located city and district, and replaced by a popup
     * choice only when that choice isn't null.
     */
    String mArea;
    GoodsInfo mGoodsInfo;
    String GoodsContent;
    /**
     * Counts finger releases made while mPullDown is scrolled to its very bottom.
     */
    int Page = 0;

    /**
     * Watches touches on the scroll view without consuming them: returning false lets the view
     * still scroll normally.
     */
    private View.OnTouchListener OnPullDownTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    DownX = event.getX();
                    DownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The view is at its bottom when its scroll offset plus its visible height
                    // equals the child's measured height, e.g. scrollY 1200 plus height 800 equals
                    // child height 2000. Any other release leaves Page unchanged.
                    if (view.getScrollY() + view.getHeight() == mPullDown.getChildAt(0).getMeasuredHeight()) {
                        Page++;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = event.getX() - DownX;
                    moveY = event.getY() - DownY;
                    break;

            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        // Binding has to come first because initControl and all the request callbacks use the
        // bound fields.
        ButterKnife.bind(this, v);
        // The host must be ShopGoodsDetailsActivity, or this cast throws ClassCastException. The
        // id is read before the requests below, which send it.
        GeneralId = ((ShopGoodsDetailsActivity) getActivity()).getGeneralId();
        initControl();
        getGoodsPic();
        CommentData();
        getGoodsDetails();
        UserLocation();
        return v;
    }

    /**
     * 获取商品图片
     */
    public void getGoodsPic() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetProductMultiplePhoto");
        params.put("generalid", GeneralId);
        params.put("imagetype", 0);

        httpUtil.getWithQuery(params, new LoggingCallback<PictureList>() {
            @Override
            public void onSuccess(PictureList bean) {
                // A failed login or token check stops here and leaves the gallery empty; a ret
                // other than 0 is ignored in the same way.
                if (!LoginHelper.checkLoginAndToken(getActivity(), bean.AuthTicket)) return;

                if (bean.ret == 0) {
                    mPictureLink = bean.obj;
                    BrowseView.setAdapter(new GoodsPicAdapter(getActivity(), mPictureLink, GeneralId));
                    BrowseView.setCurrentItem(0);
                    // The counter is 1-based: with 5 photos it starts at 1/5, and selecting page
                    // index 2 shows 3/5.
                    Current.setText("1/" + mPictureLink.size());
                    ImgGoods = mPictureLink.isEmpty() ? null : mPictureLink.get(0).SmallPic;
                    // The placeholder tip is hidden only after a successful photo response.
                    imgTip.setVisibility(View.GONE);

                    BrowseView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int arg0) {
                            Current.setText((arg0 + 1) + "/" + mPictureLink.size());
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
            }
        });
    }

    /**
     * 获取商品
     */
    private void getGoodsDetails() {

        // The loading dialog shown here is hidden on every outcome below: a failed token check, a
        // response with any ret, and an error.
        mLoadingDialog.showLoading(getActivity());

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetProductInfo");
        params.put("generalid", GeneralId);
        params.put("relative", 0);

        httpUtil.getWithQuery(params, new LoggingCallback<GoodsInfobean>() {
            @Override
            public void onSuccess(GoodsInfobean bean) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), bean.AuthTicket)) {
                    mLoadingDialog.hideLoading();
                    return;
                }

                if (bean.ret == 0) {
                    mGoodsInfo = bean.obj;
                    Content.setText(mGoodsInfo.ProductName);
                    // A zero market price hides the whole struck-through reference price row.
                    if (mGoodsInfo.PriceMarket == 0) {
                        mMarketLayout.setVisibility(View.GONE);
                    } else {
                        mMarketLayout.setVisibility(View.VISIBLE);
                        MarketMoney.setText("¥" + mGoodsInfo.PriceMarket);
                    }
                    // With property-dependent pricing a min–max range is shown with its separator.
                    // Otherwise only RMBPrice fills the min slot and the max parts are hidden.
                    if (mGoodsInfo.ShowPropertiesPrice) {
                        mMaxMoney.setVisibility(View.VISIBLE);
                        mSection.setVisibility(View.VISIBLE);

                        // Each price is split at the decimal point into a whole part and a small
                        // fractional part. E.g. ¥12.50: the point is at index 3, the fraction is
                        // 50, and after removing ¥ the text up to index 2 gives 12, shown with
                        // .50. ¥12.00 shows 12 and hides the fraction. A price with no point
                        // leaves both texts as they were.
                        if (!TextUtils.isEmpty(mGoodsInfo.MinPropertiesPrice)) {
                            String mMoney = mGoodsInfo.MinPropertiesPrice;
                            if (mMoney.indexOf(".") != -1) {
                                String mMin = mMoney.substring(mMoney.indexOf(".") + 1, mMoney.length());
                                if (!mMin.equals("00")) {
                                    mMinMoney.setText(mMoney.replace("¥", "").substring(0, mMoney.indexOf(".") - 1));
                                    mSmallMin.setText("." + mMin);
                                    mSmallMin.setVisibility(View.VISIBLE);
                                } else {
                                    mMinMoney.setText(mMoney.replace("¥", "").substring(0, mMoney.indexOf(".") - 1));
                                    mSmallMin.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The same split for the upper bound fills the max texts.
                        if (!TextUtils.isEmpty(mGoodsInfo.MaxPropertiesPrice)) {
                            String mMax = mGoodsInfo.MaxPropertiesPrice;
                            if (mMax.indexOf(".") != -1) {
                                String mmax = mMax.substring(mMax.indexOf(".") + 1, mMax.length());

                                if (!mmax.equals("00")) {
                                    mMaxMoney.setText(mMax.replace("¥", "").substring(0, mMax.indexOf(".") - 1));
                                    mSmallMax.setText("." + mmax);
                                    mSmallMax.setVisibility(View.VISIBLE);
                                } else {
                                    mMaxMoney.setText(mMax.replace("¥", "").substring(0, mMax.indexOf(".") - 1));
                                    mSmallMax.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // An empty RMBPrice leaves every price view unchanged, including the max
                        // part and the separator.
                        if (!TextUtils.isEmpty(mGoodsInfo.RMBPrice)) {
                            String mMoney = mGoodsInfo.RMBPrice;
                            if (mMoney.indexOf(".") != -1) {
                                String mMin = mMoney.substring(mMoney.indexOf(".") + 1, mMoney.length());

                                if (!mMin.equals("00")) {
                                    mMinMoney.setText(mMoney.replace("¥", "").substring(0, mMoney.indexOf(".") - 1));
                                    mSmallMin.setText("." + mMin);
                                    mSmallMin.setVisibility(View.VISIBLE);
                                } else {
                                    mMinMoney.setText(mMoney.replace("¥", "").substring(0, mMoney.indexOf(".") - 1));
                                    mSmallMin.setVisibility(View.GONE);
                                }
                            }
                            mMaxMoney.setVisibility(View.GONE);
                            mSection.setVisibility(View.GONE);
                            mSmallMax.setVisibility(View.GONE);
                        }
                    }
                    MarketMoney.getPaint().setAntiAlias(true);// 抗锯齿
                    // OR-ing in the strike-through flag keeps the paint's existing flags and has
                    // no further effect when details load again.
                    MarketMoney.getPaint().setFlags(MarketMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间画线
                    ProductNum.setText("商品编号：" + mGoodsInfo.ProductNum);
                    GoodsContent = mGoodsInfo.ProductExplain;
                    // Replaces the default true with the server's sale flag that getEnableSale
                    // returns.
                    EnableSale = mGoodsInfo.EnableSale;
                }
                mLoadingDialog.hideLoading();
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
                if (mLoadingDialog != null) mLoadingDialog.hideLoading();
                // On a request error the user can only confirm, and confirming closes the host
                // activity because the page has no product to show.
                new SingleDialog(getActivity(), "加载商品数据超时， 请重试") {

                    @Override
                    public void EnsureEvent() {
                        getActivity().finish();
                    }
                }.show();
            }
        });
    }

    /**
     * 评论
     */
    private void CommentData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetProductCommentList");
        params.put("generalid", GeneralId);
        params.put("startid", 0);
        params.put("maxid", 3);
        params.put("comtyep", 0);

        httpUtil.getWithQuery(params, new LoggingCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
                // A failed token check or a nonzero ret leaves the comment labels and list
                // untouched.
                if (!LoginHelper.checkLoginAndToken(getActivity(), bean.AuthTicket)) return;

                if (bean.ret == 0) {
                    CommentCount mCommentCount = bean.obj;
                    GoodEvaluation.setText("好评度" + mCommentCount.GoodRate + " " + mCommentCount.Total + "人评论");
                    // The labels use the server's Total while the list shows only the comments in
                    // this response, so the button can count more comments than appear.
                    CheckComment.setText("查看全部产品评价(" + mCommentCount.Total + ")");
                    List<CommentList> CommentList = mCommentCount.CommentList;
                    mGoodsAdapter = new GoodsCommentAdapter(getActivity(), CommentList);
                    mCommentList.setAdapter(mGoodsAdapter);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
            }
        });
    }

    private void UserLocation() {
        LocationHelper.getInstance(getActivity()).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation location) throws Exception {
                // Joins whichever of city and district are present, e.g. a city with a null
                // district gives just the city. When both are null the cannot-locate message is
                // shown and mArea is left unchanged.
                String city = location.getCity();
                String district = location.getAddress().district;
                if (city == null && district == null) {
                    mSend.setText("无法定位到当前位置");
                } else {
                    mArea = (city == null ? "" : city) + (district == null ? "" : district);
                    mSend.setText(mArea);
                }
            }

            @Override
            public void onLocationFailed(String reason) {
            }
        });
    }

    /**
     * 商品是否可售
     */
    public boolean getEnableSale() {
        return EnableSale;
    }

    /**
     * 获取商品信息
     */
    public GoodsInfo getImgGoods() {
        // Null until a details response with ret 0 arrives.
        return mGoodsInfo;
    }

    @OnClick({R.id.check_comment, R.id.send_layout, R.id.tvup, R.id.goods_layout})
    void LayoutClick(View v) {
        // Only send_layout acts; the other three ids reach empty cases.
        switch (v.getId()) {
            case R.id.check_comment:
                break;
            case R.id.tvup:
                break;
            case R.id.send_layout:
                // A new popup is built on every click and anchored to the bottom of the window's
                // decor view.
                mAreaPopupWindow = new ChooseAreaPopupWindow(getActivity());
                mAreaPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                mAreaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // A null choice keeps the previous area. The text then falls back to the
                        // located area, or to null if location never succeeded.
                        mSend.setText(mAreaPopupWindow.CatchData() == null ? mArea : mAreaPopupWindow.CatchData());
                        mArea = mAreaPopupWindow.CatchData() == null ? mArea : mAreaPopupWindow.CatchData();
                    }
                });
                break;
            case R.id.goods_layout:
                break;
        }
    }

    private void initControl() {
        // Needs mPullDown to be bound, so this runs after ButterKnife.bind in onCreateView.
        mPullDown.setOnTouchListener(OnPullDownTouchListener);
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetails(int id) {
        // Setting the id first makes all three requests below fetch the new product. Unlike
        // onCreateView, the location lookup isn't repeated.
        GeneralId = id;
        getGoodsPic();
        getGoodsDetails();
        CommentData();
        // Returns to the top so the new product's gallery is in view.
        mPullDown.scrollTo(0, 0); //滚到顶部
    }
}
