/*
 * Shows a paged product list for the pid passed in the launching intent, with a one-column or
 * two-column layout, a choice of sort order, and links to item details and the cart. Every fetch
 * goes through ListGoods, which reads the shared pageIndex, pageSize, pidId and ordertype. On
 * reply it builds the adapter, replaces its items for page 1, or appends them for later pages.
 * Sort buttons and pull-to-refresh reset pageIndex to 1 before fetching; load-more advances it
 * first, and onError steps it back.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freedom.yefeng.yfrecyclerview.YfListRecyclerView;
import com.freedom.yefeng.yfrecyclerview.YfLoadMoreListener;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsListAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.common.Common;
import com.nortator.smartapartment.custom.BadgeView;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListDetails;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListNodeName;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListNodeNamebean;
import com.nortator.smartapartment.listener.OnRecyclerItemClickListener;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class ShopListActivity extends BaseActivity implements Common {

    /**
     * Bound fields must not be private, since ShopListActivity$$ViewBinder assigns them directly
     * from the same package.
     */
    @Bind(R.id.goods_name)
    TextView GoodsName;
    @Bind(R.id.recyclerview)
    YfListRecyclerView mRecyclerView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.list_or_grid)
    ImageView mImgList;
    @Bind(R.id.price)
    RadioButton PriceButton;
    @Bind(R.id.cart_count)
    ImageView CartCount;
    @Bind(R.id.tvtip)
    TextView tvTip;
    @Bind(R.id.wifi_layout)
    LinearLayout WifiLayout;

    /**
     * Both managers are built once in initConttol and swapped onto mRecyclerView by the
     * list_or_grid click; the grid one has two columns.
     */
    private LinearLayoutManager mLinearLayoutManger;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Stays null until the first reply that has at least one product; after that, replies refill
     * or extend it instead of replacing it.
     */
    ShopGoodsListAdapter mGoodsListAdapter;
    List<GoodsListDetails> mDetailsList;
    BadgeView mBadgeView;

    private int pidId;
    private int list = 1;
    /**
     * Sent as the ordertype query value: 0 comprehensive, 1 or 2 price, 3 sales, 7 new_product, 8
     * evaluation.
     */
    private int ordertype = 0;
    /**
     * One-based page number shared by every fetch path; a reply for page 1 replaces the list, and
     * a reply for a later page is appended.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Advanced each time a first page is requested; replies sent under an older value are ignored.
     */
    private int listGeneration = 0;
    /**
     * While false, the next price press sends 1 and flips this to true; while true, it sends 2 and
     * flips it back.
     */
    private boolean upGoodsType = false;
    /**
     * While false, the next ListGoods call shows the loading dialog and sets this to true. Sort
     * buttons clear it so they show the dialog; refresh and load-more set it so they don't.
     */
    boolean isFrist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ActivityStack.getInstance().push(this);
        // Binding must come before initSwipeLayout and initConttol, which both use bound views.
        ButterKnife.bind(this);
        initSwipeLayout();
        initConttol();
        // pageIndex is raised before the call so ListGoods asks for the next page, and isFrist is
        // set so no loading dialog opens.
        mRecyclerView.enableAutoLoadMore(new YfLoadMoreListener() {
            @Override
            public void loadMore() {
                isFrist = true;
                pageIndex++;
                ListGoods(ordertype);
            }
        });
    }

    private void initSwipeLayout() {
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes ListGoods start a new listGeneration. Replies still
                // outstanding from earlier requests are then dropped, and this reply replaces the
                // list.
                isFrist = true;
                pageIndex = 1;
                ListGoods(ordertype);
            }
        });
    }

    @OnClick({R.id.index_message, R.id.list_or_grid, R.id.price, R.id.cart_count, R.id.imgback,
            R.id.comprehensive, R.id.new_product, R.id.sales, R.id.evaluation,R.id.again})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.list_or_grid:
                // The icon and the manager are switched together; the adapter reads the manager
                // through getLayoutManager, so items are not reloaded.
                if (list == 2) {
                    list = 1;
                    mImgList.setImageDrawable(getResources().getDrawable(R.mipmap.list_nav_04));
                    mRecyclerView.setLayoutManager(mLinearLayoutManger);
                } else {
                    list = 2;
                    mImgList.setImageDrawable(getResources().getDrawable(R.mipmap.list_nav_02));
                    mRecyclerView.setLayoutManager(mGridLayoutManager);
                }
                break;
            case R.id.price:
                isFrist = false;
                // Presses alternate between ordertype 1 and 2 and restart from page 1: the first
                // press sends 1, the second 2, the third 1 again.
                if (upGoodsType) {
                    ordertype = 2;
                    pageIndex = 1;
                    upGoodsType = false;
                    ListGoods(ordertype);
                    PriceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.list_04_1), null);
                } else {
                    ordertype = 1;
                    pageIndex = 1;
                    upGoodsType = true;
                    ListGoods(ordertype);
                    PriceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.list_04_2), null);
                }
                break;
            case R.id.cart_count:
                startActivity(new Intent(this,ShopCartActivity.class));
                break;
            case R.id.imgback:
                finish();
                break;
            // Each sort button resets pageIndex to 1 and isFrist to false, so the new order
            // replaces the list while the loading dialog is shown.
            case R.id.comprehensive:
                isFrist = false;
                ordertype = 0;
                pageIndex = 1;
                ListGoods(ordertype);
                break;
            case R.id.new_product:
                isFrist = false;
                ordertype = 7;
                pageIndex = 1;
                ListGoods(ordertype);
                break;
            case R.id.sales:
                isFrist = false;
                ordertype = 3;
                pageIndex = 1;
                ListGoods(ordertype);

                break;
            case R.id.evaluation:
                isFrist = false;
                ordertype = 8;
                pageIndex = 1;
                ListGoods(ordertype);
                break;
            case R.id.again:
                // When mOtherUtils.isNetworkConnected(this) is false, only WifiLayout and the message are shown.
                // pageIndex is left as is, so a later retry asks for the same page.
                if (mOtherUtils.isNetworkConnected(this)) {
                    ListGoods(ordertype);
                    WifiLayout.setVisibility(View.GONE);
                } else {
                    WifiLayout.setVisibility(View.VISIBLE);
                    mOtherUtils.showToast(R.string.check_your_network);
                }
                break;
        }

    }

    private void ListGoods(int ordertype) {
        if (!isFrist) {
            isFrist = true;
            mLoadingDialog.show(this);
        }

        // Only first-page requests advance the generation, so a load-more reply is kept unless a
        // refresh or sort change came after it was sent. For example, page 2 goes out under
        // generation 3, the user taps sales, the generation becomes 4, and the page 2 reply is
        // ignored.
        if (pageIndex == 1) {
            listGeneration++;
        }
        // Copying the generation and page into finals lets the callback judge its reply by the
        // state at send time, not by fields that may have changed since.
        final int requestGeneration = listGeneration;
        final int requestPage = pageIndex;

        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("type", "getproductlist");
        request.put("pid", pidId);
        // startid is an item offset: pageIndex 3 with pageSize 10 gives (3 - 1) * 10 = 20, and
        // maxid is the page length.
        request.put("startid", (pageIndex - 1) * pageSize);
        request.put("maxid", pageSize);
        request.put("ordertype", ordertype);
        request.put("system", "android");
        request.put("appversion", mOtherUtils.getVersionName());
        request.put("enablefilter", false);
        request.put("filters", "");

        httpUtil.getWithQuery(request, new com.nortator.smartapartment.http.LoggingCallback<GoodsListNodeNamebean>() {
            @Override
            public void onSuccess(GoodsListNodeNamebean result) {
                if (requestGeneration != listGeneration) {
                    return;
                }
                // If the login or ticket check fails, handling stops here before any list update.
                if (!LoginHelper.checkLoginAndToken(ShopListActivity.this, result.AuthTicket)) {
                    return;
                }
                // Any ret other than 0 leaves the list as it is and only dismisses the dialog.
                if (result.ret == 0) {
                    GoodsListNodeName mGoodsList = result.obj;
                    mDetailsList = mGoodsList.getProductList();
                    if (mDetailsList != null && mDetailsList.size() > 0) {
                        tvTip.setVisibility(View.GONE);
                        if (mGoodsListAdapter == null) {
                            // The adapter asks mRecyclerView for its current manager each time, so
                            // it follows later list/grid switches.
                            mGoodsListAdapter = new ShopGoodsListAdapter(ShopListActivity.this, mDetailsList) {
                                @Override
                                public RecyclerView.LayoutManager getLayoutManager() {
                                    return mRecyclerView.getLayoutManager();
                                }
                            };
                            mGoodsListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener<GoodsListDetails>() {
                                @Override
                                public void onItemClick(View view, GoodsListDetails item, int position) {
                                    int GeneralId = item.getGeneralId();
                                    Intent intent = new Intent();
                                    intent.putExtra("GeneralId", GeneralId);
                                    intent.setClass(ShopListActivity.this, ShopGoodsDetailsActivity.class);
                                    startActivity(intent);
                                }
                            });
                            mRecyclerView.setAdapter(mGoodsListAdapter);
                        } else {
                            // Uses the page captured at send time: page 1 replaces the shown
                            // items, and later pages are appended.
                            if (requestPage == 1) {
                                mGoodsListAdapter.replaceAll(mDetailsList);
                            } else {
                                mGoodsListAdapter.addAll(mDetailsList);
                            }
                        }

                    } else {
                        // An empty reply shows the tip only when nothing is shown yet; otherwise
                        // the current items stay in place.
                        if ((mGoodsListAdapter == null || mGoodsListAdapter.getItemCount() == 0)) {
                            tvTip.setVisibility(View.VISIBLE);
                        }

                    }
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page is asked for again on the next load-more.
                if (requestPage > 1 && pageIndex == requestPage) {
                    pageIndex--;
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Reads pid and Goods from the launching intent's extras. It starts in linear mode with the
     * matching icon, so list = 1 agrees with the screen. The first page loads only when a network
     * is available; otherwise WifiLayout is shown and the again button retries.
     */
    public void initConttol() {

        Bundle bundle = getIntent().getExtras();
        pidId = bundle.getInt("pid");
        GoodsName.setText(bundle.getString("Goods"));

        mGridLayoutManager = new GridLayoutManager(this, 2);
        mLinearLayoutManger = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManger);
        mRecyclerView.setHasFixedSize(false);
        mImgList.setImageDrawable(getResources().getDrawable(R.mipmap.list_nav_04));
        if(mOtherUtils.isNetworkConnected(this)){
            ListGoods(ordertype);
        }else{
            WifiLayout.setVisibility(View.VISIBLE);
        }
    }
}
