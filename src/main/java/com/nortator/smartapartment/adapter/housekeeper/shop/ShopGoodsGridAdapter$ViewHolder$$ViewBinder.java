/*
 * Connects a ShopGoodsGridAdapter.ViewHolder to its item layout: bind finds the image view and the
 * text view by id in the source and stores them in the holder's fields, and unbind sets both
 * fields back to null.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopGoodsGridAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsimg, "field 'GoodsImg'");
    target.GoodsImg = finder.castView(view, R.id.goodsimg, "field 'GoodsImg'");
    view = finder.findRequiredView(source, R.id.tvgoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvgoods, "field 'tvGoods'");
  }

  @Override public void unbind(T target) {
    target.GoodsImg = null;
    target.tvGoods = null;
  }
}
