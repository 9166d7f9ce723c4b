/*
 * Generated binder that connects each view field of an AddBankActivity to the view with the
 * matching layout id, and later releases those references. bind runs once the layout is set
 * (ButterKnife.bind in onCreate) and fills all eleven fields. unbind nulls the same eleven fields,
 * so the activity no longer refers to the views. Because of the generic bound, the same binder
 * also serves subclasses of the activity.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AddBankActivity$$ViewBinder<T extends AddBankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view in source by id, then casts it to the field's declared type.
   * If the layout lacks the id, the lookup fails with the quoted field description. The single
   * view local is reused for every field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardnumber, "field 'cardnumber'");
    target.cardnumber = finder.castView(view, R.id.cardnumber, "field 'cardnumber'");
    view = finder.findRequiredView(source, R.id.txt_card_from, "field 'txt_card_from'");
    target.txt_card_from = finder.castView(view, R.id.txt_card_from, "field 'txt_card_from'");
    view = finder.findRequiredView(source, R.id.ed_cardholder_name, "field 'ed_cardholder_name'");
    target.ed_cardholder_name = finder.castView(view, R.id.ed_cardholder_name, "field 'ed_cardholder_name'");
    view = finder.findRequiredView(source, R.id.ed_id_card_num, "field 'ed_id_card_num'");
    target.ed_id_card_num = finder.castView(view, R.id.ed_id_card_num, "field 'ed_id_card_num'");
    view = finder.findRequiredView(source, R.id.ed_card_phone, "field 'ed_card_phone'");
    target.ed_card_phone = finder.castView(view, R.id.ed_card_phone, "field 'ed_card_phone'");
    view = finder.findRequiredView(source, R.id.ed_provice, "field 'ed_provice'");
    target.ed_provice = finder.castView(view, R.id.ed_provice, "field 'ed_provice'");
    view = finder.findRequiredView(source, R.id.ed_city, "field 'ed_city'");
    target.ed_city = finder.castView(view, R.id.ed_city, "field 'ed_city'");
    view = finder.findRequiredView(source, R.id.ed_hot_text, "field 'ed_hot_text'");
    target.ed_hot_text = finder.castView(view, R.id.ed_hot_text, "field 'ed_hot_text'");
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cb_select'");
    target.cb_select = finder.castView(view, R.id.cb_select, "field 'cb_select'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    // The description names btnGetCode, the Java field, not the id btn_get_code, because the
    // messages refer to the field being bound.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
  }

  /**
   * Clears exactly the fields that bind sets. After this, the activity reads null from any of
   * them.
   */
  @Override public void unbind(T target) {
    target.cardnumber = null;
    target.txt_card_from = null;
    target.ed_cardholder_name = null;
    target.ed_id_card_num = null;
    target.ed_card_phone = null;
    target.ed_provice = null;
    target.ed_city = null;
    target.ed_hot_text = null;
    target.cb_select = null;
    target.ed_code = null;
    target.btnGetCode = null;
  }
}
