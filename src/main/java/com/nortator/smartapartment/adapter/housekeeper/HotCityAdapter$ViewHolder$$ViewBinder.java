/*
 * Binds the hot-city ViewHolder's single text field to the view with id hot, throwing with the
 * field name if that view is missing, and nulls the field on unbind.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

// Generated code from Butter Knife. Do not modify!
public class HotCityAdapter$ViewHolder$$ViewBinder<T extends HotCityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot, "field 'mHot'");
    target.mHot = finder.castView(view, R.id.hot, "field 'mHot'");
  }

  @Override public void unbind(T target) {
    target.mHot = null;
  }
}
