/*
 * Shows a list of image paths using the list_contract_pic_item layout. Tapping a thumbnail opens a
 * full-screen pager at that index, and tapping its delete icon calls DeletePic with the position.
 * The path list is held by reference, so addAll, replaceAll, removeItem and CleanData change the
 * caller's list too, and getPicList returns that same list. removeItem deletes and refreshes in
 * one step, while DeletePic does nothing unless a subclass overrides it.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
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
import com.nortator.smartapartment.utils.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

public class HouseImageAdapter extends RecyclerView.Adapter<HouseImageAdapter.ViewHolder> {
    private Context mContext;

    private LayoutInflater mInflater;

    List<String> mListData;
    private List<String> mnewList;

    public HouseImageAdapter(Context context,List<String> list) {
        mContext = context;
        mListData = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument adds nothing, but the views are still refreshed.
     */
    public void addAll(List<String> items) {

        if (items!=null) {

            mListData.addAll(items);

        }

        notifyDataSetChanged();
    }

    /**
     * Does nothing at all for a null argument.
     */
    public void replaceAll(List<String> items) {

        if (items!=null) {

            CleanData();

            mListData.addAll(items);

            notifyDataSetChanged();
        }
    }

    /**
     * Later items shift down one index. The full refresh rebinds them, so their click handlers
     * capture the new positions.
     */
    public void removeItem(int position) {
        mListData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * No refresh happens here, so callers other than replaceAll must notify themselves.
     */
    public void CleanData() {

        mListData.clear();
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        return null; };

    @Override
    public int getItemCount() {

        return mListData.size();

    }

    public List<String> getPicList(){
        return mListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_contract_pic_item,parent,false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ImageLoader.displayImage(mContext, mListData.get(position), holder.mPic);
        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mnewList = new ArrayList<String>();
                for (int i = 0;i<mListData.size();i++){
                    mnewList.add("file://"+mListData.get(i));
                }
                // The thumbnail's measured size is put in a static field of ImagePagerActivity
                // before the pager is started.
                ImagePagerActivity.imageSize=new ImageSize(holder.mPic.getMeasuredWidth(), holder.mPic.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, mnewList, position);
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePic(position);
            }
        });
    }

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

    /**
     * Empty here. A subclass can override it to act on the position of the tapped delete icon.
     */
    public void DeletePic(int position){

    }
}
