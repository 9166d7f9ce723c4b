/*
 * Binds the four view fields of CallCleanerActivity from a layout source and clears them again.
 * bind looks up each view by id, fails with the quoted field name if the view is absent, and casts
 * it to the field's type. unbind nulls the same four fields so the views are not held after the
 * screen goes away.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CallCleanerActivity$$ViewBinder<T extends CallCleanerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cleaner, "field 'lv_cleaner'");
    target.lv_cleaner = finder.castView(view, R.id.lv_cleaner, "field 'lv_cleaner'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'");
    target.txt_content = finder.castView(view, R.id.txt_content, "field 'txt_content'");
    view = finder.findRequiredView(source, R.id.ed_start_time, "field 'ed_start_time'");
    target.ed_start_time = finder.castView(view, R.id.ed_start_time, "field 'ed_start_time'");
    // The rb_auto field is filled from the rb_auto_order id; the quoted text only names the field
    // in the failure message.
    view = finder.findRequiredView(source, R.id.rb_auto_order, "field 'rb_auto'");
    target.rb_auto = finder.castView(view, R.id.rb_auto_order, "field 'rb_auto'");
  }

  @Override public void unbind(T target) {
    target.lv_cleaner = null;
    target.txt_content = null;
    target.ed_start_time = null;
    target.rb_auto = null;
  }
}
