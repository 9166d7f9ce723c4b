/*
 * Connects the four views of the door password layout to the activity's fields, and later clears
 * them. bind looks up each view by id in the given source and casts it to the field's type.
 * Because findRequiredView is used, a missing id makes binding fail instead of leaving the field
 * null. unbind sets the same four fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DeviceDoorPwdSettingActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.DeviceDoorPwdSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.password_two, "field 'mPassword_two'");
    target.mPassword_two = finder.castView(view, R.id.password_two, "field 'mPassword_two'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'bt_get_code'");
    target.bt_get_code = finder.castView(view, R.id.bt_get_code, "field 'bt_get_code'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity no longer holds the view hierarchy once
   * it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.mPassword = null;
    target.mPassword_two = null;
    target.ed_code = null;
    target.bt_get_code = null;
  }
}
