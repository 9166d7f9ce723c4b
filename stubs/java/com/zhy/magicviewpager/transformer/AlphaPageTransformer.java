// Stand-in for the magic view pager's AlphaPageTransformer: side pages fade towards 50%.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    public AlphaPageTransformer(ViewPager.PageTransformer next) {
        super(next);
    }

    @Override
    protected void transform(View page, float position) {
        page.setAlpha(1f - (1f - MIN_ALPHA) * Math.min(1f, Math.abs(position)));
    }
}
