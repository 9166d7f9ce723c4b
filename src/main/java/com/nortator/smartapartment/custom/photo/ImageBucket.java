package com.nortator.smartapartment.custom.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the phone's pictures: its name and its images.
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
