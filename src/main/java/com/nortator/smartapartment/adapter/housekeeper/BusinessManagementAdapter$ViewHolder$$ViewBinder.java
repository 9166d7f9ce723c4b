/*
 * Binds the business-list ViewHolder's title, distance, phone and logo fields to the views with
 * those ids in a row, and clears them on unbind.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

// Generated code from Butter Knife. Do not modify!
public class BusinessManagementAdapter$ViewHolder$$ViewBinder<T extends BusinessManagementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to the field's type. The quoted field name is only
   * used in the exception thrown when the view is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.logo, "field 'imageLogo'");
    target.imageLogo = finder.castView(view, R.id.logo, "field 'imageLogo'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvDistance = null;
    target.tvPhone = null;
    target.imageLogo = null;
  }
}
