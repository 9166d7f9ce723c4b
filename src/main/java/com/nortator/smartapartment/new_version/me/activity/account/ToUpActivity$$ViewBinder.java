/*
 * Connects ToUpActivity's card logo, card name, card number and amount field to views found by id,
 * and clears all four on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ToUpActivity$$ViewBinder<T extends ToUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes bind fail if any of the four ids is missing. castView converts each
   * found view to its field's type, such as ImageView or EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_card, "field 'img_card'");
    target.img_card = finder.castView(view, R.id.img_card, "field 'img_card'");
    view = finder.findRequiredView(source, R.id.txt_card_name, "field 'txt_card_name'");
    target.txt_card_name = finder.castView(view, R.id.txt_card_name, "field 'txt_card_name'");
    view = finder.findRequiredView(source, R.id.txt_card_num, "field 'txt_card_num'");
    target.txt_card_num = finder.castView(view, R.id.txt_card_num, "field 'txt_card_num'");
    view = finder.findRequiredView(source, R.id.et_up_money, "field 'et_up_money'");
    target.et_up_money = finder.castView(view, R.id.et_up_money, "field 'et_up_money'");
  }

  @Override public void unbind(T target) {
    target.img_card = null;
    target.txt_card_name = null;
    target.txt_card_num = null;
    target.et_up_money = null;
  }
}
