/*
 * Fills NewMyHouseManagerDivOrderActivity's order list, date icon and date label from views found
 * by id in the source, and nulls them on unbind. findRequiredView throws if any of the three ids
 * is absent, so a layout change that drops one fails at bind time.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NewMyHouseManagerDivOrderActivity$$ViewBinder<T extends NewMyHouseManagerDivOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_order, "field 'lv_all_order'");
    target.lv_all_order = finder.castView(view, R.id.lv_all_order, "field 'lv_all_order'");
    view = finder.findRequiredView(source, R.id.img_select_time, "field 'img_select_time'");
    target.img_select_time = finder.castView(view, R.id.img_select_time, "field 'img_select_time'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
    target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
  }

  /**
   * Clears all three references so the activity no longer keeps the views alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.lv_all_order = null;
    target.img_select_time = null;
    target.txt_time = null;
  }
}
