/*
 * Connects ServiceInvoiceActivity's list, select-all checkbox and total text fields to views
 * looked up by id in the given source, and clears the same three fields on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ServiceInvoiceActivity$$ViewBinder<T extends ServiceInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout missing any of the three ids fails
   * during bind instead of leaving a null field. castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_reting_invoice, "field 'lv_reting_invoice'");
    target.lv_reting_invoice = finder.castView(view, R.id.lv_reting_invoice, "field 'lv_reting_invoice'");
    view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    view = finder.findRequiredView(source, R.id.txt_money_count, "field 'txt_money_count'");
    target.txt_money_count = finder.castView(view, R.id.txt_money_count, "field 'txt_money_count'");
  }

  @Override public void unbind(T target) {
    target.lv_reting_invoice = null;
    target.choose = null;
    target.txt_money_count = null;
  }
}
