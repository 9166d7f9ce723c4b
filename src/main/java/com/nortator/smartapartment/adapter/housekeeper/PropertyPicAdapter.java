/*
 * Shows a list of picture paths or URLs in a RecyclerView, each item with an image and a delete
 * button. The adapter keeps the caller's list object itself, so addAll, replaceAll and CleanData
 * change that list in place, and getPicList returns the same list. Tapping an image turns the
 * whole list into URLs for ImagePagerActivity, stores the thumbnail's size in that class's static
 * imageSize, and then starts it at the tapped position. Tapping delete passes the bound position
 * to DeletePic.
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

public class PropertyPicAdapter extends RecyclerView.Adapter<PropertyPicAdapter.ViewHolder> {

    private Context mContext;
    List<String> mListData;
    private LayoutInflater mInflater;

    public PropertyPicAdapter(Context context, List<String> datas) {
        mContext = context;
        mListData = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list adds nothing, but the whole list is still refreshed.
     */
    public void addAll(List<String> list) {
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll, a null list leaves the data as it is and sends no refresh.
     */
    public void replaceAll(List<String> list){
        if(list != null){
            CleanData();
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying, so a caller that uses it on its own must call notifyDataSetChanged
     * itself.
     */
    public void CleanData(){
        mListData.clear();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public List<String> getPicList(){
        return mListData;
    }

    @Override
    public PropertyPicAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.list_contract_pic_item, viewGroup, false);
        PropertyPicAdapter.ViewHolder holder = new PropertyPicAdapter.ViewHolder(itemView);
        return holder;
    }

    private List<String> mnewList = new ArrayList<>();
    @Override
    public void onBindViewHolder(final PropertyPicAdapter.ViewHolder viewHolder, final int i) {
        ImageLoader.displayImage(mContext, mListData.get(i), viewHolder.mPic);
        viewHolder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap, so the pager gets the list as it stands at that moment.
                mnewList = new ArrayList<>();
                // Local paths need the file:// scheme for the pager
                for (int i = 0; i < mListData.size(); i++) {
                    if(mListData.get(i).substring(0,4).equals("http"))
                    mnewList.add(mListData.get(i));
                    else
                        mnewList.add("file://" + mListData.get(i));
                }
                // Uses the measured size of the tapped thumbnail and is stored before the activity
                // is started.
                ImagePagerActivity.imageSize = new ImageSize(viewHolder.mPic.getMeasuredWidth(), viewHolder.mPic.getMeasuredHeight());
                // Here i is again the bound position, because the loop's i went out of scope when
                // the loop ended.
                ImagePagerActivity.startImagePagerActivity(mContext, mnewList, i);
            }
        });

        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured when the row was bound, not read again at tap time.
                DeletePic(i);
            }
        });
    }

    public void DeletePic(int i){

    };

    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic)
        RoundAngleImageView mPic;

        @Bind(R.id.delete)
        ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills mPic and mDelete from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
