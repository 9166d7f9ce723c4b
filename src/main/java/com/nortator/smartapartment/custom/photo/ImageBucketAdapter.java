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

/** The album grid: each album's first picture, name and picture count. */
public class ImageBucketAdapter extends BaseAdapter {
    final Activity act;
    final List<ImageBucket> dataList;
    final BitmapCache cache = new BitmapCache();
    final BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (bitmap != null && params[0] != null && params[0].equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        this.dataList = list;
    }

    @Override
    public int getCount() {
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
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView count = (TextView) convertView.findViewById(R.id.count);
        ImageBucket bucket = dataList.get(position);
        name.setText(bucket.bucketName);
        count.setText(String.valueOf(bucket.count));
        if (!bucket.imageList.isEmpty()) {
            ImageItem first = bucket.imageList.get(0);
            image.setTag(first.imagePath);
            cache.displayBmp(image, first.thumbnailPath, first.imagePath, callback);
        }
        return convertView;
    }
}
