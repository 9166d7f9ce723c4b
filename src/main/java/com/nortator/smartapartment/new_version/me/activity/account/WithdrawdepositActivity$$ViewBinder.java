/*
 * Binds the seven views of the withdrawal screen to the activity's fields: the warning and limit
 * texts, the card logo, name and number, and the amount and bank-branch inputs. Each view is
 * looked up by id and cast to its field's type, and unbind sets every one of those fields back to
 * null.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class WithdrawdepositActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.account.WithdrawdepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field's description, so a view that is missing from the layout or has
    // the wrong type is reported by field name instead of only by id.
    view = finder.findRequiredView(source, R.id.txt_warning, "field 'txt_warning'");
    target.txt_warning = finder.castView(view, R.id.txt_warning, "field 'txt_warning'");
    view = finder.findRequiredView(source, R.id.img_card, "field 'img_card'");
    target.img_card = finder.castView(view, R.id.img_card, "field 'img_card'");
    view = finder.findRequiredView(source, R.id.txt_card_name, "field 'txt_card_name'");
    target.txt_card_name = finder.castView(view, R.id.txt_card_name, "field 'txt_card_name'");
    view = finder.findRequiredView(source, R.id.txt_card_num, "field 'txt_card_num'");
    target.txt_card_num = finder.castView(view, R.id.txt_card_num, "field 'txt_card_num'");
    view = finder.findRequiredView(source, R.id.txt_out_money_warning, "field 'txt_out_money_warning'");
    target.txt_out_money_warning = finder.castView(view, R.id.txt_out_money_warning, "field 'txt_out_money_warning'");
    view = finder.findRequiredView(source, R.id.ed_out_money, "field 'ed_out_money'");
    target.ed_out_money = finder.castView(view, R.id.ed_out_money, "field 'ed_out_money'");
    view = finder.findRequiredView(source, R.id.ed_card_from_name, "field 'ed_card_from_name'");
    target.ed_card_from_name = finder.castView(view, R.id.ed_card_from_name, "field 'ed_card_from_name'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field releases the activity's hold on the layout's views after unbind.
    target.txt_warning = null;
    target.img_card = null;
    target.txt_card_name = null;
    target.txt_card_num = null;
    target.txt_out_money_warning = null;
    target.ed_out_money = null;
    target.ed_card_from_name = null;
  }
}
