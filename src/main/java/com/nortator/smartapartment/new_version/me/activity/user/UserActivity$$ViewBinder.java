/*
 * Binds UserActivity's pager, radio group and four role radio buttons to its fields by id, and
 * clears them again. For each field, findRequiredView looks up the id in source and castView
 * converts the view to the field's declared type, so the layout must contain every one of the six
 * ids. unbind sets the same six fields to null so the activity no longer holds the views.
 */
package com.nortator.smartapartment.new_version.me.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_info, "field 'vp_info'");
    target.vp_info = finder.castView(view, R.id.vp_info, "field 'vp_info'");
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_house_manage, "field 'rb_house_manage'");
    target.rb_house_manage = finder.castView(view, R.id.rb_house_manage, "field 'rb_house_manage'");
    view = finder.findRequiredView(source, R.id.rb_cleaner, "field 'rb_cleaner'");
    target.rb_cleaner = finder.castView(view, R.id.rb_cleaner, "field 'rb_cleaner'");
    view = finder.findRequiredView(source, R.id.rb_setter, "field 'rb_setter'");
    target.rb_setter = finder.castView(view, R.id.rb_setter, "field 'rb_setter'");
    view = finder.findRequiredView(source, R.id.rb_guanjia, "field 'rb_guanjia'");
    target.rb_guanjia = finder.castView(view, R.id.rb_guanjia, "field 'rb_guanjia'");
  }

  /**
   * Must list exactly the fields assigned in bind; a field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.vp_info = null;
    target.rg_layout = null;
    target.rb_house_manage = null;
    target.rb_cleaner = null;
    target.rb_setter = null;
    target.rb_guanjia = null;
  }
}
