package com.nortator.smartapartment.custom.photo;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

/**
 * The pictures grid of the plain photo picker: up to 10 pictures, counted with those already in
 * PhotoHolder.drr; a pick past that sends message 0 to the handler.
 */
public class ImageGridAdapter extends ImageGrid_repairAdapter {

	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler) {
		// Of the repair adapter's modes, "addDriving" with no type is the one of 10 pictures
		// counted against PhotoHolder.drr.
		super(act, list, mHandler, "addDriving", "");
	}
}
