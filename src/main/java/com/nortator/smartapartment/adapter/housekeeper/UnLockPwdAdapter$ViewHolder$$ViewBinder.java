/*
 * Connects an UnLockPwdAdapter.ViewHolder to its text views for ButterKnife: bind casts the
 * required views with ids number and title into mNumber and mTitle, and unbind sets both to null.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class UnLockPwdAdapter$ViewHolder$$ViewBinder<T extends UnLockPwdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mNumber = null;
    target.mTitle = null;
  }
}
