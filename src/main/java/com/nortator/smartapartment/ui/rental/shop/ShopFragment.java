/*
 * Shows the shop screen: ClassifyList holds the top-level categories, and the right side shows
 * either an expandable grid of recommended groups or a flat grid of one category's children. If
 * the category list is cached, it is shown at once and the recommended map is also taken from the
 * cache when present; otherwise both come from the server. Each getcategorylist request is keyed
 * by a pid, and its reply must pass LoginHelper's ticket check before it is used. Tapping a leaf
 * posts it to addusernodes and opens ShopListActivity. PidId, isRefresh and isNeed are shared by
 * the click handlers, callbacks and onResume to choose what reloads and whether a loading dialog
 * shows.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.GoodsCategoryAdapter;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopGridAdapter;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopRecommedAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.custom.AnimatedExpandableGridView;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.data.DbHelper;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendClass;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendClassList;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendClassify;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendGoodsClass;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendGoodsClassList;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendGoodsClassify;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.storage.FileCache;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;

public class ShopFragment extends BaseFragment implements Const {

    @Bind(R.id.banner_layout)
    LinearLayout BannerLayout;
    @Bind(R.id.goods_exp)
    AnimatedExpandableGridView mExpandableGoodsGrid;
    @Bind(R.id.classify_list)
    ListView ClassifyList;
    @Bind(R.id.goods_grid)
    NoScrollGridView GoodsGrid;
    @Bind(R.id.index_search)
    EditText IndexSearch;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.shop_layout)
    LinearLayout ShopLayout;
    @Bind(R.id.wifi_layout)
    LinearLayout WifiLayout;
    /**
     * Pixel sizes filled in during binding. ChangeViewFlow applies them to the banner, so it has
     * to run after ButterKnife.bind.
     */
    @BindDimen(R.dimen.value_44_80)
    int width;
    @BindDimen(R.dimen.value_18_80)
    int height;
    /**
     * Top-level categories shown in ClassifyList, read either from the CLASSIFY_DATA cache or from
     * the pid 4 request.
     */
    List<RecommendClassify> mRecommendClassify;
    ShopRecommedAdapter shopRecommend;
    List<RecommendGoodsClassify> mRecommendGoodsClassify;
    /**
     * Recommended groups keyed by each group's NodeName and mapped to that group's child nodes.
     * Because this is a HashMap, a repeated NodeName keeps only the last list put for it.
     */
    Map<String, List<RecommendGoodsClassify>> mData;
    ShopGridAdapter mGridAdapter;
    GoodsCategoryAdapter categoryAdapter;
    /**
     * Keys under which FileCache stores the recommended map and the category list.
     */
    public final String RECOMMENT_DATA = "RecommendData";
    public final String CLASSIFY_DATA = "ClassifyData";
    /**
     * Id of the selected category: 0 selects the recommended view, and any other value selects the
     * flat child grid. It stays 0 when categories come from the cache and becomes the first
     * entry's id after a fresh fetch.
     */
    int PidId = 0;
    /**
     * Set to true once a recommended load has answered, or when a pid 0 entry is tapped, and set
     * to false when another entry is tapped. onResume reloads the recommended view only while it
     * is true.
     */
    boolean isRefresh = false;
    /**
     * Controls whether RecommendData shows and dismisses the loading dialog. onResume clears it
     * for a silent reload, and only a tap on a pid 0 entry sets it again.
     */
    boolean isNeed = true;
    /**
     * Database handle from DbHelper, used by saveOrUpdateCache.
     */
    DbManager mDbManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, view);
        ShopLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        mDbManager = DbHelper.getDatabase(getActivity());
        // Has to follow ButterKnife.bind, because it reads the bound banner layout and the two
        // bound sizes.
        ChangeViewFlow();
        mBack.setVisibility(View.GONE);
        // With focus disabled, a tap reaches SearchClickListener and opens the search history
        // screen instead of starting text entry.
        IndexSearch.setFocusable(false);
        IndexSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        IndexSearch.setOnClickListener(SearchClickListener);
        initDBData();
        return view;
    }

    /**
     * 设置分类数据
     */
    public void initDBData() {
        // A null result means there is no cache file or reading it failed. In that case the whole
        // list comes from the server, and that request also loads the recommended data and wires
        // the clicks. A cached list is shown at once, and the recommended map comes from its own
        // cache if present, otherwise from the server with PidId still 0.
        mRecommendClassify = readClassifyData();
        if (mRecommendClassify == null) {
            getClassfiyList();
        } else {
            shopRecommend = new ShopRecommedAdapter(getActivity(), mRecommendClassify);
            ClassifyList.setAdapter(shopRecommend);
            mData = readRecommendData();
            if (mData != null) {
                adapterRecommendData(mData);
            } else {
                RecommendData(PidId);
            }
            // Item clicks call shopRecommend, which exists only after this branch or after a
            // successful fetch.
            initClick();
        }
    }

    /**
     * 获取购物分类
     */
    private void getClassfiyList() {
        // Requests the children of pid 4, which this screen uses as its top-level category list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "getcategorylist");
        map.put("pid", "4");
        httpUtil.getWithQuery(map, new LoggingCallback<RecommendClass>() {
            @Override
            public void onSuccess(RecommendClass rc) {
                // When the ticket check fails, nothing is shown or cached.
                if (!LoginHelper.checkLoginAndToken(getActivity(), rc.AuthTicket)) {
                    return;
                }
                if (rc.ret == 0) {
                    RecommendClassList obj = rc.obj;
                    mRecommendClassify = obj.CategoryList;
                    // Saving before display lets the next onCreateView skip this request.
                    saveClassifyData(mRecommendClassify);
                    adapterShopCommendData();
                    // Takes the first entry's id as the initial selection, then loads recommended
                    // groups for that id.
                    PidId = shopRecommend.getPidId(0);
                    RecommendData(PidId);
                    initClick();
                } else {
                    mOtherUtils.showToast(rc.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }

    /**
     * A null or empty list is not written, so a previously cached list is kept.
     */
    private void saveClassifyData(List<RecommendClassify> mRecommendClassify) {
        if (mRecommendClassify == null || mRecommendClassify.isEmpty()) {
            return;
        }
        FileCache.writeObject(mRecommendClassify, CLASSIFY_DATA);
    }

    /**
     * Returns null when the cache file is missing or reading it throws, and the exception is only
     * logged. The TypeReference keeps the generic element type so the stored data comes back as
     * RecommendClassify items.
     */
    private List<RecommendClassify> readClassifyData() {
        List<RecommendClassify> data = null;
        try {
            if (FileCache.isCacheExists(CLASSIFY_DATA)) {
                data = (List<RecommendClassify>) FileCache.readObject(CLASSIFY_DATA, new TypeReference<List<RecommendClassify>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return data;
    }

    /**
     * Creates the adapter on first use and afterwards swaps its contents, so ClassifyList keeps a
     * single adapter.
     */
    private void adapterShopCommendData() {
        if (shopRecommend == null) {
            shopRecommend = new ShopRecommedAdapter(getActivity(), mRecommendClassify);
            ClassifyList.setAdapter(shopRecommend);
        } else {
            shopRecommend.replaceAll(mRecommendClassify);
        }
    }

    /**
     * @Description: 绑定点击监听事件
     */
    private void initClick() {
        // The tapped row is highlighted in both branches. A pid of 0 reloads the recommended
        // groups with the dialog and re-enables the onResume reload. Any other pid loads that
        // category's children into the flat grid and stops onResume from replacing them.
        ClassifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PidId = shopRecommend.getPidId(position);
                if (PidId == 0) {
                    isRefresh = true;
                    isNeed = true;
                    shopRecommend.setItemBackground(position);
                    shopRecommend.notifyDataSetChanged();
                    RecommendData(PidId);
                } else {
                    isRefresh = false;
                    shopRecommend.setItemBackground(position);
                    shopRecommend.notifyDataSetChanged();
                    RecommendSecondData(PidId);
                }
            }
        });
    }

    /**
     * Bound by the view binder to the again and index_message views, but only again has a branch
     * here. With a network connection, retry shows whichever grid matches PidId and reloads it.
     * Without one, it shows WifiLayout, hides both grids and shows a toast.
     */
    @OnClick({R.id.index_message, R.id.again})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.again:
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    if (PidId == 0) {
                        WifiLayout.setVisibility(View.GONE);
                        mExpandableGoodsGrid.setVisibility(View.VISIBLE);
                        GoodsGrid.setVisibility(View.GONE);
                        RecommendData(PidId);
                    } else {
                        WifiLayout.setVisibility(View.GONE);
                        mExpandableGoodsGrid.setVisibility(View.GONE);
                        GoodsGrid.setVisibility(View.VISIBLE);
                        RecommendSecondData(PidId);
                    }
                } else {
                    WifiLayout.setVisibility(View.VISIBLE);
                    mExpandableGoodsGrid.setVisibility(View.GONE);
                    GoodsGrid.setVisibility(View.GONE);
                    mOtherUtils.showToast(R.string.check_your_network);
                }
                break;
        }
    }

    /**
     * @Description: 二级菜单点击
     */
    private void RecommendSecondData(final int pid) {
        // The dialog is dismissed on every path: a failed ticket check, success, a server error
        // and onError.
        mLoadingDialog.show(getActivity());
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "getcategorylist");
        map.put("pid", pid);
        httpUtil.getWithQuery(map, new LoggingCallback<RecommendGoodsClass>() {
            @Override
            public void onSuccess(RecommendGoodsClass rgc) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), rgc.AuthTicket)) {
                    mLoadingDialog.dismiss();
                    return;
                }
                if (rgc.ret == 0) {
                    RecommendGoodsClassList obj = rgc.obj;
                    mRecommendGoodsClassify = obj.CategoryList;
                    // The children are written to the database before they are displayed; see
                    // saveOrUpdateCache.
                    saveOrUpdateCache(pid, mRecommendGoodsClassify);
                    adapterRecommendSceondData(mRecommendGoodsClassify);
                } else {
                    Toast.makeText(getActivity(), rgc.msg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * The grid adapter and its click listener are created once, and later calls only replace the
     * items. Either way the flat grid is shown and the expandable grid is hidden.
     */
    private void adapterRecommendSceondData(List<RecommendGoodsClassify> classifies) {
        if (mGridAdapter == null) {
            mGridAdapter = new ShopGridAdapter(getActivity(), classifies);
            GoodsGrid.setAdapter(mGridAdapter);
            GoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped node is posted to addusernodes and then opened in
                    // ShopListActivity, with its name under Goods and its id under pid.
                    int Pid = mGridAdapter.getNodeId(position);
                    PostAttention(Pid);
                    Intent intent = new Intent(getActivity(), ShopListActivity.class);
                    intent.putExtra("Goods", mGridAdapter.getNodeName(position));
                    intent.putExtra("pid", Pid);
                    startActivity(intent);
                }
            });
        } else {
            mGridAdapter.replaceAll(classifies);
        }
        GoodsGrid.setVisibility(View.VISIBLE);
        mExpandableGoodsGrid.setVisibility(View.GONE);
    }

    /**
     * 缓存数据到本地
     */
    private void saveOrUpdateCache(int pid, List<RecommendGoodsClassify> data) {
        // All items are written in one transaction, and each is stamped with the parent pid in
        // ClassifyId so rows carry their category. If any save throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls back the whole batch. A null list fails the
        // same way and is only logged.
        try {
            mDbManager.getDatabase().beginTransaction();
            for (RecommendGoodsClassify item : data) {
                item.ClassifyId = pid;
                mDbManager.saveOrUpdate(item);
            }
            mDbManager.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        } finally {
            mDbManager.getDatabase().endTransaction();
        }
    }

    /**
     * @Description: 获取推荐逛逛数据
     */
    private void RecommendData(final int pid) {
        if (mData != null && mData.size() > 0) {
            mData.clear();
        }
        // The dialog is shown only when isNeed is true, so the silent reload from onResume shows
        // no dialog.
        if (isNeed) {
            mLoadingDialog.show(getActivity());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "getcategorylist");
        map.put("pid", pid);
        httpUtil.getWithQuery(map, new LoggingCallback<RecommendGoodsClass>() {
            @Override
            public void onSuccess(RecommendGoodsClass rgc) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), rgc.AuthTicket)) {
                    if (isNeed) {
                        mLoadingDialog.dismiss();
                    }
                    return;
                }
                if (rgc.ret == 0) {
                    List<RecommendGoodsClassify> list = rgc.obj.CategoryList;
                    // Builds a fresh map from the reply: each top-level node becomes a group keyed
                    // by its NodeName, with its ChildNodeList as the children. For example, nodes
                    // A and B plus the group named in the check below give three groups when
                    // isLogin is "true", and two otherwise.
                    mData = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        RecommendGoodsClassify classify = list.get(i);
                        List<RecommendGoodsClassify> listchild = classify.ChildNodeList;
                        if (classify.NodeName.equals("常用分类")) {
                            if (dataManager.getString("isLogin").equals("true")) {
                                mData.put(classify.NodeName, listchild);
                            }
                        } else {
                            mData.put(classify.NodeName, listchild);
                        }
                    }
                    // The map is shown but not cached here; only RefreshRecommendData writes it to
                    // RECOMMENT_DATA.
                    adapterRecommendData(mData);
                } else {
                    mOtherUtils.showToast(rgc.msg);
                }
                // Any answer that passes the ticket check, even one with a non-zero ret, turns on
                // the onResume reload.
                if (!isRefresh) {
                    isRefresh = true;
                }
                if (isNeed) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (isNeed) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns early on null. The adapter and both listeners are created once, and later maps go
     * through repleaceAll. The adapter is set again on every call, then the expandable grid is
     * shown and every group is expanded.
     */
    private void adapterRecommendData(Map<String, List<RecommendGoodsClassify>> mData) {
        if (mData == null) {
            return;
        }
        if (categoryAdapter == null) {
            categoryAdapter = new GoodsCategoryAdapter(getActivity(), mData);
            mExpandableGoodsGrid.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                    int pid = categoryAdapter.getChildNodeId(groupPosition, childPosition);
                    PostAttention(pid);
                    Intent intent = new Intent(getActivity(), ShopListActivity.class);
                    intent.putExtra("Goods", categoryAdapter.getChildNodeName(groupPosition, childPosition));
                    intent.putExtra("pid", pid);
                    startActivity(intent);
                    return true;
                }

            });

            // Consuming group clicks stops users from collapsing groups, since every group is
            // expanded below.
            mExpandableGoodsGrid.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

        } else {
            categoryAdapter.repleaceAll(mData);
        }
        mExpandableGoodsGrid.setAdapter(categoryAdapter);
        GoodsGrid.setVisibility(View.GONE);
        mExpandableGoodsGrid.setVisibility(View.VISIBLE);
        for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
            mExpandableGoodsGrid.expandGroup(i);
        }
    }

    /**
     * Nothing is written for a null or empty map, so an earlier cached map survives.
     */
    private void saveRecommendData(Map<String, List<RecommendGoodsClassify>> cacheData) {
        if (cacheData == null || cacheData.isEmpty()) {
            return;
        }
        FileCache.writeObject(cacheData, RECOMMENT_DATA);
    }

    /**
     * Works like readClassifyData: returns null when the cache is missing or unreadable, and the
     * failure is only logged.
     */
    private Map<String, List<RecommendGoodsClassify>> readRecommendData() {
        Map<String, List<RecommendGoodsClassify>> data = null;
        try {
            if (FileCache.isCacheExists(RECOMMENT_DATA)) {
                data = (Map<String, List<RecommendGoodsClassify>>) FileCache.readObject(RECOMMENT_DATA, new TypeReference<Map<String, List<RecommendGoodsClassify>>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return data;
    }

    /**
     * @param pid
     * @Description: Post关注
     */
    public void PostAttention(int pid) {
        // The reply only goes through the ticket check and the base callback, and callers open the
        // next screen without waiting for it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "addusernodes");
        map.put("nodeId", pid);
        httpUtil.getWithQuery(map, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), result.AuthTicket)) {
                    return;
                }
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Sizes the banner from the two bound dimensions. The cast requires BannerLayout to sit in a
     * RelativeLayout; otherwise it throws ClassCastException.
     */
    private void ChangeViewFlow() {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) BannerLayout.getLayoutParams();
        BannerLayout.setGravity(Gravity.CENTER);
        rl.width = width;
        rl.height = height;
        BannerLayout.setLayoutParams(rl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once an earlier recommended load has answered, this reloads pid 0 without a dialog. It
        // is skipped while a non-zero category is selected. isNeed stays false afterwards until a
        // pid 0 entry is tapped.
        if (isRefresh) {
            isNeed = false;
            RecommendData(0);
        }
    }

    /**
     * Refetches the pid 4 category list but only updates mRecommendClassify and the cache; the
     * list on screen keeps its adapter contents.
     */
    public void RefreshData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "getcategorylist");
        map.put("pid", "4");
        httpUtil.getWithQuery(map, new LoggingCallback<RecommendClass>() {
            @Override
            public void onSuccess(RecommendClass rc) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), rc.AuthTicket)) {
                    return;
                }
                if (rc.ret == 0) {
                    RecommendClassList obj = rc.obj;
                    mRecommendClassify = obj.CategoryList;
                    saveClassifyData(mRecommendClassify);
                } else {
                    mOtherUtils.showToast(rc.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Sends the same request as RecommendSecondData but shows no dialog and updates no view; it
     * only stores the children in the database.
     */
    private void RefreshRecommendSecondData(final int pid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "getcategorylist");
        map.put("pid", pid);
        httpUtil.getWithQuery(map, new LoggingCallback<RecommendGoodsClass>() {
            @Override
            public void onSuccess(RecommendGoodsClass rgc) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), rgc.AuthTicket)) {
                    return;
                }
                if (rgc.ret == 0) {
                    RecommendGoodsClassList obj = rgc.obj;
                    mRecommendGoodsClassify = obj.CategoryList;
                    saveOrUpdateCache(pid, mRecommendGoodsClassify);
                } else {
                    mOtherUtils.showToast(rgc.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * @param pid
     * @Description: 获取推荐逛逛数据
     */
    private void RefreshRecommendData(final int pid) {
        // Cache-only form of RecommendData: it builds the map without the login filter on the
        // named group, stores it in mData and writes it under RECOMMENT_DATA, without touching the
        // views.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "getcategorylist");
        map.put("pid", pid);
        httpUtil.getWithQuery(map, new LoggingCallback<RecommendGoodsClass>() {
            @Override
            public void onSuccess(RecommendGoodsClass rgc) {
                if (!LoginHelper.checkLoginAndToken(getActivity(), rgc.AuthTicket)) {
                    return;
                }
                if (rgc.ret == 0) {
                    List<RecommendGoodsClassify> list = rgc.obj.CategoryList;
                    mData = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        List<RecommendGoodsClassify> listchild = list.get(i).ChildNodeList;
                        mData.put(list.get(i).NodeName, listchild);
                    }
                    saveRecommendData(mData);
                } else {
                    mOtherUtils.showToast(rgc.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Opens SearchHistoryActivity; onCreateView attaches it to IndexSearch.
     */
    private View.OnClickListener SearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchHistoryActivity.class);
            startActivity(intent);
        }
    };
}
