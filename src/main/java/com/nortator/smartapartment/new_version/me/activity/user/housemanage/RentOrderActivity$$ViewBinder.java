/*
 * Wires RentOrderActivity's five view fields to their layout ids when bind runs, and clears them
 * in unbind. The fields are the order pager, the tab radio group and its three radio buttons. Each
 * lookup pairs findRequiredView with castView, and the quoted field name goes into the error
 * message if the id is absent or of the wrong type.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentOrderActivity$$ViewBinder<T extends RentOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails at once when the layout lacks vp_order, instead of leaving a null
    // for later code to trip on.
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vp_order'");
    target.vp_order = finder.castView(view, R.id.vp_order, "field 'vp_order'");
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_all_order, "field 'rb_all_order'");
    target.rb_all_order = finder.castView(view, R.id.rb_all_order, "field 'rb_all_order'");
    view = finder.findRequiredView(source, R.id.rb_check_in_order, "field 'rb_check_in_order'");
    target.rb_check_in_order = finder.castView(view, R.id.rb_check_in_order, "field 'rb_check_in_order'");
    view = finder.findRequiredView(source, R.id.rb_finish_order, "field 'rb_finish_order'");
    target.rb_finish_order = finder.castView(view, R.id.rb_finish_order, "field 'rb_finish_order'");
  }

  /**
   * Nulling every field releases the activity's references to its views once binding is undone.
   */
  @Override
  public void unbind(T target) {
    target.vp_order = null;
    target.rg_layout = null;
    target.rb_all_order = null;
    target.rb_check_in_order = null;
    target.rb_finish_order = null;
  }
}
