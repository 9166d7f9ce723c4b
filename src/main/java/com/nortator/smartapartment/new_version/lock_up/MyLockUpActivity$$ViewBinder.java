/*
 * Wires the activity's pb_up view: bind finds the required view by its id, casts it and assigns
 * the target field, and unbind later sets that field back to null.
 */
package com.nortator.smartapartment.new_version.lock_up;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MyLockUpActivity$$ViewBinder<T extends MyLockUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_up, "field 'pb_up'");
    target.pb_up = finder.castView(view, R.id.pb_up, "field 'pb_up'");
  }

  @Override public void unbind(T target) {
    target.pb_up = null;
  }
}
