/*
 * Connects the four annotated fields of the door password screen to views in its layout and clears
 * them again. bind looks up each id with findRequiredView and casts it to the field's type, so a
 * missing id or a view of the wrong type fails at bind time. unbind nulls the same four fields so
 * the activity no longer holds its views.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OtherDoorDeviceSettingPwdActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.OtherDoorDeviceSettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error message when the id is not found.
    view = finder.findRequiredView(source, R.id.getcode, "field 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.getcode, "field 'btn_get_code'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.again, "field 'mAgain'");
    target.mAgain = finder.castView(view, R.id.again, "field 'mAgain'");
    view = finder.findRequiredView(source, R.id.code, "field 'initcode'");
    target.initcode = finder.castView(view, R.id.code, "field 'initcode'");
  }

  @Override
  public void unbind(T target) {
    target.btn_get_code = null;
    target.mPassword = null;
    target.mAgain = null;
    target.initcode = null;
  }
}
