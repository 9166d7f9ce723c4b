// Stand-in for the magic view pager's ScaleInTransformer: side pages shrink towards 85%.
package com.zhy.magicviewpager.transformer;

import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {

    private static final float MIN_SCALE = 0.85f;

    public ScaleInTransformer() {
        super(null);
    }

    @Override
    protected void transform(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
