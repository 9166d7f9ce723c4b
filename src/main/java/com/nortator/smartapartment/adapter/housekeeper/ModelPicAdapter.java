package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.RoundAngleImageView;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

public class ModelPicAdapter extends RecyclerView.Adapter<ModelPicAdapter.ViewHolder> {

    private Context mContext;
    int[] mListData;
    private LayoutInflater mInflater;
    /**
     * Replaced with a fresh list on every tap, so the pager always receives every id in array
     * order.
     */
    private List<String> modeList = new ArrayList<>();

    public ModelPicAdapter(Context context, int[] listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mListData.length;
    }


    @Override
    public ModelPicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.list_contract_pic_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new listener is attached on each bind, replacing the one from the cell's previous
        // position, so a tap opens the pager at the position shown.
        holder.mPic.setImageResource(mListData[position]);
        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeList = new ArrayList<String>();

                for (int i = 0; i < mListData.length; i++) {
                    String imgUrl = "drawable://" + mListData[i];
                    modeList.add(imgUrl);
                }
                // Measured size is read at tap time, after layout, and written before the start
                // call, so the static field holds this cell's size when the pager is launched.
                ImagePagerActivity.imageSize = new ImageSize(holder.mPic.getMeasuredWidth(), holder.mPic.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, modeList, position);
            }
        });
        // Every cell hides its delete icon, so pictures can't be removed from this list.
        holder.mDelete.setVisibility(View.GONE);
    }

    private String getResourcesUri(int id) {
        Resources resources = mContext.getResources();
        String uriPath = "android.resource://" +
                resources.getResourcePackageName(id) + '/' +
                resources.getResourceTypeName(id) + '/' +
                resources.getResourceEntryName(id);

        return uriPath;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }


    /**
     * Static, so a holder keeps no reference to the adapter. Its views come from the ButterKnife
     * binder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic)
        RoundAngleImageView mPic;
        @Bind(R.id.delete)
        ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
