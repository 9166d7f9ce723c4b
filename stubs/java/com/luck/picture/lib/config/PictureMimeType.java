// Stand-in for the picture selector library's PictureMimeType: which media to offer.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }
}
