package com.nortator.smartapartment.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads album pictures off the main thread and keeps them in a memory cache (an LruCache sized by
 * each bitmap's bytes) of an eighth of the heap.
 */
public class BitmapCache {

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    private static final int MAX_SIDE = 256;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 图片缓存处理类，内存不够自动释放之前的bitmap
     *
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {

        /*
         * 这个方法会在每次存入缓存的时候调用
         */
        @SuppressLint("NewApi")
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public void put(String path, Bitmap bitmap) {
        if (!TextUtils.isEmpty(path) && bitmap != null) {
            cache.put(path, bitmap);
        }
    }

    /**
     * Shows the thumbnail if there is one, else the picture scaled down. The callback gets
     * sourcePath as params[0], so it can drop a bitmap for a view that now shows another item.
     */
    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
                           final ImageCallback callback) {
        final String path = !TextUtils.isEmpty(thumbPath) ? thumbPath : sourcePath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap cached = cache.get(path);
        if (cached != null) {
            callback.imageLoad(iv, cached, sourcePath);
            return;
        }
        iv.setImageBitmap(null);
        new Thread(() -> {
            final Bitmap bitmap = decode(path);
            put(path, bitmap);
            handler.post(() -> callback.imageLoad(iv, bitmap, sourcePath));
        }).start();
    }

    static Bitmap decode(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= MAX_SIDE && opts.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
