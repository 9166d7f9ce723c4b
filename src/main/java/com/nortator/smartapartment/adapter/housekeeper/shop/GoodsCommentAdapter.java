/*
 * Shows goods comments, one CommentList per row, with the update time, the text and a star image
 * for the score. When the comment has pictures, the row also shows a horizontal strip of
 * thumbnails fed by a CommentImgAdapter. Tapping a thumbnail opens CommentPicActivity with all of
 * that comment's picture paths under "LinkList". Rows are recycled through a ViewHolder kept in
 * the view tag, and the list from the constructor is used as it is.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.HorizontalListView;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentList;
import com.nortator.smartapartment.ui.rental.shop.CommentPicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价适配器
 */
public class GoodsCommentAdapter extends BaseAdapter {
    private Context mContext;
    List<CommentList> mList;
    LayoutInflater mInflater;

    public GoodsCommentAdapter(Context context, List<CommentList> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final because the thumbnail click listener below reads it to find this row's
     * comment.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_shop_fragment_comment_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.Time.setText(mList.get(position).UpdateTime);
        holder.tvContent.setText(mList.get(position).Content);
        // Scores 1 to 5 pick the matching star image; any other value clears it.
        int score = mList.get(position).Score;
        if (score == 1) {
            holder.starGrade.setImageResource(R.mipmap.com_01_01);
        } else if (score == 2) {
            holder.starGrade.setImageResource(R.mipmap.com_01_02);
        } else if (score == 3) {
            holder.starGrade.setImageResource(R.mipmap.com_01_03);
        } else if (score == 4) {
            holder.starGrade.setImageResource(R.mipmap.com_01_04);
        } else if (score == 5) {
            holder.starGrade.setImageResource(R.mipmap.com_01_05);
        } else {
            holder.starGrade.setImageDrawable(null);
        }
        // PicPathList must not be null. An empty list hides the strip with GONE, so the row leaves
        // no space for it.
        if (mList.get(position).PicPathList.size() > 0) {
            // A new CommentImgAdapter and listener are set on each bind, so a recycled row never
            // shows or opens another comment's pictures.
            CommentImgAdapter adapter = new CommentImgAdapter(mContext, mList.get(position).PicPathList);
            holder.mImgList.setVisibility(View.VISIBLE);
            holder.mImgList.setAdapter(adapter);
            holder.mImgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < mList.get(position).PicPathList.size(); i++) {
                        String picPath = mList.get(position).PicPathList.get(i).PicPath;
                        arrayList.add(picPath);
                    }
                    bundle.putStringArrayList("LinkList", arrayList);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, CommentPicActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mImgList.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.time)
        TextView Time;
        @Bind(R.id.star_grade)
        ImageView starGrade;
        @Bind(R.id.comment_content)
        TextView tvContent;
        @Bind(R.id.img_list)
        HorizontalListView mImgList;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
