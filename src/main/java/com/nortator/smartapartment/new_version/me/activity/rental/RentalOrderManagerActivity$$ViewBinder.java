/*
 * Connects RentalOrderManagerActivity's pager, radio group and four radio buttons to their layout
 * ids. bind fills the six fields from source, and unbind sets each of them back to null. No click
 * listeners are attached here; tab changes are handled inside the activity.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentalOrderManagerActivity$$ViewBinder<T extends RentalOrderManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, with the quoted field name in its message, when its id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vp_order'");
    target.vp_order = finder.castView(view, R.id.vp_order, "field 'vp_order'");
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_all_order, "field 'rb_all_order'");
    target.rb_all_order = finder.castView(view, R.id.rb_all_order, "field 'rb_all_order'");
    view = finder.findRequiredView(source, R.id.rb_check_in_order, "field 'rb_check_in_order'");
    target.rb_check_in_order = finder.castView(view, R.id.rb_check_in_order, "field 'rb_check_in_order'");
    view = finder.findRequiredView(source, R.id.rb_cancel_order, "field 'rb_cancel_order'");
    target.rb_cancel_order = finder.castView(view, R.id.rb_cancel_order, "field 'rb_cancel_order'");
    view = finder.findRequiredView(source, R.id.rb_shopping_order, "field 'rb_shopping_order'");
    target.rb_shopping_order = finder.castView(view, R.id.rb_shopping_order, "field 'rb_shopping_order'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields that bind set.
    target.vp_order = null;
    target.rg_layout = null;
    target.rb_all_order = null;
    target.rb_check_in_order = null;
    target.rb_cancel_order = null;
    target.rb_shopping_order = null;
  }
}
