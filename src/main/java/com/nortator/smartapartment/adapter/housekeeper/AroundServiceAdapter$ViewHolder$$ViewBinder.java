/*
 * Wires the title, distance, phone and logo views of a service row into the holder by id. Each
 * lookup is required, so a layout lacking any of these ids fails binding, and the message names
 * the field.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AroundServiceAdapter$ViewHolder$$ViewBinder<T extends AroundServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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

  /**
   * Releases all four view references so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvDistance = null;
    target.tvPhone = null;
    target.imageLogo = null;
  }
}
