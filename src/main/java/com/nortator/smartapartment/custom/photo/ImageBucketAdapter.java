/*
 * Shows a list of ImageBucket, inflating item_image_bucket for new rows and reusing convertView
 * otherwise. Covers load through one BitmapCache per adapter. The ImageView's tag holds the path
 * the row is waiting for, so a load that finishes after the row was reused for another album is
 * ignored.
 */
package com.nortator.smartapartment.custom.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.BitmapCache;

import java.util.List;

/**
 * The albums grid: each album's first picture, name and number of pictures.
 */
public class ImageBucketAdapter extends BaseAdapter {
	private final Activity act;
	private final List<ImageBucket> dataList;
	private final BitmapCache cache = new BitmapCache();

	public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
		this.act = act;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(act, R.layout.item_image_bucket, null);
		}
		ImageBucket bucket = dataList.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(bucket.count));
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		if (bucket.imageList.size() > 0) {
			ImageItem cover = bucket.imageList.get(0);
			// The tag is set before the load starts, so the callback can check that the row still
			// wants this picture.
			image.setTag(cover.imagePath);
			cache.displayBmp(image, cover.thumbnailPath, cover.imagePath, new BitmapCache.ImageCallback() {
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
					// The bitmap is applied only when the callback's first extra value equals the
					// view's current tag.
					if (bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		} else {
			// Clearing the tag makes any load still pending for this reused row fail the check, so
			// it cannot replace the placeholder.
			image.setTag(null);
			image.setImageResource(R.drawable.placeholder);
		}
		return convertView;
	}
}
