/*
 * Attaches a lock record row's title TextView to LockRecordAdapter.ViewHolder through ButterKnife.
 * The lookup fails if the id is missing, and unbind nulls the field so the holder stops
 * referencing the row's view.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LockRecordAdapter$ViewHolder$$ViewBinder<T extends LockRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
