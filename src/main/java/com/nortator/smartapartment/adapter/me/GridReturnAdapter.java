/*
 * Renders the bitmaps in the static PhotoHolder.images list as grid cells, so what it shows
 * depends on that shared list and not on constructor data. A cell inflates
 * item_published_grida_repair once and reuses its tagged ViewHolder afterwards. update calls the
 * static Return_RepairActivity.loading.
 */
package com.nortator.smartapartment.adapter.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.photo.PhotoHolder;
import com.nortator.smartapartment.ui.me.order.Return_RepairActivity;

/**
 * 功能：实现滚动区域中每个子项的呈现效果
 */
@SuppressLint("HandlerLeak")
public class GridReturnAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts at -1 for no selection. The value is only kept and handed back by the setter and
	 * getter below.
	 */
	private int selectedPosition = -1;
	private boolean shape;
	private GridReturnAdapter adapter;

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	public GridReturnAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void update() {
		Return_RepairActivity .loading();
	}

	public int getCount() {
		// Reads the shared static list's size on each call, so the grid needs notifyDataSetChanged
		// whenever that list is changed.
		return PhotoHolder.images.size();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	

	public Object getItem(int arg0) {

		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(
				R.layout.item_published_grida_repair,
				parent,
				false
			);
			holder = new ViewHolder(convertView);
			// getView uses image, looked up here by findViewById with the same id that ButterKnife
			// binds to item_grida_image.
			holder.image=(ImageView)convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		}
		if (position == PhotoHolder.images.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
							R.mipmap.tiwen));
			if (position == 9) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(PhotoHolder.images.get(position));
		}

		return convertView;
	}

	private Resources getResources() {
		return null;
	}

	static class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@Bind(R.id.item_grida_image)
		ImageView item_grida_image;

		public ImageView image;
	}
}
