/*
 * Shows a paged, pull-to-refresh list of entries fetched from the "lianhao" endpoint, using search
 * values passed in the launching intent, and returns the tapped entry to the caller. onCreate
 * wires the adapter and listeners, then loads page 1. Pulling down resets page and clears mlist;
 * pulling up raises page. Each successful response appends its "list" array to mlist, which
 * MyAdapter reads directly. A failed request rolls page back, so the next pull asks for the same
 * page again.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

/**
 * One object serves as both the row-click listener and the pull-to-refresh listener for
 * lv_address_list.
 */
public class SeletedAddressActivity extends BaseActivity implements AdapterView
        .OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @Bind(R.id.lv_address_list)
    PullToRefreshListView lv_address_list;

    private MyAdapter adapter;
    /**
     * Holds every page received since the last pull-down, in arrival order; row positions index
     * straight into it, so it must contain only JSON objects.
     */
    private JSONArray mlist = new JSONArray();
    /**
     * Page number sent with each request, starting at 1. A pull-up raises it before the request,
     * and a failed request lowers it again, never below 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleted_address);
        // Binding has to come after setContentView so the list view exists, and before initData,
        // which uses it.
        ButterKnife.bind(this);
        initTitle();
        setTitle("选择开户网点");
        initData();
        getData();
    }

    private void initData() {
        adapter = new MyAdapter();
        lv_address_list.setAdapter(adapter);
        lv_address_list.setOnItemClickListener(this);
        // BOTH enables pull-down (reload from page 1) and pull-up (load the next page).
        lv_address_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_address_list.setOnRefreshListener(this);
    }

    private void getData() {
        getcardAddress();
    }

    /**
     * Percent-encodes one query value as UTF-8, so a space becomes + and non-ASCII characters
     * become %XX escapes; for example "a b" is sent as a+b.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private void getcardAddress() {
        // Extras go into the query URL-encoded, and a missing extra is sent as the literal text
        // "null".
        HttpClient.get("lianhao?card="+encode(getIntent().getStringExtra("card")) +
                "&province=" + encode(getIntent().getStringExtra("province")) +
                "&city=" + encode(getIntent().getStringExtra("city")) +
                "&bank=" + encode(getIntent().getStringExtra("bank")) +
                "&key=" + encode(getIntent().getStringExtra("key")) +
                "&page=" + page, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject res) {
                LogUtils.log(res.toJSONString());
                // The refresh indicator is stopped first, so it also stops when the page comes
                // back empty.
                lv_address_list.onRefreshComplete();
                // An empty page adds nothing and skips the redraw, so the rows already shown stay
                // as they are.
                if (res.getJSONArray("list").size() > 0) {
                    mlist.addAll(res.getJSONArray("list"));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, String error_msg) {
                lv_address_list.onRefreshComplete();
                // Example: after page 2 loads, a pull-up sets page to 3; if that fails, page
                // returns to 2, so the next pull-up requests page 3 again. A failed first page
                // keeps page at 1.
                if (page > 1)
                    page -= 1;
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        // Positions here count the pull-to-refresh header row, so position 1 is mlist index 0.
        LogUtils.log(mlist.getJSONObject(position - 1).getString("lName"));
        i.putExtra("address",mlist.getJSONObject(position - 1).getString("lName"));
        i.putExtra("code", mlist.getJSONObject(position - 1).getString("bankCode"));
        // The caller receives the entry's lName as "address" and its bankCode as "code".
        setResult(RESULT_OK,i);
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1 and drops all rows loaded so far.
        page = 1;
        if (mlist != null)
            mlist.clear();
        else
            mlist = new JSONArray();
        // Redrawing before the request returns keeps the list from showing rows that are no longer
        // in mlist.
        adapter.notifyDataSetChanged();
        getcardAddress();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page; its rows are appended after the existing ones.
        page += 1;
        getcardAddress();
    }

    /**
     * Reads mlist live, one row per entry showing its lName; the item id is simply the index.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.getJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only its text is replaced.
            if (convertView == null) convertView = LayoutInflater.from(getContext()).inflate
                    (R.layout.item_bank_card_name, null);
            TextView txt_bank_name = (TextView) ViewCache.findCachedView(convertView, R.id
                    .txt_bank_card_name);
            txt_bank_name.setText(mlist.getJSONObject(position).getString("lName"));
            return convertView;
        }
    }
}
