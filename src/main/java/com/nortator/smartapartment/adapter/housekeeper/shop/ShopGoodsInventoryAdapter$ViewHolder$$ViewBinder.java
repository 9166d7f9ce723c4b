/*
 * Connects a ShopGoodsInventoryAdapter.ViewHolder to the shop goods item layout: bind looks up ten
 * views by id in the source, casts each to the type of its holder field and stores it, and unbind
 * sets the same ten fields back to null. Because findRequiredView is used for every id, the
 * inflated layout must contain all ten views, including the integral, rating, buyer-count and cart
 * views that the inventory adapter hides or leaves untouched.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopGoodsInventoryAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.adapter.housekeeper.shop.ShopGoodsInventoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife reports when the view is missing
    // or has the wrong type.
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
    view = finder.findRequiredView(source, R.id.goods_count, "field 'mGoodsText'");
    target.mGoodsText = finder.castView(view, R.id.goods_count, "field 'mGoodsText'");
    view = finder.findRequiredView(source, R.id.market, "field 'mMarket'");
    target.mMarket = finder.castView(view, R.id.market, "field 'mMarket'");
    view = finder.findRequiredView(source, R.id.market_money, "field 'mMarketMoney'");
    target.mMarketMoney = finder.castView(view, R.id.market_money, "field 'mMarketMoney'");
    view = finder.findRequiredView(source, R.id.imgcart, "field 'mImgCart'");
    target.mImgCart = finder.castView(view, R.id.imgcart, "field 'mImgCart'");
    view = finder.findRequiredView(source, R.id.goodspic, "field 'GoodsPic'");
    target.GoodsPic = finder.castView(view, R.id.goodspic, "field 'GoodsPic'");
  }

  /**
   * Clearing the fields drops the holder's references to the item views.
   */
  @Override public void unbind(T target) {
    target.Content = null;
    target.Money = null;
    target.Integral = null;
    target.mGoodText = null;
    target.mBuyText = null;
    target.mGoodsText = null;
    target.mMarket = null;
    target.mMarketMoney = null;
    target.mImgCart = null;
    target.GoodsPic = null;
  }
}
