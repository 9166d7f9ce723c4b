/*
 * Binds the three MobileAdapter.ViewHolder text fields to the ids catalog, name and phone. Each
 * lookup fails with the quoted field name if its view is missing. unbind sets all three back to
 * null so the holder releases the row's views.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MobileAdapter$ViewHolder$$ViewBinder<T extends MobileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.catalog, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.phone, "field 'tvPhone'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
