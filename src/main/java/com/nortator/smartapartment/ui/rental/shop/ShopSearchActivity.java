/*
 * Searches shop goods by keyword and shows the results in a list or two-column grid. onCreate
 * binds the views, makes the keyboard's enter key a search action and opens the history store.
 * initConttol then takes the keyword from the launching intent and runs the first query. Keyboard
 * searches and the sort buttons change the shared SearchName and ordertype fields and call
 * ListGoods. ListGoods sends the query and, on a successful non-empty response, attaches a new
 * adapter to the recycler view.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.history.HistoryDao;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopSearchGoodsAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListDetails;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListNodeName;
import com.nortator.smartapartment.entity.housekeeper.shop.GoodsListNodeNamebean;
import com.nortator.smartapartment.listener.OnRecyclerItemClickListener;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;

/**
 * 关键字搜索商品
 */
public class ShopSearchActivity extends BaseActivity {

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate, and null before
     * that call.
     */
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.list_or_grid)
    ImageView mImgList;
    @Bind(R.id.price)
    RadioButton PriceButton;
    @Bind(R.id.tvtip)
    TextView tvTip;
    @Bind(R.id.index_search)
    EditText IndexSearch;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManger;
    /**
     * Current display mode: 1 means the linear manager is active, 2 the grid; LayoutClick flips
     * it.
     */
    private int list = 1;
    private boolean upGoodsType = false; //标记———价格点击
    private int ordertype = 0;     //排序类型————0、综合排序，1、2、价格排序，3、销量，7、新品，8、评价。
    /**
     * startid and maxid are never reassigned, so every query sends the same paging values.
     */
    private int startid = 0;     //默认为0
    private int maxid = 10;     //分页显示个数
    /**
     * Keyword sent as productquery; set from the intent extra at start and from the search box on
     * each keyboard search.
     */
    String SearchName;

    HistoryDao mDbManager;
    ShopSearchGoodsAdapter mGoodsSearchAdapter;
    List<GoodsListDetails> mDetailsList;

    DbManager DbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the views, and bind must
        // run before IndexSearch is used below.
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        IndexSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);   //设置IndexSearch的Enter回车键为搜索功能
        // The listener is a field initializer, so it already exists when onCreate runs.
        IndexSearch.setOnEditorActionListener(SearchEditorListener);

        mDbManager = new HistoryDao(this);

        initConttol();
    }

    /** 搜索监听 */
    private TextView.OnEditorActionListener SearchEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any other editor action returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes whitespace-only input count as empty.
                SearchName = IndexSearch.getText().toString().trim();
                if (!SearchName.equals("")) {
                    // Reuses the current ordertype, so a new keyword keeps the sort the user last
                    // chose.
                    ListGoods(ordertype);

                    String currentTime = DateUtils2.currentDateTimeString();
                    // A history row stamped with the current time is written only when
                    // isNotRecorded reports the keyword as absent.
                    if (mDbManager.isNotRecorded(SearchName)) {     // 搜索历史有重复的，更新时间排序
                        mDbManager.insertHistory(SearchName, currentTime, "");
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                // Empty input shows a prompt and falls through to return false without querying.
                mOtherUtils.showToast(R.string.input_please);
            }
            return false;
        }
    };

    @OnClick({R.id.imgback, R.id.list_or_grid, R.id.price, R.id.comprehensive, R.id.new_product, R.id.sales, R.id.evaluation})

    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.list_or_grid:
                // Example: list starts at 1, so the first click switches to the grid with the
                // list_nav_02 icon, and the next click restores the linear layout.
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
            case R.id.comprehensive:
                ordertype = 0;
                ListGoods(ordertype);
                break;
            case R.id.new_product:
                ordertype = 7;
                ListGoods(ordertype);
                break;

            case R.id.price: // 点击价格键时根据上次的排序方向切换
                // Price sorting alternates. The first click (flag false) queries with ordertype 1
                // and shows list_04_2. The second click queries with ordertype 2 and shows
                // list_04_1, then the cycle repeats.
                if (upGoodsType) {
                    ordertype = 2;
                    upGoodsType = false;
                    ListGoods(ordertype);
                    PriceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.list_04_1), null);
                } else {
                    ordertype = 1;
                    upGoodsType = true;
                    ListGoods(ordertype);
                    PriceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.list_04_2), null);
                }
                break;

            case R.id.sales:
                ordertype = 3;
                ListGoods(ordertype);
                break;

            case R.id.evaluation:
                ordertype = 8;
                ListGoods(ordertype);
                break;

            case R.id.cart_count:
                startActivity(new Intent(this, ShopCartActivity.class));
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass that field. The loading
     * dialog is shown here and dismissed on every response path.
     */
    private void ListGoods(int ordertype) {
        mLoadingDialog.show(this);

        // mDetailsList is null until the first successful response.
        if (mDetailsList != null) {
            mDetailsList.clear();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "queryproductlist");
        map.put("startid", startid);
        map.put("maxid", maxid);
        map.put("ordertype", ordertype);
        map.put("productquery", SearchName);
        httpUtil.getWithQuery(map, new LoggingCallback<GoodsListNodeNamebean>() {

            @Override
            public void onSuccess(GoodsListNodeNamebean namebean) {
                // On a failed login or token check, nothing is updated except dismissing the
                // dialog.
                if (!LoginHelper.checkLoginAndToken(ShopSearchActivity.this, namebean.AuthTicket)) {
                    mLoadingDialog.dismiss();
                    return;
                }

                // Only ret 0 is handled. Any other value leaves the views as they are and just
                // dismisses the dialog.
                if (namebean.ret == 0) {
                    GoodsListNodeName obj = namebean.obj;
                    mDetailsList = obj.getProductList();

                    if (mDetailsList.size() > 0) {
                        tvTip.setVisibility(View.GONE);
                        // A new adapter is built for every non-empty result.
                        mGoodsSearchAdapter = new ShopSearchGoodsAdapter(ShopSearchActivity.this, mDetailsList) {
                            @Override
                            public RecyclerView.LayoutManager getLayoutManager() {
                                // Returns whichever manager the recycler view has when this is
                                // called, so it follows later list/grid switches.
                                return mRecyclerView.getLayoutManager();
                            }
                        };
                        mRecyclerView.setAdapter(mGoodsSearchAdapter);
                        mGoodsSearchAdapter.setOnItemClickListener(new OnRecyclerItemClickListener<GoodsListDetails>() {
                            @Override
                            public void onItemClick(View view, GoodsListDetails item, int position) {
                                // The details screen receives the item's GeneralId as an int
                                // extra.
                                int GeneralId = item.getGeneralId();

                                Intent intent = new Intent();
                                intent.putExtra("GeneralId", GeneralId);
                                intent.setClass(ShopSearchActivity.this, ShopGoodsDetailsActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // An empty result shows the tip text and does not replace the adapter.
                        tvTip.setVisibility(View.VISIBLE);
                    }
                }

                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Dismissing here keeps a failed request from leaving the loading dialog on
                // screen.
                mLoadingDialog.dismiss();
            }
        });
    }

    public void initConttol() {
        // Expects the launching intent to carry a SearchName extra, which becomes the first query
        // and the search box text.
        Bundle extras = getIntent().getExtras();
        SearchName = extras.getString("SearchName");
        IndexSearch.setText(SearchName);

        // Both managers are created once here, and LayoutClick swaps between them instead of
        // building new ones.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mLinearLayoutManger = new LinearLayoutManager(this);
        // Starting with the linear manager and the list_nav_04 icon matches the initial list value
        // of 1.
        mRecyclerView.setLayoutManager(mLinearLayoutManger);
        mRecyclerView.setHasFixedSize(true);
        mImgList.setImageDrawable(getResources().getDrawable(R.mipmap.list_nav_04));
        // The first query uses ordertype 0, the comprehensive sort.
        ListGoods(ordertype);
    }
}
