/*
 * Binds ShopGoodsAdapter.ViewHolder's Classify text and GoodsGrid to the ids hotclassify and
 * goods_grid, failing with the quoted field name if either is missing. unbind clears both
 * references.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopGoodsAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotclassify, "field 'Classify'");
    target.Classify = finder.castView(view, R.id.hotclassify, "field 'Classify'");
    view = finder.findRequiredView(source, R.id.goods_grid, "field 'GoodsGrid'");
    target.GoodsGrid = finder.castView(view, R.id.goods_grid, "field 'GoodsGrid'");
  }

  @Override public void unbind(T target) {
    target.Classify = null;
    target.GoodsGrid = null;
  }
}
