/*
 * Connects a ShopGoodsListAdapter.ViewHolder to a goods item layout: bind looks up nine views by
 * id, casts each to its field's type and stores it in the holder, and unbind sets the same nine
 * fields to null. The adapter inflates either the grid or the list item layout into this holder,
 * so whichever layout is used must contain all nine ids, since findRequiredView is used for each.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopGoodsListAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in this order, and the first missing or mistyped view throws, so the fields after
   * it stay unset; the error carries the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'Content'");
    target.Content = finder.castView(view, R.id.tvcontent, "field 'Content'");
    view = finder.findRequiredView(source, R.id.money, "field 'Money'");
    target.Money = finder.castView(view, R.id.money, "field 'Money'");
    view = finder.findRequiredView(source, R.id.integral, "field 'Integral'");
    target.Integral = finder.castView(view, R.id.integral, "field 'Integral'");
    view = finder.findRequiredView(source, R.id.goods_money, "field 'mGoodText'");
    target.mGoodText = finder.castView(view, R.id.goods_money, "field 'mGoodText'");
    view = finder.findRequiredView(source, R.id.goods_bug_count, "field 'mBuyText'");
    target.mBuyText = finder.castView(view, R.id.goods_bug_count, "field 'mBuyText'");
    view = finder.findRequiredView(source, R.id.goodspic, "field 'GoodsPic'");
    target.GoodsPic = finder.castView(view, R.id.goodspic, "field 'GoodsPic'");
    view = finder.findRequiredView(source, R.id.imgcart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.imgcart, "field 'imgCart'");
    view = finder.findRequiredView(source, R.id.market_money, "field 'mMarketMoney'");
    target.mMarketMoney = finder.castView(view, R.id.market_money, "field 'mMarketMoney'");
    view = finder.findRequiredView(source, R.id.market, "field 'mMarket'");
    target.mMarket = finder.castView(view, R.id.market, "field 'mMarket'");
  }

  /**
   * After unbind the holder no longer references any view of the item.
   */
  @Override public void unbind(T target) {
    target.Content = null;
    target.Money = null;
    target.Integral = null;
    target.mGoodText = null;
    target.mBuyText = null;
    target.GoodsPic = null;
    target.imgCart = null;
    target.mMarketMoney = null;
    target.mMarket = null;
  }
}
