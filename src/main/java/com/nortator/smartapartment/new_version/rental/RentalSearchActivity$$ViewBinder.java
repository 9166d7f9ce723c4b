/*
 * Wires the views of an inflated RentalSearchActivity layout into the activity's annotated fields,
 * and clears them again. bind looks up each id in source through the ButterKnife Finder and
 * assigns the cast view to the matching field. unbind sets the same twelve fields back to null, so
 * the activity must not touch them after that.
 */
package com.nortator.smartapartment.new_version.rental;

import android.view.View;

import com.nortator.smartapartment.R;

public class RentalSearchActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.rental.RentalSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field when source lacks that id,
   * so binding stops at the first absent id. castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_rental_list, "field 'lv_rental_list'");
    target.lv_rental_list = finder.castView(view, R.id.lv_rental_list, "field 'lv_rental_list'");
    view = finder.findRequiredView(source, R.id.condition_layout, "field 'condition_layout'");
    target.condition_layout = finder.castView(view, R.id.condition_layout, "field 'condition_layout'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txt_city'");
    target.txt_city = finder.castView(view, R.id.txt_city, "field 'txt_city'");
    view = finder.findRequiredView(source, R.id.ed_address, "field 'ed_address'");
    target.ed_address = finder.castView(view, R.id.ed_address, "field 'ed_address'");
    view = finder.findRequiredView(source, R.id.txt_time_in, "field 'txt_time_in'");
    target.txt_time_in = finder.castView(view, R.id.txt_time_in, "field 'txt_time_in'");
    view = finder.findRequiredView(source, R.id.txt_time_out, "field 'txt_time_out'");
    target.txt_time_out = finder.castView(view, R.id.txt_time_out, "field 'txt_time_out'");
    view = finder.findRequiredView(source, R.id.rental_in, "field 'rental_in'");
    target.rental_in = finder.castView(view, R.id.rental_in, "field 'rental_in'");
    view = finder.findRequiredView(source, R.id.my_near, "field 'my_near'");
    target.my_near = finder.castView(view, R.id.my_near, "field 'my_near'");
    view = finder.findRequiredView(source, R.id.screen, "field 'screen'");
    target.screen = finder.castView(view, R.id.screen, "field 'screen'");
    // The id and the field name differ here: id_viewpager goes to pager, and below, map goes to
    // mMap. The quoted string uses the field name, so error messages point at the field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.id_viewpager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.map_layout, "field 'map_layout'");
    target.map_layout = finder.castView(view, R.id.map_layout, "field 'map_layout'");
  }

  /**
   * Dropping the references lets the bound views be released with their layout. Any use of these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.lv_rental_list = null;
    target.condition_layout = null;
    target.txt_city = null;
    target.ed_address = null;
    target.txt_time_in = null;
    target.txt_time_out = null;
    target.rental_in = null;
    target.my_near = null;
    target.screen = null;
    target.pager = null;
    target.mMap = null;
    target.map_layout = null;
  }
}
