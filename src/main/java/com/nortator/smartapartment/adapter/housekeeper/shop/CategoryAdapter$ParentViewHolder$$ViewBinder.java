/*
 * Binds CategoryAdapter.ParentViewHolder's tvParams to the required view with id tvparams, cast to
 * TextView. Unbind nulls it so the holder drops the row.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CategoryAdapter$ParentViewHolder$$ViewBinder<T extends CategoryAdapter.ParentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvparams, "field 'tvParams'");
    target.tvParams = finder.castView(view, R.id.tvparams, "field 'tvParams'");
  }

  @Override public void unbind(T target) {
    target.tvParams = null;
  }
}
