package com.nortator.smartapartment.custom.photo;

import android.graphics.Bitmap;

import com.nortator.smartapartment.utils.ImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for the screen being filled in: their paths, and their loaded pictures.
 * The screens reach the same lists under several names, so each name below refers to one
 * list: picked paths (drr), contract paths, licence paths and loaded pictures (images).
 */
public class PhotoHolder {
    /** Paths of the photos picked. */
    public static List<String> drr = new ArrayList<String>();
    public static List<String> paths = drr;
    public static List<String> pathList = drr;
    public static List<String> photos = drr;
    /** Paths of the contract photos picked. */
    public static List<String> contract = new ArrayList<String>();
    public static List<String> contractImages = contract;
    /** Paths of the licence photos picked. */
    public static List<String> lisence = new ArrayList<String>();
    public static List<String> licenseImages = lisence;
    /** Pictures loaded from the picked paths, in order. */
    public static List<Bitmap> images = new ArrayList<Bitmap>();
    public static List<Bitmap> bitmaps = images;
    public static List<Bitmap> bitmapList = images;
    /** How many of the picked paths have been loaded into images. */
    public static int index = 0;
    public static int loadedCount = 0;

    /** Loads a picked photo, scaled down to at most about 1000 px a side. */
    public static Bitmap loadBitmap(String path) throws IOException {
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 1000, 1000);
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        return bitmap;
    }
}
