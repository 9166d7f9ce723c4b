/*
 * Binds the goods row holder to its layout. bind finds each required view by id in the source and
 * casts it into the matching field: seven TextViews and two ImageViews. unbind sets all nine of
 * those fields back to null.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopSearchGoodsAdapter$ViewHolder$$ViewBinder<T extends ShopSearchGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field name is passed as text so that findRequiredView can name the field in its failure,
    // and a layout lacking any of these ids makes the bind fail.
    target.Content = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvcontent, "field 'Content'"), R.id.tvcontent, "field 'Content'");
    target.Money = finder.castView(finder.<TextView>findRequiredView(source, R.id.money, "field 'Money'"), R.id.money, "field 'Money'");
    target.Integral = finder.castView(finder.<TextView>findRequiredView(source, R.id.integral, "field 'Integral'"), R.id.integral, "field 'Integral'");
    target.mGoodText = finder.castView(finder.<TextView>findRequiredView(source, R.id.goods_money, "field 'mGoodText'"), R.id.goods_money, "field 'mGoodText'");
    target.mBuyText = finder.castView(finder.<TextView>findRequiredView(source, R.id.goods_bug_count, "field 'mBuyText'"), R.id.goods_bug_count, "field 'mBuyText'");
    target.mMarketMoney = finder.castView(finder.<TextView>findRequiredView(source, R.id.market_money, "field 'mMarketMoney'"), R.id.market_money, "field 'mMarketMoney'");
    target.mMarket = finder.castView(finder.<TextView>findRequiredView(source, R.id.market, "field 'mMarket'"), R.id.market, "field 'mMarket'");
    target.GoodsPic = finder.castView(finder.<ImageView>findRequiredView(source, R.id.goodspic, "field 'GoodsPic'"), R.id.goodspic, "field 'GoodsPic'");
    target.imgCart = finder.castView(finder.<ImageView>findRequiredView(source, R.id.imgcart, "field 'imgCart'"), R.id.imgcart, "field 'imgCart'");
  }

  @Override
  public void unbind(T target) {
    // These are the same nine fields that bind filled, so the holder keeps no view reference after
    // this runs.
    target.Content = null;
    target.Money = null;
    target.Integral = null;
    target.mGoodText = null;
    target.mBuyText = null;
    target.mMarketMoney = null;
    target.mMarket = null;
    target.GoodsPic = null;
    target.imgCart = null;
  }
}
