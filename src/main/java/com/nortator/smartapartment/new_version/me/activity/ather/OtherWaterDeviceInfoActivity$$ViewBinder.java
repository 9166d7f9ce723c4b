/*
 * Connects the seven annotated fields of the water meter screen to views in its layout: the
 * pull-to-refresh list, the month label and five device text fields. unbind nulls the same seven
 * fields.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OtherWaterDeviceInfoActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.OtherWaterDeviceInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind, which comes before the list header is inflated, so every id looked
   * up here must exist in the activity layout itself. findRequiredView fails on a missing id, and
   * castView fails if a view does not match the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Only clears the fields. The header, the empty view and the adapter set up in initData are left
   * as they are.
   */
  @Override
  public void unbind(T target) {
    target.lv_lock_use_data = null;
    target.txt_select_time = null;
    target.txt_title = null;
    target.txt_device_num = null;
    target.txt_device_card = null;
    target.txt_factory_name = null;
    target.txt_time = null;
  }
}
