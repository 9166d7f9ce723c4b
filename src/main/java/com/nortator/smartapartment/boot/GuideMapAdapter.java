/*
 * Feeds a series of full-screen guide images, given as drawable resource ids, to an adapter view,
 * one image per position. Each row keeps its looked-up child views in a holder stored in the
 * view's tag, so recycled rows skip the lookup. Tapping the enter button stores isBoot as "true"
 * in the preference store, starts IndexActivity and finishes the context, which must therefore be
 * an Activity.
 */
package com.nortator.smartapartment.boot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;

import java.util.HashMap;

public class GuideMapAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private int count;
    PrefsStore dataManager;
    int[] RefinedBanner;
    public GuideMapAdapter(Context mContext,int[] RefinedBanner) {
        this.mContext = mContext;
        this.RefinedBanner = RefinedBanner;
        mInflater = LayoutInflater.from(mContext);
        // The page count is taken once from the array; an empty array yields zero pages and no
        // enter button.
        count = RefinedBanner.length;
        dataManager = PrefsStore.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return RefinedBanner[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view already carries the holder set in its tag when it was first inflated
        // below.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_guide_banner_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.imgGuide.setImageResource(RefinedBanner[position]);
        // Only the last guide page shows the enter button
        if(position+1==RefinedBanner.length){
            // With three images, only position 2 gives 3 == length and shows the button; positions
            // 0 and 1 use GONE, so the button takes no space.
            viewHolder.mExperience.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mExperience.setVisibility(View.GONE);
        }
        // The listener is set on every call, since a recycled view can come back at any position;
        // it can only be tapped while the button is visible.
        viewHolder.mExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("isBoot","true");
                dataManager.putAll(map);
                mContext.startActivity(new Intent(mContext,IndexActivity.class));
                ((Activity)mContext).finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.guide) ImageView imgGuide;
        @Bind(R.id.experience) Button mExperience;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
