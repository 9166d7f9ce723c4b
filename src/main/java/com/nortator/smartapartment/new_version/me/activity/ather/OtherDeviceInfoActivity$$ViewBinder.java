/*
 * Binds the device info screen's list and text views to the activity's fields, and releases them
 * again. bind looks up each view by id in the source and casts it to the type of its field. unbind
 * nulls the same seven fields. These fields stay null until bind has run, so the activity must not
 * touch them before then.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OtherDeviceInfoActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.OtherDeviceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and its message names the field,
    // so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.lv_lock_use_data, "field 'lv_lock_use_data'");
    target.lv_lock_use_data = finder.castView(view, R.id.lv_lock_use_data, "field 'lv_lock_use_data'");
    view = finder.findRequiredView(source, R.id.txt_select_time, "field 'txt_select_time'");
    target.txt_select_time = finder.castView(view, R.id.txt_select_time, "field 'txt_select_time'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_device_num, "field 'txt_device_num'");
    target.txt_device_num = finder.castView(view, R.id.txt_device_num, "field 'txt_device_num'");
    view = finder.findRequiredView(source, R.id.txt_device_card, "field 'txt_device_card'");
    target.txt_device_card = finder.castView(view, R.id.txt_device_card, "field 'txt_device_card'");
    view = finder.findRequiredView(source, R.id.txt_factory_name, "field 'txt_factory_name'");
    target.txt_factory_name = finder.castView(view, R.id.txt_factory_name, "field 'txt_factory_name'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
    target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no reference to any of the bound views.
    target.lv_lock_use_data = null;
    target.txt_select_time = null;
    target.txt_title = null;
    target.txt_device_num = null;
    target.txt_device_card = null;
    target.txt_factory_name = null;
    target.txt_time = null;
  }
}
