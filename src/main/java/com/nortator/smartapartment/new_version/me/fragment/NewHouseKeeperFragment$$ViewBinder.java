/*
 * Copies the views of a NewHouseKeeperFragment layout into the fragment's fields and clears them
 * again. bind looks each view up by id in the given source, casts it to the field's declared type
 * and stores it on the target; unbind sets the same 21 fields back to null. A fragment field bound
 * here must also be cleared in unbind, and both lists must match the fields marked @Bind in the
 * fragment.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * The fields are package-private in the fragment, so this binder must stay in the same package to
 * assign them directly.
 */
public class NewHouseKeeperFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.fragment.NewHouseKeeperFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is cast and stored before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is absent from
    // source, so a layout without any of these ids cannot bind at all.
    view = finder.findRequiredView(source, R.id.txt_my_house, "field 'txt_my_house'");
    target.txt_my_house = finder.castView(view, R.id.txt_my_house, "field 'txt_my_house'");
    view = finder.findRequiredView(source, R.id.txt_my_rent, "field 'txt_my_rent'");
    target.txt_my_rent = finder.castView(view, R.id.txt_my_rent, "field 'txt_my_rent'");
    view = finder.findRequiredView(source, R.id.txt_house_manager, "field 'txt_house_manager'");
    target.txt_house_manager = finder.castView(view, R.id.txt_house_manager, "field 'txt_house_manager'");
    view = finder.findRequiredView(source, R.id.txt_my_order, "field 'txt_my_order'");
    target.txt_my_order = finder.castView(view, R.id.txt_my_order, "field 'txt_my_order'");
    view = finder.findRequiredView(source, R.id.txt_to_audit, "field 'txt_to_audit'");
    target.txt_to_audit = finder.castView(view, R.id.txt_to_audit, "field 'txt_to_audit'");
    view = finder.findRequiredView(source, R.id.txt_device, "field 'txt_device'");
    target.txt_device = finder.castView(view, R.id.txt_device, "field 'txt_device'");
    view = finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'");
    target.txt_mes = finder.castView(view, R.id.txt_mes, "field 'txt_mes'");
    // castView casts to the field's declared type, so these two ids must resolve to LinearLayout
    // views or the bind fails.
    view = finder.findRequiredView(source, R.id.ly_rent, "field 'ly_rent'");
    target.ly_rent = finder.castView(view, R.id.ly_rent, "field 'ly_rent'");
    view = finder.findRequiredView(source, R.id.ly_house_manager, "field 'ly_house_manager'");
    target.ly_house_manager = finder.castView(view, R.id.ly_house_manager, "field 'ly_house_manager'");
    // This id must be a ViewFlow, because the fragment calls its banner and timer methods
    // directly.
    view = finder.findRequiredView(source, R.id.viewflow, "field 'viewflow'");
    target.viewflow = finder.castView(view, R.id.viewflow, "field 'viewflow'");
    view = finder.findRequiredView(source, R.id.index_layout, "field 'index_layout'");
    target.index_layout = finder.castView(view, R.id.index_layout, "field 'index_layout'");
    // rl_login_layout and index_layout are the two alternating screens that the fragment toggles
    // between.
    view = finder.findRequiredView(source, R.id.rl_login_layout, "field 'rl_login_layout'");
    target.rl_login_layout = finder.castView(view, R.id.rl_login_layout, "field 'rl_login_layout'");
    view = finder.findRequiredView(source, R.id.ly_shouquan, "field 'ly_shouquan'");
    target.ly_shouquan = finder.castView(view, R.id.ly_shouquan, "field 'ly_shouquan'");
    view = finder.findRequiredView(source, R.id.txt_rent_myrent, "field 'txt_rent_myrent'");
    target.txt_rent_myrent = finder.castView(view, R.id.txt_rent_myrent, "field 'txt_rent_myrent'");
    view = finder.findRequiredView(source, R.id.txt_my_rent_mes, "field 'txt_my_rent_mes'");
    target.txt_my_rent_mes = finder.castView(view, R.id.txt_my_rent_mes, "field 'txt_my_rent_mes'");
    view = finder.findRequiredView(source, R.id.txt_my_house3, "field 'txt_my_house3'");
    target.txt_my_house3 = finder.castView(view, R.id.txt_my_house3, "field 'txt_my_house3'");
    view = finder.findRequiredView(source, R.id.txt_myrent_3, "field 'txt_myrent_3'");
    target.txt_myrent_3 = finder.castView(view, R.id.txt_myrent_3, "field 'txt_myrent_3'");
    view = finder.findRequiredView(source, R.id.txt_mes3, "field 'txt_mes3'");
    target.txt_mes3 = finder.castView(view, R.id.txt_mes3, "field 'txt_mes3'");
    view = finder.findRequiredView(source, R.id.txt_door_device, "field 'txt_door_device'");
    target.txt_door_device = finder.castView(view, R.id.txt_door_device, "field 'txt_door_device'");
    view = finder.findRequiredView(source, R.id.txt_rent_door_device, "field 'txt_rent_door_device'");
    target.txt_rent_door_device = finder.castView(view, R.id.txt_rent_door_device, "field 'txt_rent_door_device'");
    // The three door-device entries belong to the three status panels, which is why three separate
    // ids are needed for one destination.
    view = finder.findRequiredView(source, R.id.txt_shouquan_door_device, "field 'txt_shouquan_door_device'");
    target.txt_shouquan_door_device = finder.castView(view, R.id.txt_shouquan_door_device, "field 'txt_shouquan_door_device'");
  }

  /**
   * Clears every field set in bind, so the fragment keeps no references to views from a layout
   * that is gone.
   */
  @Override
  public void unbind(T target) {
    // Order does not matter here; each assignment is independent, but a field left out would
    // outlive its view.
    target.txt_my_house = null;
    target.txt_my_rent = null;
    target.txt_house_manager = null;
    target.txt_my_order = null;
    target.txt_to_audit = null;
    target.txt_device = null;
    target.txt_mes = null;
    target.ly_rent = null;
    target.ly_house_manager = null;
    target.viewflow = null;
    target.index_layout = null;
    target.rl_login_layout = null;
    target.ly_shouquan = null;
    target.txt_rent_myrent = null;
    target.txt_my_rent_mes = null;
    target.txt_my_house3 = null;
    target.txt_myrent_3 = null;
    target.txt_mes3 = null;
    target.txt_door_device = null;
    target.txt_rent_door_device = null;
    target.txt_shouquan_door_device = null;
  }
}
