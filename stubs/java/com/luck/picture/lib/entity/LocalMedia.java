// Stand-in for the picture selector library's LocalMedia: a chosen file. The stand-in picker does
// not crop, so the cut path is the file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public String getCutPath() {
        return mPath;
    }
}
