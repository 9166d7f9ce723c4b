/*
 * Wires the view holder's tvcontent field to the TextView with id tvcontent in the given row view,
 * and sets the field back to null on unbind so the holder stops pointing at that row.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class WaitReceivedItemAdapter$ViewHolder$$ViewBinder<T extends WaitReceivedItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the quoted field name if the row has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvcontent'");
    target.tvcontent = finder.castView(view, R.id.tvcontent, "field 'tvcontent'");
  }

  @Override public void unbind(T target) {
    target.tvcontent = null;
  }
}
