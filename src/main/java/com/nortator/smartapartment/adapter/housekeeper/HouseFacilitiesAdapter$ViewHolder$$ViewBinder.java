/*
 * Binds the facilities ViewHolder's logo image and choose checkbox fields to the views with ids
 * logo and choose, and nulls both on unbind.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

// Generated code from Butter Knife. Do not modify!
public class HouseFacilitiesAdapter$ViewHolder$$ViewBinder<T extends HouseFacilitiesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws with the field's name if either view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.choose, "field 'mChoose'");
    target.mChoose = finder.castView(view, R.id.choose, "field 'mChoose'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mChoose = null;
  }
}
