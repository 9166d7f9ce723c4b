/*
 * Connects DeviceDoorDetailActivity to its layout. bind looks up the two container views by id,
 * casts them and stores them in the activity's fields. unbind clears those fields so the activity
 * no longer holds the views.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import com.nortator.smartapartment.R;

public class DeviceDoorDetailActivity$$ViewBinder<T extends DeviceDoorDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.ly_layout, "field 'ly_layout'");
    target.ly_layout = finder.castView(view, R.id.ly_layout, "field 'ly_layout'");
    view = finder.findRequiredView(source, R.id.ly_layout2, "field 'ly_layout2'");
    target.ly_layout2 = finder.castView(view, R.id.ly_layout2, "field 'ly_layout2'");
  }

  @Override public void unbind(T target) {
    target.ly_layout = null;
    target.ly_layout2 = null;
  }
}
