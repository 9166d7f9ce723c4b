/*
 * Pages through comment pictures in a ViewPager, one page for each URL string in the caller's
 * list. instantiateItem inflates list_goods_hd_pic_item, loads the URL into imggoods when it is
 * non-empty, and adds the page to the container. It returns the view itself as the page key, which
 * isViewFromObject compares and destroyItem removes.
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
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class CommentPicAdapter extends PagerAdapter {

	Context mContext;
	List<String> mDataList;
	ImageUtils2 mImageUtils;

	public CommentPicAdapter(Context context, List<String> dataList) {
		mContext = context;
		mDataList = dataList;
		mImageUtils = ImageUtils2.getInstance(mContext);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view =LayoutInflater.from(mContext).inflate(R.layout.list_goods_hd_pic_item, null, false);
		ImageView imageView = (ImageView)view.findViewById(R.id.imggoods);
		// A null or empty URL leaves the image with its layout default. Each page is freshly
		// inflated, so there is no earlier picture to clear.
		if(mDataList.get(position)!=null&&!mDataList.get(position).equals("")){
			mImageUtils.displayImage(mDataList.get(position), imageView);
		}
		((ViewPager)container).addView(view,0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
