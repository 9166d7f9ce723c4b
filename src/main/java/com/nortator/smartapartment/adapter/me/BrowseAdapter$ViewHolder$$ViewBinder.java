/*
 * Copies views from an inflated row into the fields of a BrowseAdapter.ViewHolder and clears them
 * again. bind looks up each required id in the source through the Finder, casts the view to the
 * field's declared type and stores it. unbind sets the same nine fields back to null.
 */
package com.nortator.smartapartment.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BrowseAdapter$ViewHolder$$ViewBinder<T extends BrowseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent from the
    // source, so the row layout must contain every one of these ids. castView uses the same
    // description when the view's type does not match the field.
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
    view = finder.findRequiredView(source, R.id.imgcart, "field 'mImgCart'");
    target.mImgCart = finder.castView(view, R.id.imgcart, "field 'mImgCart'");
    view = finder.findRequiredView(source, R.id.goodspic, "field 'GoodsPic'");
    target.GoodsPic = finder.castView(view, R.id.goodspic, "field 'GoodsPic'");
  }

  /**
   * Nulls exactly the fields bind filled, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.Content = null;
    target.Money = null;
    target.Integral = null;
    target.mGoodText = null;
    target.mBuyText = null;
    target.mGoodsText = null;
    target.mMarket = null;
    target.mImgCart = null;
    target.GoodsPic = null;
  }
}
