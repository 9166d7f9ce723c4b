package com.nortator.smartapartment.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nortator.smartapartment.R;

/**
 * Shows a picture from a URL or a file path in an ImageView (Glide), plain, circled or with
 * rounded corners, with a placeholder while it loads or when it fails.
 */
public class ImageLoader {

    private static void show(Context context, Object source, ImageView view, RequestOptions options) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(source)
                .apply(options.placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder))
                .into(view);
    }

    public static void loadImage(Context context, Object source, ImageView view) {
        show(context, source, view, new RequestOptions());
    }

    public static void displayImage(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public static void display(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public static void load(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public static void loadCircleImage(Context context, Object source, ImageView view) {
        show(context, source, view, RequestOptions.circleCropTransform());
    }

    public static void displayCircleImage(Context context, Object source, ImageView view) {
        loadCircleImage(context, source, view);
    }

    public static void loadCircle(Context context, Object source, ImageView view) {
        loadCircleImage(context, source, view);
    }

    public static void displayCircle(Context context, Object source, ImageView view) {
        loadCircleImage(context, source, view);
    }

    public static void loadAvatar(Context context, Object source, ImageView view) {
        loadCircleImage(context, source, view);
    }

    public static void loadRoundImage(Context context, Object source, ImageView view) {
        show(context, source, view, RequestOptions.bitmapTransform(new RoundedCorners(12)));
    }

    public static void displayRoundImage(Context context, Object source, ImageView view) {
        loadRoundImage(context, source, view);
    }
}
