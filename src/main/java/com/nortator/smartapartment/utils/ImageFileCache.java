package com.nortator.smartapartment.utils;

import com.nortator.smartapartment.custom.photo.PhotoImageSaver;

/** Finds the file to upload for a picked photo: its saved scaled-down copy, else the photo. */
public class ImageFileCache {

    public static String cacheRemotePicture(String path) {
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        String name = end > start ? path.substring(start, end) : path.substring(start);
        return PhotoImageSaver.isFileExist(name) ? PhotoImageSaver.getPath(name) : path;
    }
}
