/*
 * Binds the fingerprint screen's password field and instruction list to the activity's fields, and
 * unbind nulls both. findRequiredView throws if either id is missing from the layout, and the
 * fields stay null until bind runs.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OtherDoorDeviceSettingFingerPrintActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.OtherDoorDeviceSettingFingerPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.plv_instruct, "field 'plv_instruct'");
    target.plv_instruct = finder.castView(view, R.id.plv_instruct, "field 'plv_instruct'");
  }

  @Override
  public void unbind(T target) {
    target.ed_pwd = null;
    target.plv_instruct = null;
  }
}
