/*
 * Binds the recommendation row's holder to its layout. bind looks up the required tvrecommend view
 * in the source and stores it as the Recommend TextView, and unbind clears that reference again.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShopRecommedAdapter$ViewHolder$$ViewBinder<T extends ShopRecommedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.Recommend = finder.castView(finder.<TextView>findRequiredView(source, R.id.tvrecommend, "field 'Recommend'"), R.id.tvrecommend, "field 'Recommend'");
  }

  @Override
  public void unbind(T target) {
    target.Recommend = null;
  }
}
