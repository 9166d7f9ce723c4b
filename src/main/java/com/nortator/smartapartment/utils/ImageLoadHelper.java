package com.nortator.smartapartment.utils;

import android.content.Context;
import android.widget.ImageView;

/** Shows a drawable of the app, or a picture at a URL, in an ImageView. */
public class ImageLoadHelper {

    public static void loadResource(Context context, int resId, ImageView view) {
        ImageLoader.load(context, resId, view);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        ImageLoader.load(context, url, view);
    }
}
