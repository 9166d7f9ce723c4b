/*
 * Connects six views of the door authorization layout to the activity's fields and clears them
 * again. bind finds each required view by id in the source and casts it to the field's type, so a
 * missing id fails at bind time. unbind nulls the same six fields.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DeviceDoorShouQuanActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.DeviceDoorShouQuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.user_list, "field 'user_list'");
    target.user_list = finder.castView(view, R.id.user_list, "field 'user_list'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'bt_get_code'");
    target.bt_get_code = finder.castView(view, R.id.bt_get_code, "field 'bt_get_code'");
    view = finder.findRequiredView(source, R.id.ed_doorname, "field 'ed_doorname'");
    target.ed_doorname = finder.castView(view, R.id.ed_doorname, "field 'ed_doorname'");
    view = finder.findRequiredView(source, R.id.txt_get_code_phone, "field 'txt_get_code_phone'");
    target.txt_get_code_phone = finder.castView(view, R.id.txt_get_code_phone, "field 'txt_get_code_phone'");
  }

  /**
   * Mirrors bind field for field. Any view added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.ed_phone = null;
    target.ed_code = null;
    target.user_list = null;
    target.bt_get_code = null;
    target.ed_doorname = null;
    target.txt_get_code_phone = null;
  }
}
