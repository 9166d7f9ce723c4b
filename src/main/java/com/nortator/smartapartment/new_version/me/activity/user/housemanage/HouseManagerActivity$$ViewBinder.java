/*
 * Binder that resolves the view pager, the radio group and its two radio buttons by id in
 * HouseManagerActivity's layout. It stores each in the matching field and clears all four fields
 * on unbind, so the activity drops its view references.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseManagerActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_house_page, "field 'vp_house_page'");
    target.vp_house_page = finder.castView(view, R.id.vp_house_page, "field 'vp_house_page'");
    // The group and both buttons are bound separately, because the activity listens on the group
    // but checks each button directly.
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_house_up, "field 'rb_house_up'");
    target.rb_house_up = finder.castView(view, R.id.rb_house_up, "field 'rb_house_up'");
    view = finder.findRequiredView(source, R.id.rb_house_no_up, "field 'rb_house_no_up'");
    target.rb_house_no_up = finder.castView(view, R.id.rb_house_no_up, "field 'rb_house_no_up'");
  }

  @Override
  public void unbind(T target) {
    target.vp_house_page = null;
    target.rg_layout = null;
    target.rb_house_up = null;
    target.rb_house_no_up = null;
  }
}
