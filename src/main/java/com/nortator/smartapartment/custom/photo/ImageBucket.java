package com.nortator.smartapartment.custom.photo;

import java.util.ArrayList;
import java.util.List;

/** One album (a folder of pictures on the phone) and its pictures. */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
