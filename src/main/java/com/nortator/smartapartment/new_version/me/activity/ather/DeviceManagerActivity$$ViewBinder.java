/*
 * Binds DeviceManagerActivity's single rl_reset field: bind finds the required view with that id
 * in the source, casts it to RelativeLayout and assigns it, and unbind sets the field back to
 * null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DeviceManagerActivity$$ViewBinder<T extends DeviceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_reset, "field 'rl_reset'");
    target.rl_reset = (RelativeLayout) finder.castView(view, R.id.rl_reset, "field 'rl_reset'");
  }

  @Override public void unbind(T target) {
    target.rl_reset = null;
  }
}
