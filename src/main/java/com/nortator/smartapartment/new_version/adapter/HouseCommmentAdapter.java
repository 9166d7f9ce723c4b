/*
 * Shows house comments and replies in one list, choosing the row layout from each object's "type"
 * field. Type 0 binds a comment with author name, text, time and avatar. Type 1 binds a reply
 * showing the sender's avatar and name, plus a highlighted "reply to" name before the text.
 * getItemViewType and getViewTypeCount tell the ListView to recycle each layout only for rows of
 * the same type. setData swaps the array and redraws the list.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.SlideDeleteListView;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.utils.ImageLoader;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class HouseCommmentAdapter extends BaseAdapter {


    private JSONArray mdata = null;
    private Context mContext;
    private SlideDeleteListView lv_listview;

    public HouseCommmentAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference, and getData hands back that same live array.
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
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // getIntValue returns 0 for a missing "type", so such rows are drawn as plain comments.
        return mdata.getJSONObject(position).getIntValue("type");
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count, so only types
        // 0 and 1 are valid.
        return 2;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {

        // The recycled view passed in comes from a row of the same type, so the cached ids below
        // match the layout being reused.
        switch (mdata.getJSONObject(postion).getIntValue("type")) {
            case 0:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_house_comment, null);


                }

                ((TextView) ViewCache.findCachedView(view, R.id.txt_commenter_name)).setText(mdata.getJSONObject(postion).getString("username"));
                ((TextView) ViewCache.findCachedView(view, R.id.txt_comment_content)).setText(mdata.getJSONObject(postion).getString("content"));
                ((TextView) ViewCache.findCachedView(view, R.id.txt_time)).setText(mdata.getJSONObject(postion).getString("createtime"));
                // Loads the author's "logo" URL into the round avatar view.
                CircleTextImageView ctv_autor = (CircleTextImageView) ViewCache.findCachedView(view, R.id.ctv_autor);
                ImageLoader.load(mContext, mdata.getJSONObject(postion).getString("logo"), ctv_autor);
                break;

            case 1:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_house_comment_back, null);


                }
                CircleTextImageView ctv_back_autor = (CircleTextImageView) ViewCache.findCachedView(view, R.id.ctv_back_autor);
                // Reply rows read "fromlogo" and "fromusername" instead of the plain comment keys.
                ImageLoader.load(mContext, mdata.getJSONObject(postion).getString("fromlogo"), ctv_back_autor);
                ((TextView) ViewCache.findCachedView(view, R.id.txt_username)).setText(mdata.getJSONObject(postion).getString("fromusername"));
                ((TextView) ViewCache.findCachedView(view, R.id.txt_comment_back))
                        .setText(Html.fromHtml("回复 <font color='#ffc000'>"
                                + mdata.getJSONObject(postion).getString("tousername") + "</font>" + "：" + mdata.getJSONObject(postion).getString("content")));
                break;

        }


        // Returns the view bound by whichever case matched the row's type.
        return view;
    }
}
