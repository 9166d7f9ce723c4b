/*
 * Connects each view field of AddValueTextInvoiceActivity to its view in the inflated layout, and
 * clears those fields again. bind looks up every id with findRequiredView, which throws when the
 * id is absent from the layout. castView then converts the view to the field's declared type. The
 * quoted text names the field for the error message. unbind sets the same fields to null in the
 * same order, so the activity stops holding its views. Any field added here must also be
 * non-private in the activity and nulled in unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * T is bounded by the activity, so one binder serves the activity and any subclass of it.
 */
public class AddValueTextInvoiceActivity$$ViewBinder<T extends AddValueTextInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched; for an activity bound with
   * ButterKnife.bind(this) it is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup, because each view is stored in its field
    // right after it is found.
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rb_one'");
    target.rb_one = finder.castView(view, R.id.rb_one, "field 'rb_one'");
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rb_two'");
    target.rb_two = finder.castView(view, R.id.rb_two, "field 'rb_two'");
    view = finder.findRequiredView(source, R.id.ed_invoice_top, "field 'ed_invoice_top'");
    target.ed_invoice_top = finder.castView(view, R.id.ed_invoice_top, "field 'ed_invoice_top'");
    view = finder.findRequiredView(source, R.id.ed_sui_num, "field 'ed_sui_num'");
    target.ed_sui_num = finder.castView(view, R.id.ed_sui_num, "field 'ed_sui_num'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'");
    target.ed_email = finder.castView(view, R.id.ed_email, "field 'ed_email'");
    view = finder.findRequiredView(source, R.id.ed_register_address, "field 'ed_register_address'");
    target.ed_register_address = finder.castView(view, R.id.ed_register_address, "field 'ed_register_address'");
    view = finder.findRequiredView(source, R.id.ed_register_phone, "field 'ed_register_phone'");
    target.ed_register_phone = finder.castView(view, R.id.ed_register_phone, "field 'ed_register_phone'");
    view = finder.findRequiredView(source, R.id.ed_open_bank, "field 'ed_open_bank'");
    target.ed_open_bank = finder.castView(view, R.id.ed_open_bank, "field 'ed_open_bank'");
    view = finder.findRequiredView(source, R.id.ed_bank_num, "field 'ed_bank_num'");
    target.ed_bank_num = finder.castView(view, R.id.ed_bank_num, "field 'ed_bank_num'");
    view = finder.findRequiredView(source, R.id.txt_exp, "field 'txt_exp'");
    target.txt_exp = finder.castView(view, R.id.txt_exp, "field 'txt_exp'");
    // castView returns whatever type the field declares, so ed_invoice_content becomes a TextView
    // here even though its id name suggests an edit box.
    view = finder.findRequiredView(source, R.id.ed_invoice_content, "field 'ed_invoice_content'");
    target.ed_invoice_content = finder.castView(view, R.id.ed_invoice_content, "field 'ed_invoice_content'");
    view = finder.findRequiredView(source, R.id.txt_invoice_money, "field 'txt_invoice_money'");
    target.txt_invoice_money = finder.castView(view, R.id.txt_invoice_money, "field 'txt_invoice_money'");
    view = finder.findRequiredView(source, R.id.ed_beizhu, "field 'ed_beizhu'");
    target.ed_beizhu = finder.castView(view, R.id.ed_beizhu, "field 'ed_beizhu'");
    view = finder.findRequiredView(source, R.id.ly_hide_layout, "field 'ly_hide_layout'");
    target.ly_hide_layout = finder.castView(view, R.id.ly_hide_layout, "field 'ly_hide_layout'");
    view = finder.findRequiredView(source, R.id.ly_top, "field 'ly_top'");
    target.ly_top = finder.castView(view, R.id.ly_top, "field 'ly_top'");
    view = finder.findRequiredView(source, R.id.ly_num, "field 'ly_num'");
    target.ly_num = finder.castView(view, R.id.ly_num, "field 'ly_num'");
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more'");
    target.rl_more = finder.castView(view, R.id.rl_more, "field 'rl_more'");
  }

  /**
   * Lists exactly the fields set in bind; a field left out would keep its view alive after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rg_layout = null;
    target.rb_one = null;
    target.rb_two = null;
    target.ed_invoice_top = null;
    target.ed_sui_num = null;
    target.ed_phone = null;
    target.ed_email = null;
    target.ed_register_address = null;
    target.ed_register_phone = null;
    target.ed_open_bank = null;
    target.ed_bank_num = null;
    target.txt_exp = null;
    target.ed_invoice_content = null;
    target.txt_invoice_money = null;
    target.ed_beizhu = null;
    target.ly_hide_layout = null;
    target.ly_top = null;
    target.ly_num = null;
    target.rl_more = null;
  }
}
