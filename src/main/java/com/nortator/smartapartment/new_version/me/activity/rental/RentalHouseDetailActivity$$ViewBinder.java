/*
 * Connects RentalHouseDetailActivity's view fields to the views in its layout, and sends taps on
 * three of those views to its LayoutClick method. bind looks up each id in source through the
 * Finder and casts the view into the matching target field. For bt_reserve, bt_call_house_manager
 * and imgback it also installs a DebouncingOnClickListener that passes the tapped view on. unbind
 * sets every field back to null. bind must run before any of these fields is read.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class RentalHouseDetailActivity$$ViewBinder<T extends RentalHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // missing from source, so a renamed or removed id shows up at bind time rather than as a null
    // field later.
    view = finder.findRequiredView(source, R.id.vp_house_page, "field 'vp_house_page'");
    target.vp_house_page = finder.castView(view, R.id.vp_house_page, "field 'vp_house_page'");
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_house_resource, "field 'rb_house_resource'");
    target.rb_house_resource = finder.castView(view, R.id.rb_house_resource, "field 'rb_house_resource'");
    view = finder.findRequiredView(source, R.id.rb_rental_house_detail, "field 'rb_rental_house_detail'");
    target.rb_rental_house_detail = finder.castView(view, R.id.rb_rental_house_detail, "field 'rb_rental_house_detail'");
    view = finder.findRequiredView(source, R.id.rb_rental_house_comment, "field 'rb_rental_house_comment'");
    target.rb_rental_house_comment = finder.castView(view, R.id.rb_rental_house_comment, "field 'rb_rental_house_comment'");
    // The description names both the field and the method because this one view is stored in
    // bt_reserve and also gets the click listener attached below.
    view = finder.findRequiredView(source, R.id.bt_reserve, "field 'bt_reserve' and method 'LayoutClick'");
    target.bt_reserve = finder.castView(view, R.id.bt_reserve, "field 'bt_reserve'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a fast
    // double tap on reserve calls LayoutClick once rather than starting two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same method with the tapped view, and LayoutClick tells
          // them apart by its id.
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_call_house_manager, "field 'bt_call_house_manager' and method 'LayoutClick'");
    target.bt_call_house_manager = finder.castView(view, R.id.bt_call_house_manager, "field 'bt_call_house_manager'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'LayoutClick'");
    target.imgback = finder.castView(view, R.id.imgback, "field 'imgback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    // rl_bottom_layout and img_share are bound only for field access; no click listener is
    // attached to either of them here.
    view = finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    target.rl_bottom_layout = finder.castView(view, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    view = finder.findRequiredView(source, R.id.img_share, "field 'img_share'");
    target.img_share = finder.castView(view, R.id.img_share, "field 'img_share'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind set, so the target no longer holds views after unbind.
    target.vp_house_page = null;
    target.rg_layout = null;
    target.rb_house_resource = null;
    target.rb_rental_house_detail = null;
    target.rb_rental_house_comment = null;
    target.bt_reserve = null;
    target.bt_call_house_manager = null;
    target.imgback = null;
    target.rl_bottom_layout = null;
    target.img_share = null;
  }
}
