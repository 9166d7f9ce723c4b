/*
 * Binds CategoryAdapter.ChildViewHolder's mFlowLayout to the required view with id flow_layout,
 * cast to the field's type. Unbind sets it back to null.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CategoryAdapter$ChildViewHolder$$ViewBinder<T extends CategoryAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flow_layout, "field 'mFlowLayout'");
  }

  @Override public void unbind(T target) {
    target.mFlowLayout = null;
  }
}
