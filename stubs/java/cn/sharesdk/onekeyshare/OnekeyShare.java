// Stand-in for ShareSDK's one-key share panel. No share service can be reached here, so show()
// opens no panel and shares nothing, as when the user closes the panel.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mPlatform;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void show(Context context) {
    }
}
