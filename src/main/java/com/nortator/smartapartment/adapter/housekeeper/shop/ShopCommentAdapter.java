/*
 * Renders shop comments, each row showing user name, update time, text, a star image picked from
 * the score and an avatar. When the comment has pictures, the row also shows a horizontal strip of
 * them. Rows are recycled through a tagged ViewHolder, so getView sets every field on each call,
 * including showing or hiding the strip, to stop values carrying over from an earlier row. Tapping
 * any picture opens CommentPicActivity with all of that comment's picture paths. addAll and
 * replaceAll change the constructor's list in place.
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
import com.nortator.smartapartment.custom.circleview.CircleImageView;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentList;
import com.nortator.smartapartment.ui.rental.shop.CommentPicActivity;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends BaseAdapter {

    private Context mContext;
    List<CommentList> mList;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;

    public ShopCommentAdapter(Context mContext, List<CommentList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        mImageUtils = ImageUtils2.getInstance(mContext);
    }

    /**
     * A null argument adds nothing but still refreshes the view.
     */
    public void addAll(List<CommentList> mList) {
        if (null != mList) {
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves both the data and the view as they are.
     */
    public void replaceAll(List<CommentList> mList) {
        if (mList != null) {
            CleanData();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without notifying, so a caller other than replaceAll must refresh the view
     * itself.
     */
    public void CleanData() {
        mList.clear();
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

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_fragment_comment_details_item,
                    viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        CommentList comment = mList.get(position);
        holder.tvName.setText(comment.UserName);
        holder.Time.setText(comment.UpdateTime);
        holder.tvContent.setText(comment.Content);
        int i = mList.get(position).Score;
        // Only scores 1 to 5 set an image. Any other value clears starGrade.
        if (i == 1) {
            holder.starGrade.setImageResource(R.mipmap.com_01_01);
        } else if (i == 2) {
            holder.starGrade.setImageResource(R.mipmap.com_01_02);
        } else if (i == 3) {
            holder.starGrade.setImageResource(R.mipmap.com_01_03);
        } else if (i == 4) {
            holder.starGrade.setImageResource(R.mipmap.com_01_04);
        } else if (i == 5) {
            holder.starGrade.setImageResource(R.mipmap.com_01_05);
        } else {
            holder.starGrade.setImageDrawable(null);
        }
        // A null or empty UserFace falls back to the bundled default avatar. Setting an image on
        // both branches stops a recycled row from keeping the previous user's face.
        if (null == comment.UserFace || comment.UserFace.equals("")) {
            holder.imgHead.setImageResource(R.mipmap.goods_com_04);
        } else {
            mImageUtils.display(comment.UserFace, holder.imgHead);
        }

        // A new CommentImgAdapter is built on every bind because the strip may have been recycled
        // from another comment's row.
        if (mList.get(position).PicPathList.size() > 0) {
            holder.mImgList.setVisibility(View.VISIBLE);
            mImgAdapter = new CommentImgAdapter(mContext, mList.get(position).PicPathList);
            holder.mImgList.setAdapter(mImgAdapter);
            holder.mImgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Bundle mBundle = new Bundle();
                    Intent intent = new Intent();
                    ArrayList<String> linkList = new ArrayList<>();
                    for (int i = 0; i < mList.get(position).PicPathList.size(); i++) {
                        linkList.add(mList.get(position).PicPathList.get(i).PicPath);
                    }
                    mBundle.putStringArrayList("LinkList", linkList);
                    intent.putExtras(mBundle);
                    intent.setClass(mContext, CommentPicActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Hiding the strip matters for recycled rows that earlier showed another comment's
            // pictures.
            holder.mImgList.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Shared across rows and overwritten on each bind, so it holds only the strip adapter built
     * last.
     */
    CommentImgAdapter mImgAdapter;


    static class ViewHolder {
        @Bind(R.id.imghead)
        CircleImageView imgHead;
        @Bind(R.id.tvname)
        TextView tvName;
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
