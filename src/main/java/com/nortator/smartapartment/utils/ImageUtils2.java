package com.nortator.smartapartment.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The image loader bound to one context, for adapters and screens that keep an instance.
 */
public class ImageUtils2 {
    private final Context context;

    public ImageUtils2(Context context) {
        this.context = context;
    }

    public static ImageUtils2 getInstance(Context context) {
        return new ImageUtils2(context);
    }

    public static ImageUtils2 create(Context context) {
        return new ImageUtils2(context);
    }

    public void loadImage(Object source, ImageView view) {
        ImageLoader.loadImage(context, source, view);
    }

    public void displayImage(Object source, ImageView view) {
        loadImage(source, view);
    }

    public void display(Object source, ImageView view) {
        loadImage(source, view);
    }

    public void load(Object source, ImageView view) {
        loadImage(source, view);
    }

    public void loadUploadedImage(Object source, ImageView view) {
        loadImage(source, view);
    }

    /** Loads the picture again, past the caches, for a URL whose picture has changed. */
    public void refreshImage(Object source, ImageView view) {
        Glide.with(context).load(source)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }
}
