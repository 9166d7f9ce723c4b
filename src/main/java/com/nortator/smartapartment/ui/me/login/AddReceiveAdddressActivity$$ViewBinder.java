/*
 * Connects the address form screen to its layout. bind looks up each view by id in the given
 * source and casts it into the matching field of the target. It attaches a debounced click handler
 * that forwards to LayoutClick on three views, and unbind clears the same fields. bind must run
 * after the layout is set, because every lookup is required.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class AddReceiveAdddressActivity$$ViewBinder<T extends AddReceiveAdddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception naming the quoted field or method when the id is
   * absent from source, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    // The province view is both stored in a field and given a click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince' and method 'LayoutClick'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // LayoutClick, which tells the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'LayoutClick'");
    target.btnAddAddress = finder.castView(view, R.id.btn_add_address, "field 'btnAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_road, "field 'ed_road'");
    target.ed_road = finder.castView(view, R.id.ed_road, "field 'ed_road'");
    view = finder.findRequiredView(source, R.id.ed_build_name, "field 'ed_build_name'");
    target.ed_build_name = finder.castView(view, R.id.ed_build_name, "field 'ed_build_name'");
    view = finder.findRequiredView(source, R.id.ed_num, "field 'ed_num'");
    target.ed_num = finder.castView(view, R.id.ed_num, "field 'ed_num'");
    view = finder.findRequiredView(source, R.id.ed_unit, "field 'ed_unit'");
    target.ed_unit = finder.castView(view, R.id.ed_unit, "field 'ed_unit'");
    view = finder.findRequiredView(source, R.id.ed_room_num, "field 'ed_room_num'");
    target.ed_room_num = finder.castView(view, R.id.ed_room_num, "field 'ed_room_num'");
    view = finder.findRequiredView(source, R.id.ed_housing_estate, "field 'ed_housing_estate'");
    target.ed_housing_estate = finder.castView(view, R.id.ed_housing_estate, "field 'ed_housing_estate'");
    view = finder.findRequiredView(source, R.id.txt_address_detail, "field 'txt_address_detail'");
    target.txt_address_detail = finder.castView(view, R.id.txt_address_detail, "field 'txt_address_detail'");
    // The back image is bound only for its click, and no field keeps it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
  }

  /**
   * Clears only the thirteen stored fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgMessage = null;
    target.edName = null;
    target.edPhone = null;
    target.mProvince = null;
    target.btnAddAddress = null;
    target.ed_road = null;
    target.ed_build_name = null;
    target.ed_num = null;
    target.ed_unit = null;
    target.ed_room_num = null;
    target.ed_housing_estate = null;
    target.txt_address_detail = null;
  }
}
