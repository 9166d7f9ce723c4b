// Stand-in for the hys utils' StorageUtils: the storage root that the app's folders go under.
package com.hys.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    /** The external storage root, ending with a separator. */
    public String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
