/*
 * Every request goes through show, which only differs by the RequestOptions it is given: none, a
 * circle crop, or 12-pixel rounded corners. The other public names are aliases of loadImage,
 * loadCircleImage or loadRoundImage. The SubsamplingScaleImageView overload of load is chosen by
 * the view's declared type and takes a separate file-based path.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nortator.smartapartment.R;

import java.io.File;

/**
 * Shows a picture from a URL or a file path in an ImageView (Glide), plain, circled or with
 * rounded corners, with a placeholder while it loads or when it fails.
 */
public class ImageLoader {

    private static void show(Context context, Object source, ImageView view, RequestOptions options) {
        // A null context or view skips the load silently. Glide.with also rejects an activity that
        // has already been destroyed.
        if (context == null || view == null) {
            return;
        }
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still loading.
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
        // Glide's RoundedCorners radius is in pixels, not dp, so the corners look smaller on
        // denser screens.
        show(context, source, view, RequestOptions.bitmapTransform(new RoundedCorners(12)));
    }

    public static void displayRoundImage(Context context, Object source, ImageView view) {
        loadRoundImage(context, source, view);
    }

    /** A long picture (a goods detail page): fetched to a file, then shown in tiles. */
    public static void load(Context context, Object source, final SubsamplingScaleImageView view) {
        if (context == null || view == null) {
            return;
        }
        // asFile downloads the picture into Glide's disk cache and returns the file, with no
        // placeholder.
        Glide.with(context).asFile().load(source).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                // The view decodes the file in tiles, so a very tall picture never has to be held
                // in memory at full size.
                view.setImage(ImageSource.uri(file.getAbsolutePath()));
            }

            // Left empty because the view holds no Glide resource; the decoded image stays shown
            // after the request is cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
