package com.nortator.smartapartment.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片缓存处理类，内存不够自动释放之前的bitmap
 *
 */
class BitmapCache$1 extends LruCache<String, Bitmap> {

    final BitmapCache this$0;

    BitmapCache$1(BitmapCache cache, int maxSize) {
        super(maxSize);
        this$0 = cache;
    }

    /*
     * 这个方法会在每次存入缓存的时候调用
     */
    @SuppressLint("NewApi")
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
