/*
 * Supplies a ViewPager with one page per PictureLink. Each page is an inflated layout whose
 * ImageView shows that link's OriginalPic through the shared ImageUtils2 instance. Each page view
 * is also its own key object: instantiateItem adds it to the pager and returns it,
 * isViewFromObject matches by equality, and destroyItem removes it again. Tapping any page opens
 * PictureBrowseActivity with the same GeneralId and a PicType of 0, whichever page was tapped.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.PictureLink;
import com.nortator.smartapartment.ui.rental.shop.PictureBrowseActivity;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class GoodsPicAdapter extends PagerAdapter {
    Context mContext;
    List<PictureLink> mDataList;
    ImageUtils2 mImageUtils;
    /**
     * Sent unchanged to PictureBrowseActivity on every tap; the tapped page position is never
     * sent.
     */
    int GeneralId;

    public GoodsPicAdapter(Context context, List<PictureLink> mDataList, int generalId) {
        mContext = context;
        this.mDataList = mDataList;
        this.GeneralId = generalId;
        mImageUtils = ImageUtils2.getInstance(context);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated without a parent because addView below attaches it to the pager.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_goods_pic_item, null,
                false);
        ImageView mImageView = (ImageView) v.findViewById(R.id.imggoods);
        mImageUtils.display(mDataList.get(position).OriginalPic, mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putInt("GeneralId", GeneralId);
                mBundle.putInt("PicType", 0);
                intent.putExtras(mBundle);
                intent.setClass(mContext, PictureBrowseActivity.class);
                mContext.startActivity(intent);
            }
        });

        ((ViewPager) view).addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup view, int arg1, Object arg2) {
        view.removeView((View) arg2);
    }

}
