/*
 * Shows a swipeable pager of comment pictures whose links come in the launching intent's LinkList
 * extra, with a text counter for the current page. onCreate binds the views and reads the list.
 * getHDGoodsPic then sets the adapter, starts on the first page, hides the tip image and keeps the
 * counter matched to page changes.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.CommentPicAdapter;
import com.nortator.smartapartment.base.BaseActivity;

import java.util.ArrayList;

/**
 * 预览图片
 *
 */

public class CommentPicActivity extends BaseActivity {

	@Bind(R.id.goods_picture)
	ViewPager BrowseView;
	@Bind(R.id.current)
	TextView Current;
	@Bind(R.id.imgtip)
	ImageView imgTip;

	ArrayList<String> mPictureLink = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_browse);

		ButterKnife.bind(this);

		// The intent's list replaces the empty default list and is what the adapter and the
		// counter use.
		mPictureLink = getIntent().getExtras().getStringArrayList("LinkList");
		getHDGoodsPic();

	}

	// 获取高清图片
	public void getHDGoodsPic() {

		BrowseView.setAdapter(new CommentPicAdapter(this, mPictureLink));
		BrowseView.setCurrentItem(0);
		imgTip.setVisibility(View.GONE);
		Current.setText("1/" + mPictureLink.size());

		BrowseView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 当前高清图片

			@Override
			public void onPageSelected(int position) {

				// position is 0-based, so with 5 links the third page reads 3/5.
				Current.setText(position + 1 + "/" + mPictureLink.size());

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

}
