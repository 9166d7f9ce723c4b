/*
 * Connects BillActivity's stickyList field to the required stickyList view in bind. unbind sets
 * the field back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stickyList, "field 'stickyList'");
    target.stickyList = finder.castView(view, R.id.stickyList, "field 'stickyList'");
  }

  @Override public void unbind(T target) {
    target.stickyList = null;
  }
}
