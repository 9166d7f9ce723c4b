/*
 * Binds SearchAddressActivity's map view from bMapView into mMap during bind and clears the field
 * in unbind; findRequiredView fails the bind if the view is missing.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bMapView, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.bMapView, "field 'mMap'");
  }

  @Override
  public void unbind(T target) {
    target.mMap = null;
  }
}
