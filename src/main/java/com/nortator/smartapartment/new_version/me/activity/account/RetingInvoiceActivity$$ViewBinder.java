/*
 * Binds the invoice list, the select-all CheckBox and the total TextView of RetingInvoiceActivity
 * by id, and clears all three on unbind. The activity hands choose and txt_money_count to its
 * adapter in initData, so bind must run first. A missing id makes findRequiredView fail with the
 * quoted field name.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RetingInvoiceActivity$$ViewBinder<T extends RetingInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
