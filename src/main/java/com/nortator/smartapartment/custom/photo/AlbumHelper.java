/*
 * One shared instance is used, and init must give it a Context before the first
 * getImagesBucketList, because the query needs it. Rows are grouped by bucket id in a
 * LinkedHashMap, so albums keep the order in which the cursor first reaches them. Callers get a
 * new list each time, but the ImageBucket objects in it are shared.
 */
package com.nortator.smartapartment.custom.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from the media store and groups them by album.
 */
public class AlbumHelper {
	private static AlbumHelper instance;

	private Context context;
	private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean loaded = false;

	private AlbumHelper() {
	}

	public static synchronized AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * The albums, read once; refresh reads the media store again.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		// loaded is set only after a query returns a cursor. A null cursor leaves the map cleared
		// and loaded false, so the next call queries again.
		if (refresh || !loaded) {
			buildImagesBucketList();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}

	private void buildImagesBucketList() {
		buckets.clear();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				// Column indexes follow the projection: 0 id, 1 data path, 2 bucket id, 3 bucket
				// name.
				String bucketId = cursor.getString(2);
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				// The full image path also serves as the thumbnail path.
				item.thumbnailPath = item.imagePath;
				bucket.imageList.add(item);
				bucket.count++;
			}
		} finally {
			cursor.close();
		}
		loaded = true;
	}
}
