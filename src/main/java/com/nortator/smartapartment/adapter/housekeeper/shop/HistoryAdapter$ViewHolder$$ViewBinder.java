/*
 * Binds HistoryAdapter.ViewHolder.tvHot to the view with id tvhot, failing with the quoted field
 * name when that view is missing. unbind clears the field so the holder drops the view.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HistoryAdapter$ViewHolder$$ViewBinder<T extends HistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvhot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tvhot, "field 'tvHot'");
  }

  @Override public void unbind(T target) {
    target.tvHot = null;
  }
}
