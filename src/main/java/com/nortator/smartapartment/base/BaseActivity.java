package com.nortator.smartapartment.base;

import android.os.Bundle;

import com.nortator.smartapartment.utils.ImageUtils2;

/**
 * Base of the first generation's screens that host no fragments.
 */
public class BaseActivity extends BaseFragmentActivity {
    protected ImageUtils2 mImageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUtils = ImageUtils2.getInstance(this);
    }
}
