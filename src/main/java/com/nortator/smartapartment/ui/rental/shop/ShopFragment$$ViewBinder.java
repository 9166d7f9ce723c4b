/*
 * Wires ShopFragment to its inflated layout. bind looks up each required view by id and casts it
 * into the matching fragment field. It attaches debounced click listeners that forward the again
 * and index_message views to LayoutClick, and it loads two dimension resources as pixel sizes.
 * unbind sets the view fields back to null and leaves the two sizes unchanged.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // source view, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.banner_layout, "field 'BannerLayout'");
        target.BannerLayout = finder.castView(view, R.id.banner_layout, "field 'BannerLayout'");
        view = finder.findRequiredView(source, R.id.goods_exp, "field 'mExpandableGoodsGrid'");
        target.mExpandableGoodsGrid = finder.castView(view, R.id.goods_exp, "field 'mExpandableGoodsGrid'");
        view = finder.findRequiredView(source, R.id.classify_list, "field 'ClassifyList'");
        target.ClassifyList = finder.castView(view, R.id.classify_list, "field 'ClassifyList'");
        view = finder.findRequiredView(source, R.id.shop_layout, "field 'ShopLayout'");
        target.ShopLayout = finder.castView(view, R.id.shop_layout, "field 'ShopLayout'");
        view = finder.findRequiredView(source, R.id.wifi_layout, "field 'WifiLayout'");
        target.WifiLayout = finder.castView(view, R.id.wifi_layout, "field 'WifiLayout'");
        view = finder.findRequiredView(source, R.id.goods_grid, "field 'GoodsGrid'");
        target.GoodsGrid = finder.castView(view, R.id.goods_grid, "field 'GoodsGrid'");
        view = finder.findRequiredView(source, R.id.index_search, "field 'IndexSearch'");
        target.IndexSearch = finder.castView(view, R.id.index_search, "field 'IndexSearch'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.again, "method 'LayoutClick'");
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so
        // quick double taps reach LayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.index_message, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LayoutClick(v);
            }
        });

        // The sizes come from the source's Context resources and are converted to whole pixels for
        // the current screen density. ShopFragment.ChangeViewFlow reads them once binding has
        // finished.
        Resources res = finder.getContext(source).getResources();
        target.width = res.getDimensionPixelSize(R.dimen.value_44_80);
        target.height = res.getDimensionPixelSize(R.dimen.value_18_80);
    }

    @Override
    public void unbind(T target) {
        target.BannerLayout = null;
        target.mExpandableGoodsGrid = null;
        target.ClassifyList = null;
        target.ShopLayout = null;
        target.WifiLayout = null;
        target.GoodsGrid = null;
        target.IndexSearch = null;
        target.mBack = null;
    }
}
