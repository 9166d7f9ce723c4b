/*
 * Fills the layout's ViewFlow with a GuideMapAdapter built from three page drawables, so the guide
 * pages follow the array's order.
 */
package com.nortator.smartapartment.boot;

import android.app.Activity;
import android.os.Bundle;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.viewflow.ViewFlow;

/**
 * The first-run guide: pages of pictures; the last page's button ends it (GuideMapAdapter).
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The cast requires guide_flow in activity_guide to be a ViewFlow; any other view type
        // throws ClassCastException here.
        ViewFlow pages = (ViewFlow) findViewById(R.id.guide_flow);
        pages.setAdapter(new GuideMapAdapter(this,
                new int[]{R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3}));
    }
}
