/*
 * Pages through a goods item's pictures in a ViewPager, one full-size image per PictureLink.
 * instantiateItem inflates a fresh page for each position, loads OriginalPic into it when present,
 * and adds the page to the pager. The returned view is itself the key object, so isViewFromObject
 * compares the two directly and destroyItem removes it as a View.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.PictureLink;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

/**
 * 商品图片高清显示适配器
 */
public class GoodsHDPicAdapter extends PagerAdapter {
    Context mContext;
    List<PictureLink> mDataList;
    ImageUtils2 mImageUtils;

    public GoodsHDPicAdapter(Context context, List<PictureLink> list) {
        mContext = context;

        mDataList = list;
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.list_goods_hd_pic_item, null, false);
        ImageView mImg = (ImageView) view.findViewById(R.id.imggoods);
        // A null or empty OriginalPic leaves the page's image as the layout defines it.
        if (!(mDataList.get(position).OriginalPic == null || mDataList.get(position).OriginalPic.equals(""))) {
            mImageUtils.load(mDataList.get(position).OriginalPic, mImg);
        }
        // The container is cast to ViewPager, so this adapter only works when set on one.
        ViewPager pager = (ViewPager) container;
        pager.addView(view, 0);
        return view;
    }

}
