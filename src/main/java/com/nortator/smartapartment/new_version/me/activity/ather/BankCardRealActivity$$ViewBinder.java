/*
 * Binds seven views of a BankCardRealActivity layout into its fields, and clears them again. For
 * each field, bind looks the view up by id in source and casts it to the field's type. unbind sets
 * the same fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BankCardRealActivity$$ViewBinder<T extends BankCardRealActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView finds the view by id, and castView converts it to
   * the field's declared type. The quoted description names the field in ButterKnife's error if
   * the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ed_bank_card_phone, "field 'ed_bank_card_phone'");
    target.ed_bank_card_phone = finder.castView(view, R.id.ed_bank_card_phone, "field 'ed_bank_card_phone'");
    view = finder.findRequiredView(source, R.id.cardnumber, "field 'cardnumber'");
    target.cardnumber = finder.castView(view, R.id.cardnumber, "field 'cardnumber'");
    view = finder.findRequiredView(source, R.id.card_from_first_name, "field 'card_from_first_name'");
    target.card_from_first_name = finder.castView(view, R.id.card_from_first_name, "field 'card_from_first_name'");
    view = finder.findRequiredView(source, R.id.card_second_name, "field 'card_second_name'");
    target.card_second_name = finder.castView(view, R.id.card_second_name, "field 'card_second_name'");
    view = finder.findRequiredView(source, R.id.ed_id_num, "field 'ed_id_num'");
    target.ed_id_num = finder.castView(view, R.id.ed_id_num, "field 'ed_id_num'");
  }

  /**
   * Nulls every field that bind set, so the target holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnGetCode = null;
    target.ed_code = null;
    target.ed_bank_card_phone = null;
    target.cardnumber = null;
    target.card_from_first_name = null;
    target.card_second_name = null;
    target.ed_id_num = null;
  }
}
