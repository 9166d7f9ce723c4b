/*
 * Shows one picture per row for a list of CommentImg entries, held by reference from the caller.
 * getView takes a recycled row's ViewHolder from its tag, or inflates list_comment_img_item and
 * binds a new holder. It then loads PicPath through the shared ImageUtils2 instance.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentImg;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class CommentImgAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommentImg> mList;
	private LayoutInflater mInflater;
	ImageUtils2 mImageUtils;
	
	public CommentImgAdapter(Context context, List<CommentImg> list) {
		this.mContext = context;
		this.mList = list;
		mInflater=LayoutInflater.from(mContext);
		mImageUtils=ImageUtils2.getInstance(mContext);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView!=null){
			// A recycled row was inflated by the else branch, which stored its holder in the tag.
			holder=(ViewHolder) convertView.getTag();
		}
		else{
			convertView=mInflater.inflate(R.layout.list_comment_img_item,parent,false);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		// The image loads only for a non-null, non-empty PicPath. Otherwise the ImageView
		// is cleared.
		if(mList.get(position).PicPath!=null && !mList.get(position).PicPath.equals("")){
			mImageUtils.displayImage(mList.get(position).PicPath, holder.imgComment);
		}
		else{
			// Clearing is needed because a recycled row would otherwise keep the picture of the
			// item it showed before.
			holder.imgComment.setImageDrawable(null);
		}
		return convertView;
	}
	static class ViewHolder {
		@Bind (R.id.imgcomment)
		ImageView imgComment;
		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
