/*
 * Shows group-buy entries from a JSON array, one row per object. Each row shows a shortfall count
 * and a flow of circular avatar images. getView reads the row's "urllist" array of image URLs,
 * turns it into a List of strings, and gives the flow layout a new tag adapter that inflates one
 * avatar view per URL and loads its image. setData swaps the array and redraws the list.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyAdapter extends BaseAdapter {


    private JSONArray mdata = null;
    private Context mContext;
    ImageUtils2 imageUtils;

    public GroupBuyAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
        imageUtils = ImageUtils2.getInstance(mContext);


    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Stores the caller's array by reference and rebinds every visible row.
     */
    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }


    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_groud_buy, null);


        }

        ((TextView) ViewCache.findCachedView(view, R.id.txt_less_p)).setText("差" + mdata.getJSONObject(postion).getString("groupconut") + "人");

        final TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewCache.findCachedView(view, R.id.av_flowlayout);
        List<String> flist = new ArrayList<>();
        // Logs at error level on every bind, including rebinds during scrolling.
        Log.e("abc", "urllist==" + mdata.getJSONObject(postion).getJSONArray("urllist").toJSONString());
        // Serialises the array and parses it back to get a typed List<String>. Every row must
        // carry a "urllist" array, because getJSONArray returns null for a missing key and the
        // call on it would throw.
        List<String> urllist = JSONArray.parseArray(mdata.getJSONObject(postion).getJSONArray("urllist").toJSONString(), String.class);

        // A new TagAdapter replaces the old one on every bind, so a recycled row shows only the
        // current row's avatars.
        tagFlowLayout.setAdapter(new TagAdapter<String>(urllist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Passing the flow layout as parent with attach false lets the layout's params
                // apply while the TagFlowLayout adds the view itself.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.av_flow_layout, tagFlowLayout, false);
                CircleTextImageView ctv_autor2 = (CircleTextImageView) itemView.findViewById(R.id.ctv_autor2);
                ImageLoader.load(mContext, s, ctv_autor2);
                return itemView;
            }

            @Override
            public void onSelected(int position, View view) {
                // Both selection callbacks only defer to the base class, so tapping an avatar has
                // no extra effect.
                super.onSelected(position, view);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });


        return view;
    }
}
