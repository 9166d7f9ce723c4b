/*
 * Opens a screen showing the activity_reply_comments layout, with no bound views, data or handlers
 * beyond BaseActivity.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

public class ReplyCommentsActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comments);
    }

}
