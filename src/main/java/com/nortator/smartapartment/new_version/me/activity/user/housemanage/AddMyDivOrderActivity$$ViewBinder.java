/*
 * Connects the seventeen view fields of AddMyDivOrderActivity to the views in its layout and later
 * releases them. bind looks up each id in source through the ButterKnife finder, casts the found
 * view to the field's declared type and stores it on the target. unbind sets the same seventeen
 * fields back to null. bind has to run before the activity touches any of these fields, and the
 * field lists here and in unbind must stay in step with the @Bind annotations on the activity.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * Generic over T so the same binder serves AddMyDivOrderActivity and any subclass of it; it
 * assigns the activity's fields directly, so those fields must not be private.
 */
public class AddMyDivOrderActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.AddMyDivOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_trans_type, "field 'txt_trans_type'");
    // castView converts the found view to the field's declared type and throws, with the same
    // field description, if the view is of an incompatible class.
    target.txt_trans_type = finder.castView(view, R.id.txt_trans_type, "field 'txt_trans_type'");
    view = finder.findRequiredView(source, R.id.txt_selected_in_time, "field 'txt_selected_in_time'");
    target.txt_selected_in_time = finder.castView(view, R.id.txt_selected_in_time, "field 'txt_selected_in_time'");
    view = finder.findRequiredView(source, R.id.txt_time_out, "field 'txt_time_out'");
    target.txt_time_out = finder.castView(view, R.id.txt_time_out, "field 'txt_time_out'");
    view = finder.findRequiredView(source, R.id.txt_rent_type, "field 'txt_rent_type'");
    target.txt_rent_type = finder.castView(view, R.id.txt_rent_type, "field 'txt_rent_type'");
    view = finder.findRequiredView(source, R.id.ed_renter_name, "field 'ed_renter_name'");
    target.ed_renter_name = finder.castView(view, R.id.ed_renter_name, "field 'ed_renter_name'");
    view = finder.findRequiredView(source, R.id.ed_renter_phone, "field 'ed_renter_phone'");
    target.ed_renter_phone = finder.castView(view, R.id.ed_renter_phone, "field 'ed_renter_phone'");
    view = finder.findRequiredView(source, R.id.ed_person, "field 'ed_person'");
    target.ed_person = finder.castView(view, R.id.ed_person, "field 'ed_person'");
    view = finder.findRequiredView(source, R.id.txt_province, "field 'txt_province'");
    target.txt_province = finder.castView(view, R.id.txt_province, "field 'txt_province'");
    view = finder.findRequiredView(source, R.id.txt_room_num, "field 'txt_room_num'");
    target.txt_room_num = finder.castView(view, R.id.txt_room_num, "field 'txt_room_num'");
    view = finder.findRequiredView(source, R.id.txt_room_detail_name, "field 'txt_room_detail_name'");
    target.txt_room_detail_name = finder.castView(view, R.id.txt_room_detail_name, "field 'txt_room_detail_name'");
    view = finder.findRequiredView(source, R.id.txt_house_detail_address, "field 'txt_house_detail_address'");
    target.txt_house_detail_address = finder.castView(view, R.id.txt_house_detail_address, "field 'txt_house_detail_address'");
    view = finder.findRequiredView(source, R.id.ed_guanjia_name, "field 'ed_guanjia_name'");
    target.ed_guanjia_name = finder.castView(view, R.id.ed_guanjia_name, "field 'ed_guanjia_name'");
    view = finder.findRequiredView(source, R.id.ed_guanjia_phone, "field 'ed_guanjia_phone'");
    target.ed_guanjia_phone = finder.castView(view, R.id.ed_guanjia_phone, "field 'ed_guanjia_phone'");
    view = finder.findRequiredView(source, R.id.ed_cleaner_name, "field 'ed_cleaner_name'");
    target.ed_cleaner_name = finder.castView(view, R.id.ed_cleaner_name, "field 'ed_cleaner_name'");
    view = finder.findRequiredView(source, R.id.ed_cleaner_phone, "field 'ed_cleaner_phone'");
    target.ed_cleaner_phone = finder.castView(view, R.id.ed_cleaner_phone, "field 'ed_cleaner_phone'");
    view = finder.findRequiredView(source, R.id.cb_is_check, "field 'cb_is_check'");
    target.cb_is_check = finder.castView(view, R.id.cb_is_check, "field 'cb_is_check'");
    // rg_in_type is bound last, and the activity attaches its check listener only after bind has
    // returned.
    view = finder.findRequiredView(source, R.id.rg_in_type, "field 'rg_in_type'");
    target.rg_in_type = finder.castView(view, R.id.rg_in_type, "field 'rg_in_type'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference drops the target's hold on the views; any later use of these fields
    // before another bind dereferences null.
    target.txt_trans_type = null;
    target.txt_selected_in_time = null;
    target.txt_time_out = null;
    target.txt_rent_type = null;
    target.ed_renter_name = null;
    target.ed_renter_phone = null;
    target.ed_person = null;
    target.txt_province = null;
    target.txt_room_num = null;
    target.txt_room_detail_name = null;
    target.txt_house_detail_address = null;
    target.ed_guanjia_name = null;
    target.ed_guanjia_phone = null;
    target.ed_cleaner_name = null;
    target.ed_cleaner_phone = null;
    target.cb_is_check = null;
    target.rg_in_type = null;
  }
}
