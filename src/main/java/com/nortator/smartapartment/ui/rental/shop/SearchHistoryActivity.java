/*
 * Lets the user start a product search from typed text, a past search or a hot search term.
 * onCreate opens the history store, lists recent searches and requests the top hot terms from the
 * server. Every path ends the same way: it puts the chosen term under SearchName, records the term
 * in history when it is not yet stored, starts ShopSearchActivity and closes this screen. The
 * clean button wipes the stored history and rebuilds the list.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.HistoryAdapter;
import com.nortator.smartapartment.adapter.housekeeper.shop.HotAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.history.HistoryDao;
import com.nortator.smartapartment.entity.housekeeper.shop.Hot;
import com.nortator.smartapartment.entity.housekeeper.shop.HotBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

public class SearchHistoryActivity extends BaseActivity {
    @Bind(R.id.index_search)
    EditText IndexSearch;
    @Bind(R.id.hot_grid)
    NoScrollGridView HotGrid;
    @Bind(R.id.history_list)
    NoScrollListView HistoryList;

    HotAdapter mHotAdapter;
    HistoryAdapter mHistoryAdapter;

    String SearchName;
    /**
     * Read only by HotSearch, which sends it as the topnum parameter.
     */
    int topnum = 12;//列出热搜点击排行TOP n

    /**
     * Created in onCreate and used by every path that records or clears history, so those handlers
     * rely on onCreate having run.
     */
    HistoryDao mDbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the window to keep the soft keyboard shown, so the user can type right away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_search_history);
        ButterKnife.bind(this);
        mDbManager = new HistoryDao(this);
        // Makes the keyboard show a search action, which SearchEditorListener reacts to.
        IndexSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // SearchEditorListener is set by a field initializer, so it already holds its value here
        // even though it is declared further down.
        IndexSearch.setOnEditorActionListener(SearchEditorListener);

        //搜索记录
        mHistoryAdapter = new HistoryAdapter(this, mDbManager.getRecentHistory());
        HistoryList.setAdapter(mHistoryAdapter);
        HistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The term comes from the adapter at the tapped position, not from the text field.
                SearchName = mHistoryAdapter.getContent(position);
                Bundle bundle = new Bundle();
                bundle.putString("SearchName", SearchName);
                Intent intent = new Intent(SearchHistoryActivity.this, ShopSearchActivity.class);
                intent.putExtras(bundle);
                String time = DateUtils2.currentDateTimeString();
                // isNotRecorded guards the insert, so picking a term that is already stored adds
                // no duplicate row; the empty third argument is passed as is.
                if (mDbManager.isNotRecorded(SearchName)) mDbManager.insertHistory(SearchName, time, "");
                startActivity(intent);
                // finish removes this screen, so it does not stay behind the search results.
                finish();
            }
        });
        HotSearch();
    }

    //热搜接口
    private void HotSearch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getproductquerytop");
        params.put("topnum", topnum);
        httpUtil.getWithQuery(params, new LoggingCallback<HotBean>() {
            @Override
            public void onSuccess(HotBean model) {
                // A failed login check ends the callback before the grid is filled.
                if (!LoginHelper.checkLoginAndToken(SearchHistoryActivity.this, model.AuthTicket)) {
                    return;
                }
                switch (model.ret) {
                    case 0:
                        // The grid and its click listener are set only after a ret of 0, so before
                        // the reply arrives, or on another code, the grid has no listener.
                        List<Hot> mHot = model.obj;
                        mHotAdapter = new HotAdapter(SearchHistoryActivity.this, mHot);
                        HotGrid.setAdapter(mHotAdapter);
                        HotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                SearchName = mHotAdapter.getContent(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("SearchName", SearchName);
                                Intent intent = new Intent(SearchHistoryActivity.this, ShopSearchActivity.class);
                                intent.putExtras(bundle);
                                String time = DateUtils2.currentDateTimeString();
                                if (mDbManager.isNotRecorded(SearchName)) mDbManager.insertHistory(SearchName, time, "");
                                startActivity(intent);
                                finish();
                            }
                        });
                        break;
                    default:
                        // Any non-zero ret shows the server's msg as a toast.
                        mOtherUtils.showToast(model.msg);
                        break;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    //键盘搜索键监听
    private OnEditorActionListener SearchEditorListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action runs getValue; other editor actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getValue();
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        }

    };

    @OnClick({R.id.tvsearch, R.id.imgback, R.id.btnclean})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.tvsearch:
                getValue();
                break;
            case R.id.btnclean://清空历史记录
                mDbManager.clearHistory();
                // A fresh adapter is built from the history read after clearing, so the list
                // matches the store.
                mHistoryAdapter = new HistoryAdapter(this, mDbManager.getRecentHistory());
                HistoryList.setAdapter(mHistoryAdapter);
                mHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Turns the typed text into a search: the input is trimmed, so " tea " searches for "tea",
     * while an empty or whitespace-only entry shows the input_please toast and stays on this
     * screen.
     */
    public void getValue() {
        SearchName = IndexSearch.getText().toString().trim();
        if (SearchName.equals("")) {
            mOtherUtils.showToast(R.string.input_please);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("SearchName", SearchName);
            Intent intent = new Intent(SearchHistoryActivity.this, ShopSearchActivity.class);
            intent.putExtras(bundle);
            String time = DateUtils2.currentDateTimeString();
            if (mDbManager.isNotRecorded(SearchName)) mDbManager.insertHistory(SearchName, time, "");
            startActivity(intent);
            finish();
        }
    }

}
