/*
 * Fills each view field of a LockOrderDetailActivity from its layout, and later clears those
 * fields. bind looks up every id through the ButterKnife Finder on the given source. It casts each
 * found view to the field's declared type and stores it on the target, and unbind sets the same
 * fields back to null. Both methods must list the same fields, so a view field added to the
 * activity needs a line in each. bind has to run after the layout is set and before any code reads
 * the fields.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * The type bound accepts LockOrderDetailActivity or any subclass, because only fields declared on
 * that class are touched. The fields are package-private, so this class must stay in the same
 * package to assign them.
 */
public class LockOrderDetailActivity$$ViewBinder<T extends LockOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is absent from the inflated layout, and castView throws if
    // the found view is not a TextView. The quoted field text goes into those error messages, so a
    // missing or wrongly typed view fails here at bind time instead of as a null dereference
    // later.
    target.txt_cancel_order = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cancel_order, "field 'txt_cancel_order'"), R.id.txt_cancel_order, "field 'txt_cancel_order'");
    target.txt_call_service = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_call_service, "field 'txt_call_service'"), R.id.txt_call_service, "field 'txt_call_service'");
    target.txt_affirm_goods = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_affirm_goods, "field 'txt_affirm_goods'"), R.id.txt_affirm_goods, "field 'txt_affirm_goods'");
    target.txt_to_pay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_to_pay, "field 'txt_to_pay'"), R.id.txt_to_pay, "field 'txt_to_pay'");
    target.txt_apply_refund = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_apply_refund, "field 'txt_apply_refund'"), R.id.txt_apply_refund, "field 'txt_apply_refund'");
    target.txt_search_logistic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_search_logistic, "field 'txt_search_logistic'"), R.id.txt_search_logistic, "field 'txt_search_logistic'");
    target.txt_supplement_setter_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_supplement_setter_info, "field 'txt_supplement_setter_info'"), R.id.txt_supplement_setter_info, "field 'txt_supplement_setter_info'");
    target.txt_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'"), R.id.txt_status, "field 'txt_status'");
    target.txt_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'"), R.id.txt_address, "field 'txt_address'");
    target.txt_lock_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_lock_type, "field 'txt_lock_type'"), R.id.txt_lock_type, "field 'txt_lock_type'");
    target.txt_order_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_order_type, "field 'txt_order_type'"), R.id.txt_order_type, "field 'txt_order_type'");
    target.txt_order_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_order_num, "field 'txt_order_num'"), R.id.txt_order_num, "field 'txt_order_num'");
    target.txt_create_order_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_create_order_time, "field 'txt_create_order_time'"), R.id.txt_create_order_time, "field 'txt_create_order_time'");
    target.txt_pay_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_pay_type, "field 'txt_pay_type'"), R.id.txt_pay_type, "field 'txt_pay_type'");
    target.txt_pay_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_pay_time, "field 'txt_pay_time'"), R.id.txt_pay_time, "field 'txt_pay_time'");
    target.txt_goods_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_goods_price, "field 'txt_goods_price'"), R.id.txt_goods_price, "field 'txt_goods_price'");
    target.txt_freight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_freight, "field 'txt_freight'"), R.id.txt_freight, "field 'txt_freight'");
    target.txt_all_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_all_money, "field 'txt_all_money'"), R.id.txt_all_money, "field 'txt_all_money'");
    target.txt_client_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_client_info, "field 'txt_client_info'"), R.id.txt_client_info, "field 'txt_client_info'");
    // These two containers are cast to LinearLayout, so their ids must name LinearLayout views (or
    // subclasses) in the layout, unlike the TextView ids around them.
    target.ly_setter_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_setter_info, "field 'ly_setter_info'"), R.id.ly_setter_info, "field 'ly_setter_info'");
    target.ly_logistic_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_logistic_info, "field 'ly_logistic_info'"), R.id.ly_logistic_info, "field 'ly_logistic_info'");
    target.txt_logistic_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_logistic_info, "field 'txt_logistic_info'"), R.id.txt_logistic_info, "field 'txt_logistic_info'");
    target.txt_logistic_first_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_logistic_first_info, "field 'txt_logistic_first_info'"), R.id.txt_logistic_first_info, "field 'txt_logistic_first_info'");
    target.txt_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
    target.txt_setter_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_setter_name, "field 'txt_setter_name'"), R.id.txt_setter_name, "field 'txt_setter_name'");
    target.txt_setter_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_setter_phone, "field 'txt_setter_phone'"), R.id.txt_setter_phone, "field 'txt_setter_phone'");
    target.txt_mes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'"), R.id.txt_mes, "field 'txt_mes'");
    target.txt_friend_to_join = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_friend_to_join, "field 'txt_friend_to_join'"), R.id.txt_friend_to_join, "field 'txt_friend_to_join'");
    // Lookups run in order and stop at the first failure, so fields before a failing id are
    // already assigned when the exception leaves bind.
    target.txt_can_set = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_can_set, "field 'txt_can_set'"), R.id.txt_can_set, "field 'txt_can_set'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; keep the two lists in step when views are added or removed.
    target.txt_cancel_order = null;
    target.txt_call_service = null;
    target.txt_affirm_goods = null;
    target.txt_to_pay = null;
    target.txt_apply_refund = null;
    target.txt_search_logistic = null;
    target.txt_supplement_setter_info = null;
    target.txt_status = null;
    target.txt_address = null;
    target.txt_lock_type = null;
    target.txt_order_type = null;
    target.txt_order_num = null;
    target.txt_create_order_time = null;
    target.txt_pay_type = null;
    target.txt_pay_time = null;
    target.txt_goods_price = null;
    target.txt_freight = null;
    target.txt_all_money = null;
    target.txt_client_info = null;
    target.ly_setter_info = null;
    target.ly_logistic_info = null;
    target.txt_logistic_info = null;
    target.txt_logistic_first_info = null;
    target.txt_time = null;
    target.txt_setter_name = null;
    target.txt_setter_phone = null;
    target.txt_mes = null;
    target.txt_friend_to_join = null;
    target.txt_can_set = null;
  }
}
