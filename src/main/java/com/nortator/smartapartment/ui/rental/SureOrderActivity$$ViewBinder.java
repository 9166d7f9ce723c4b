/*
 * Connects SureOrderActivity's annotated fields and its click handler to the views of the inflated
 * layout, and later detaches them. bind looks up each view by resource id in the given source,
 * casts it to the field's type and assigns it. For six ids it also installs a click listener, and
 * every one of those listeners forwards to the same LayoutClick method, which branches on the view
 * id. unbind is meant to follow bind and clears the field references bind set; the click listeners
 * stay attached to the views.
 */
package com.nortator.smartapartment.ui.rental;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

/**
 * The type bound lets the binder serve SureOrderActivity or a subclass, writing the target's
 * package-visible fields directly.
 */
public class SureOrderActivity$$ViewBinder<T extends SureOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up in source. Each findRequiredView call fails with an
   * error that includes the quoted description when the id is absent, so every id listed here must
   * exist in the layout.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    // castView converts the found view to the declared field type; a view of the wrong class makes
    // binding fail, and the failure message uses the same description.
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.house_title, "field 'tvhouseTitle'");
    target.tvhouseTitle = finder.castView(view, R.id.house_title, "field 'tvhouseTitle'");
    view = finder.findRequiredView(source, R.id.roomId, "field 'tvRoomId'");
    target.tvRoomId = finder.castView(view, R.id.roomId, "field 'tvRoomId'");
    view = finder.findRequiredView(source, R.id.room_type, "field 'tvRoomType'");
    target.tvRoomType = finder.castView(view, R.id.room_type, "field 'tvRoomType'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'tvTextTime'");
    target.tvTextTime = finder.castView(view, R.id.text_time, "field 'tvTextTime'");
    view = finder.findRequiredView(source, R.id.tv_person_msg, "field 'tvPersonMsg'");
    target.tvPersonMsg = finder.castView(view, R.id.tv_person_msg, "field 'tvPersonMsg'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.logo, "field 'ImageLogo'");
    target.ImageLogo = finder.castView(view, R.id.logo, "field 'ImageLogo'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.txt_first_money, "field 'txt_first_money'");
    target.txt_first_money = finder.castView(view, R.id.txt_first_money, "field 'txt_first_money'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    // txt_money_detail is both a bound field and a click source, so its description names both
    // roles for error messages.
    view = finder.findRequiredView(source, R.id.txt_money_detail, "field 'txt_money_detail' and method 'LayoutClick'");
    target.txt_money_detail = finder.castView(view, R.id.txt_money_detail, "field 'txt_money_detail'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches
    // LayoutClick once; the actual handling is in LayoutClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    // The remaining five ids are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_time, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_room_detail, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_person, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields assigned in bind so the views can be released while the
   * target lives on; click listeners are not removed here.
   */
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.tvhouseTitle = null;
    target.tvRoomId = null;
    target.tvRoomType = null;
    target.tvTextTime = null;
    target.tvPersonMsg = null;
    target.tvRealName = null;
    target.tvPhone = null;
    target.tvMoney = null;
    target.tvDeposit = null;
    target.ImageLogo = null;
    target.textView5 = null;
    target.txt_first_money = null;
    target.bottom_layout = null;
    target.txt_money_detail = null;
  }
}
