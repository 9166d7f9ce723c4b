/*
 * Shows a fixed screen from activity_download_pic, puts a set picture in the header's message
 * image, and closes when the back image is tapped.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

/**
 * 下载图片
 *
 */

public class DownLoadPicActivity extends BaseActivity{

	@Bind(R.id.title)
	TextView Title;
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_pic);
		
	    ButterKnife.bind(this);
	    imgMessage.setImageResource(R.mipmap.com_pic_02);
	}
	 /**
	  * Only the back image is routed here, so the switch has a single case, which finishes the
	  * activity.
	  */
	 @OnClick({R.id.imgback})// 点击事件
	    public void LayoutClick(View view) {

	        switch (view.getId()) {
	            case R.id.imgback:
	            	finish();
	                break;

	        }
	    }
	
}
