/*
 * Binds SafeguardFragment's lv_safeguard field to the view with that id when bind is called, and
 * clears the field when unbind is called.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SafeguardFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.fragment.lock_data.SafeguardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lv_safeguard
    view = finder.findRequiredView(source, R.id.lv_safeguard, "field 'lv_safeguard'");
    target.lv_safeguard = finder.castView(view, R.id.lv_safeguard, "field 'lv_safeguard'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, lv_safeguard is null until the next bind.
    target.lv_safeguard = null;
  }
}
