package com.nortator.smartapartment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.List;

/**
 * The picture tiles of a post (feedback, house photos): one square tile per path or URI of the
 * given list, which the screen keeps and reorders (the "+" tile last).
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.ImageHolder> {

    private final Context mContext;
    private final List<String> mImages;

    public PostArticleImgAdapter(Context context, List<String> images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_article_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageLoader.loadImage(mContext, mImages.get(position), holder.image);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_post_img);
        }
    }
}
