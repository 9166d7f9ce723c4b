/*
 * Binds AreaAdapter.ViewHolder's Area field to the required view with id area, cast to TextView,
 * and sets it back to null on unbind so the holder drops the row.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AreaAdapter$ViewHolder$$ViewBinder<T extends AreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area, "field 'Area'");
    target.Area = finder.castView(view, R.id.area, "field 'Area'");
  }

  @Override public void unbind(T target) {
    target.Area = null;
  }
}
