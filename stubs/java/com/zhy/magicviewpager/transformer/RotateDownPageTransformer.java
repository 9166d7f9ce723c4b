// Stand-in for the magic view pager's RotateDownPageTransformer: side pages tilt about their bottom
// edge, up to 15 degrees.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateDownPageTransformer extends BasePageTransformer {

    private static final float MAX_ROTATE = 15f;

    public RotateDownPageTransformer(ViewPager.PageTransformer next) {
        super(next);
    }

    @Override
    protected void transform(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight());
        page.setRotation(MAX_ROTATE * clamped);
    }
}
