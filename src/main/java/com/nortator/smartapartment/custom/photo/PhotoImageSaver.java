package com.nortator.smartapartment.custom.photo;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nortator.smartapartment.utils.PhotoStorage;

import java.io.File;

/** Keeps a scaled-down copy of each picked photo, named after the photo, for uploading. */
public class PhotoImageSaver {
    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/MyPicture/formats/";

    /** Saves bm as SDPATH/picName.JPEG. */
    public static void saveBitmap(Bitmap bm, String picName) {
        PhotoStorage.saveBitmapToFile(bm, getPath(picName));
    }

    public static String getPath(String picName) {
        return SDPATH + picName + ".JPEG";
    }

    public static boolean isFileExist(String picName) {
        return new File(getPath(picName)).isFile();
    }
}
