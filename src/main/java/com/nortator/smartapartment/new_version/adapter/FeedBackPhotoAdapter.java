/*
 * Feeds a RecyclerView with a list of photo paths followed by one footer cell that holds an add
 * button. Photo rows load each path through ImageLoader. Tapping a photo opens ImagePagerActivity
 * with every path turned into a loadable URI, and tapping its delete icon forwards to DeletePic.
 * The footer hides the add button once nine photos are present and forwards taps to addphoto. Both
 * hooks are empty here and meant to be overridden. The constructor keeps the caller's list by
 * reference, so addAll, replaceAll and CleanData change that list too.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class FeedBackPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> mListData;

    private Context mContext;

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    /**
     * Number of footer cells appended after the photos. At 1, the footer sits at position
     * getContentItemCount().
     */
    private int mBottomCount = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;


    private int type;
    /**
     * Rebuilt on each photo tap as the list handed to the pager.
     */
    private List<String> mnewList = new ArrayList<>();

    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 photos getItemCount is 4: positions 0 to 2 are content and position
        // 3 is the footer.
        if (mBottomCount != 0 && position >= getContentItemCount()) {
            Log.e("abc", "position==" + position + "   getContentItemCount()==" + getContentItemCount());
            return ITEM_TYPE_BOTTOM;
        } else
            return ITEM_TYPE_CONTENT;
    }

    /**
     * 返回内容长度
     */
    public int getContentItemCount() {
        return mListData.size();
    }

    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= getContentItemCount();
    }


    private LayoutInflater mInflater;

    public FeedBackPhotoAdapter(Context context, List<String> mDataString) {
        mContext = context;
        mListData = mDataString;
        mInflater = LayoutInflater.from(context);
    }

    public FeedBackPhotoAdapter(Context context, List<String> mDataString, int flag) {
        mContext = context;
        type = flag;
        mListData = mDataString;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument adds nothing, but the view is still refreshed.
     */
    public void addAll(List<String> mDataString) {
        if (mDataString != null)
            mListData.addAll(mDataString);
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves both the list and the view untouched. Otherwise the list is cleared,
     * refilled, and notified once after both steps.
     */
    public void replaceAll(List<String> mDataString) {
        if (mDataString != null) {
            CleanData();
            mListData.addAll(mDataString);
            notifyDataSetChanged();
        }
    }

    public int dataSize() {
        return mListData.size();
    }

    /**
     * Clears without notifying, so callers must refresh the view themselves, as replaceAll does.
     */
    public void CleanData() {
        mListData.clear();
    }

    @Override
    public int getItemCount() {
        // Photos plus footer cells. With no photos this is 1, so only the add cell shows.
        return getContentItemCount() + mBottomCount;
    }


    public List<String> getPicList() {
        return mListData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType selects the layout: the photo item for content, the
        // footer layout for the bottom cell.
        if (viewType == ITEM_TYPE_CONTENT) {
            View v = mInflater.inflate(R.layout.list_contract_pic_item, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            View v = mInflater.inflate(R.layout.item_footer_view, parent, false);
            BottomViewHolder holder = new BottomViewHolder(v);
            return holder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Content positions run from 0 to size minus 1 because the footer comes last, so the
            // position indexes mListData directly.
            String url = mListData.get(position);
            ImageLoader.displayImage(mContext, url, ((ViewHolder) holder).mPic);
            ((ViewHolder) holder).mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mnewList = new ArrayList<>();
                    for (int i = 0; i < mListData.size(); i++) {
                        if (mListData.get(i).substring(0, 4).equals("http")) {
                            mnewList.add(mListData.get(i));
                        } else {
                            mnewList.add("file://" + mListData.get(i));
                        }
                    }
                    //设置ImageView大小计算比例
                    ImagePagerActivity.imageSize = new ImageSize(((ViewHolder) holder).mPic.getMeasuredWidth(), ((ViewHolder) holder).mPic.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(mContext, mnewList, position);
                }
            });
            ((ViewHolder) holder).mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Passes the position this row was bound with.
                    DeletePic(position);
                }
            });
        } else if (holder instanceof BottomViewHolder) {

            // Nine is the cap: at 9 or more photos the add button is hidden, but the footer cell
            // itself is still counted and laid out.
            if (getContentItemCount() >= 9) {
                ((BottomViewHolder) holder).img_add.setVisibility(View.GONE);
            } else {
                ((BottomViewHolder) holder).img_add.setVisibility(View.VISIBLE);
            }

            Log.e("abc", "jinlai le ");

            ((BottomViewHolder) holder).img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    addphoto();
                }
            });
        }
    }


    /**
     * Holder for a photo row; ButterKnife.bind fills mPic and mDelete from the row's views.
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

    /**
     * Holder for the footer cell; binding fills img_add from the footer layout.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_add)
        ImageView img_add;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Empty hook called when the footer's add button is tapped; override it to pick a new photo.
     */
    public void addphoto() {

    }

    /**
     * Empty hook receiving the tapped photo's position; override it to remove that photo and
     * refresh the adapter.
     */
    public void DeletePic(int position) {

    }
}
