/*
 * Binds the three views of a city list row to a LocationCityAdapter.ViewHolder through
 * ButterKnife's Finder, and clears them again in unbind. Every lookup uses findRequiredView, so a
 * row layout missing city_name, catalog or logo_line fails as soon as the holder is built, and the
 * error carries the quoted field name.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LocationCityAdapter$ViewHolder$$ViewBinder<T extends LocationCityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.city_name, "field 'mCityName'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'mCataLog'");
    target.mCataLog = finder.castView(view, R.id.catalog, "field 'mCataLog'");
    view = finder.findRequiredView(source, R.id.logo_line, "field 'mLogoLine'");
    // logo_line is stored as a plain View, so it needs no cast.
    target.mLogoLine = view;
  }

  @Override public void unbind(T target) {
    target.mCityName = null;
    target.mCataLog = null;
    target.mLogoLine = null;
  }
}
