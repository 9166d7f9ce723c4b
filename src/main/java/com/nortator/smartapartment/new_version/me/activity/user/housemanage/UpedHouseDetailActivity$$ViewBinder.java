/*
 * Wires the layout's views into the fields of UpedHouseDetailActivity and sends clicks on four of
 * them to its LayoutClick method. The activity calls ButterKnife.bind(this) in onCreate, which
 * runs bind, and unbind clears every field again. Each view is looked up as required, so a layout
 * missing any of these ids fails during bind instead of leaving a null field.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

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

public class UpedHouseDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpedHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView fetches the view by id, then castView
   * checks it against the field's type. The quoted text names the field, and any handler, in the
   * error raised when either step fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_house_page, "field 'vp_house_page'");
    target.vp_house_page = (ViewPager) finder.castView(view, R.id.vp_house_page, "field 'vp_house_page'");
    view = (View) finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = (RadioGroup) finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = (View) finder.findRequiredView(source, R.id.rb_house_resource, "field 'rb_house_resource'");
    target.rb_house_resource = (RadioButton) finder.castView(view, R.id.rb_house_resource, "field 'rb_house_resource'");
    view = (View) finder.findRequiredView(source, R.id.rb_rental_house_detail, "field 'rb_rental_house_detail'");
    target.rb_rental_house_detail = (RadioButton) finder.castView(view, R.id.rb_rental_house_detail, "field 'rb_rental_house_detail'");
    view = (View) finder.findRequiredView(source, R.id.rb_rental_house_comment, "field 'rb_rental_house_comment'");
    target.rb_rental_house_comment = (RadioButton) finder.castView(view, R.id.rb_rental_house_comment, "field 'rb_rental_house_comment'");
    // bt_right keeps this listener only when the activity's initButtonData gives it no handler of
    // its own, which happens for statuses 0 and 4. Its clicks then reach LayoutClick, which has no
    // case for this id.
    view = (View) finder.findRequiredView(source, R.id.bt_right, "field 'bt_right' and method 'LayoutClick'");
    target.bt_right = (Button) finder.castView(view, R.id.bt_right, "field 'bt_right'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it. It then forwards the clicked view to LayoutClick, which switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_left, "field 'bt_left' and method 'LayoutClick'");
    target.bt_left = (Button) finder.castView(view, R.id.bt_left, "field 'bt_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'LayoutClick'");
    target.imgback = (ImageView) finder.castView(view, R.id.imgback, "field 'imgback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    // initButtonData always replaces this listener on bt_lock with a bind-lock or change-lock
    // handler. As a result, LayoutClick never receives bt_lock clicks once onCreate has finished.
    view = (View) finder.findRequiredView(source, R.id.bt_lock, "field 'bt_lock' and method 'LayoutClick'");
    target.bt_lock = (Button) finder.castView(view, R.id.bt_lock, "field 'bt_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    target.rl_bottom_layout = (LinearLayout) finder.castView(view, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    view = (View) finder.findRequiredView(source, R.id.rb_lock, "field 'rb_lock'");
    target.rb_lock = (RadioButton) finder.castView(view, R.id.rb_lock, "field 'rb_lock'");
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on the views and still
   * capture the target.
   */
  @Override
  public void unbind(T target) {
    target.vp_house_page = null;
    target.rg_layout = null;
    target.rb_house_resource = null;
    target.rb_rental_house_detail = null;
    target.rb_rental_house_comment = null;
    target.bt_right = null;
    target.bt_left = null;
    target.imgback = null;
    target.bt_lock = null;
    target.rl_bottom_layout = null;
    target.rb_lock = null;
  }
}
