/*
 * Binds the tag_fase view into DeviceDoorFaceActivity.tagFlowLayout when the activity binds, and
 * sets that field back to null on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import com.nortator.smartapartment.R;

public class DeviceDoorFaceActivity$$ViewBinder<T extends DeviceDoorFaceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tag_fase, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tag_fase, "field 'tagFlowLayout'");
  }

  @Override public void unbind(T target) {
    target.tagFlowLayout = null;
  }
}
