/*
 * Fills the RentOrderDetailActivity view fields from its inflated layout and clears them again.
 * ButterKnife locates a class named after the activity with the $$ViewBinder suffix and calls bind
 * once the content view is set. bind looks up each layout id on the source and assigns the result
 * to the matching field on the target. unbind resets the same fields to null. The fields bound
 * here must match the @Bind fields declared in the activity, one to one.
 */
package com.nortator.smartapartment.new_version.me.activity.rental;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * The type bound T accepts RentOrderDetailActivity or any subclass, so a subclass reuses this
 * binder for the inherited fields.
 */
public class RentOrderDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, so a removed or
    // renamed id in the layout shows up at once rather than as a later null field.
    view = finder.findRequiredView(source, R.id.cti_img, "field 'cti_img'");
    // castView converts the found View to the field's declared type, here CircleTextImageView, and
    // fails if the layout element is of a different class.
    target.cti_img = finder.castView(view, R.id.cti_img, "field 'cti_img'");
    view = finder.findRequiredView(source, R.id.txt_house_manager, "field 'txt_house_manager'");
    target.txt_house_manager = finder.castView(view, R.id.txt_house_manager, "field 'txt_house_manager'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
    view = finder.findRequiredView(source, R.id.txt_room_num, "field 'txt_room_num'");
    target.txt_room_num = finder.castView(view, R.id.txt_room_num, "field 'txt_room_num'");
    view = finder.findRequiredView(source, R.id.txt_begin_time, "field 'txt_begin_time'");
    target.txt_begin_time = finder.castView(view, R.id.txt_begin_time, "field 'txt_begin_time'");
    view = finder.findRequiredView(source, R.id.txt_end_time, "field 'txt_end_time'");
    target.txt_end_time = finder.castView(view, R.id.txt_end_time, "field 'txt_end_time'");
    view = finder.findRequiredView(source, R.id.txt_reserve_type, "field 'txt_reserve_type'");
    target.txt_reserve_type = finder.castView(view, R.id.txt_reserve_type, "field 'txt_reserve_type'");
    view = finder.findRequiredView(source, R.id.img_rental_type, "field 'img_rental_type'");
    target.img_rental_type = finder.castView(view, R.id.img_rental_type, "field 'img_rental_type'");
    view = finder.findRequiredView(source, R.id.lv_month_charge, "field 'lv_month_charge'");
    target.lv_month_charge = finder.castView(view, R.id.lv_month_charge, "field 'lv_month_charge'");
    view = finder.findRequiredView(source, R.id.txt_rent_money, "field 'txt_rent_money'");
    target.txt_rent_money = finder.castView(view, R.id.txt_rent_money, "field 'txt_rent_money'");
    view = finder.findRequiredView(source, R.id.txt_cash_pledge, "field 'txt_cash_pledge'");
    target.txt_cash_pledge = finder.castView(view, R.id.txt_cash_pledge, "field 'txt_cash_pledge'");
    view = finder.findRequiredView(source, R.id.txt_reserve_man, "field 'txt_reserve_man'");
    target.txt_reserve_man = finder.castView(view, R.id.txt_reserve_man, "field 'txt_reserve_man'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'");
    target.txt_phone = finder.castView(view, R.id.txt_phone, "field 'txt_phone'");
    view = finder.findRequiredView(source, R.id.txt_order_id, "field 'txt_order_id'");
    target.txt_order_id = finder.castView(view, R.id.txt_order_id, "field 'txt_order_id'");
    view = finder.findRequiredView(source, R.id.txt_order_time, "field 'txt_order_time'");
    target.txt_order_time = finder.castView(view, R.id.txt_order_time, "field 'txt_order_time'");
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txt_location'");
    target.txt_location = finder.castView(view, R.id.txt_location, "field 'txt_location'");
    view = finder.findRequiredView(source, R.id.img_house, "field 'img_house'");
    target.img_house = finder.castView(view, R.id.img_house, "field 'img_house'");
    view = finder.findRequiredView(source, R.id.bt_left, "field 'bt_left'");
    target.bt_left = finder.castView(view, R.id.bt_left, "field 'bt_left'");
    view = finder.findRequiredView(source, R.id.bt_right, "field 'bt_right'");
    target.bt_right = finder.castView(view, R.id.bt_right, "field 'bt_right'");
    view = finder.findRequiredView(source, R.id.bt_center, "field 'bt_center'");
    target.bt_center = finder.castView(view, R.id.bt_center, "field 'bt_center'");
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'ly_bottom'");
    target.ly_bottom = finder.castView(view, R.id.ly_bottom, "field 'ly_bottom'");
    view = finder.findRequiredView(source, R.id.txt_show_more, "field 'txt_show_more'");
    target.txt_show_more = finder.castView(view, R.id.txt_show_more, "field 'txt_show_more'");
    view = finder.findRequiredView(source, R.id.txt_resion, "field 'txt_resion'");
    target.txt_resion = finder.castView(view, R.id.txt_resion, "field 'txt_resion'");
    // The last binding. Any new @Bind field in the activity needs a matching pair of lines here
    // and a matching reset in unbind.
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
  }

  @Override
  public void unbind(T target) {
    // The resets follow the same order as the bindings in bind. Keeping the two lists in step
    // makes a missing field easy to spot.
    target.cti_img = null;
    target.txt_house_manager = null;
    target.txt_title = null;
    target.txt_status = null;
    target.txt_room_num = null;
    target.txt_begin_time = null;
    target.txt_end_time = null;
    target.txt_reserve_type = null;
    target.img_rental_type = null;
    target.lv_month_charge = null;
    target.txt_rent_money = null;
    target.txt_cash_pledge = null;
    target.txt_reserve_man = null;
    target.txt_phone = null;
    target.txt_order_id = null;
    target.txt_order_time = null;
    target.txt_location = null;
    target.img_house = null;
    target.bt_left = null;
    target.bt_right = null;
    target.bt_center = null;
    target.ly_bottom = null;
    target.txt_show_more = null;
    target.txt_resion = null;
    target.textView5 = null;
  }
}
