/*
 * Binds CancelOrderFragment's order list to the view with id lv_all_order, and clears that field
 * on unbind so the fragment holds no stale view.
 */
package com.nortator.smartapartment.new_version.me.fragment.manage_order;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CancelOrderFragment$$ViewBinder<T extends CancelOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_order, "field 'lv_all_order'");
    target.lv_all_order = finder.castView(view, R.id.lv_all_order, "field 'lv_all_order'");
  }

  @Override public void unbind(T target) {
    target.lv_all_order = null;
  }
}
