// Part of the magic view pager stand-in: a page transformer that can hand each page on to another
// transformer, as the library's transformers nest.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    private final ViewPager.PageTransformer mNext;

    protected BasePageTransformer(ViewPager.PageTransformer next) {
        mNext = next;
    }

    @Override
    public void transformPage(View page, float position) {
        if (mNext != null) {
            mNext.transformPage(page, position);
        }
        transform(page, position);
    }

    protected abstract void transform(View page, float position);
}
