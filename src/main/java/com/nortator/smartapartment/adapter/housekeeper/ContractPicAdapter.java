/*
 * Shows a list of picture paths, where tapping a thumbnail opens a full-screen pager and tapping a
 * delete icon passes its position to DeletePic. The path list is held by reference, not copied, so
 * addAll, replaceAll and CleanData change the caller's list too. getPicList hands back that same
 * list. On a tap, every path is turned into a form the pager receives before ImagePagerActivity is
 * started at the tapped index.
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

public class ContractPicAdapter extends RecyclerView.Adapter<ContractPicAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    List<String> mListData;
    private List<String> mnewList = new ArrayList<String>();
    /**
     * Defaults to 0. A value of 1 hides the delete icon on each bound item.
     */
    private int type;

    public ContractPicAdapter(Context context,List<String> list) {
        mContext = context;
        mListData = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public ContractPicAdapter(Context context,List<String> list,int type) {
        mContext = context;
        this.type = type;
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
     * A null argument leaves both the list and the views untouched.
     */
    public void replaceAll(List<String> items) {

        if (items!=null) {

            CleanData();

            mListData.addAll(items);

            notifyDataSetChanged();
        }
    }

    public int dataSize() {

        return mListData.size();
    }

    /**
     * Clears without notifying, so callers other than replaceAll must refresh the views
     * themselves.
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
                // The converted list is rebuilt on every tap, so it reflects the current paths.
                mnewList = new ArrayList<String>();
                for (int i = 0;i<mListData.size();i++){
                    if (mListData.get(i).substring(0,4).equals("http")){
                        mnewList.add(mListData.get(i));
                    }else {
                        mnewList.add("file://"+mListData.get(i));
                    }

                }
                // The tapped thumbnail's measured size goes into a static field of
                // ImagePagerActivity before the activity is started.
                ImagePagerActivity.imageSize=new ImageSize(holder.mPic.getMeasuredWidth(), holder.mPic.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, mnewList, position);
            }
        });
        if (type == 1){
            holder.mDelete.setVisibility(View.GONE);
        }
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // position is the value captured when this holder was bound.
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
     * Does nothing here. A subclass that overrides it receives the position of the tapped delete
     * icon.
     */
    public void DeletePic(int position){};
}
