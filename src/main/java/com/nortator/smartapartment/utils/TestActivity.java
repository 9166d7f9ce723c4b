/*
 * Shows a screen whose list holds fifty empty JSON objects, each drawn as a newly created TextView
 * with fixed text. onCreate sets the layout and title bar, binds the views and then attaches the
 * adapter; the back and right title buttons do nothing.
 */
package com.nortator.smartapartment.utils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class TestActivity extends BaseActivity {
    private JSONArray mlist = new JSONArray();
    @Bind(R.id.lv_test)
    ListView lv_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initTitle();
        setTitle("");
        // Must come after setContentView so lv_test can be found, and before setAdapter, which
        // reads that field.
        ButterKnife.bind(this);
        // The 50 entries only set the row count through getCount; getView never reads them.
        for (int i = 0; i < 50; i++) {
            mlist.add(new JSONObject());
        }
        lv_test.setAdapter(new MyAdapter());
    }

    @Override
    public void onPressBackButton() {

    }

    @Override
    public void onPressRightButton() {

    }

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
            // Builds a new TextView for every row and ignores convertView, so no row view is
            // recycled.
            TextView textView = new TextView(getContext());
            textView.setText("ceshi");
            return textView;
        }
    }
}
