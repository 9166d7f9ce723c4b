// Stand-in for the hys utils' FileUtils: makes a folder and its sub-folder under the storage root
// (the utils name it both createDir and createDirs).
package com.hys.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean createDirs(String dirName, String subDirName) {
        File dir = new File(new StorageUtils().getRootPath() + dirName, subDirName);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(String dirName, String subDirName) {
        return createDirs(dirName, subDirName);
    }
}
