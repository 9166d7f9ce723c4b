/*
 * Connects SmartLockCashDetail's lv_cash_detail list to the view with the same id, and clears it
 * on unbind; bind fails if that id is missing.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SmartLockCashDetail$$ViewBinder<T extends SmartLockCashDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cash_detail, "field 'lv_cash_detail'");
    target.lv_cash_detail = finder.castView(view, R.id.lv_cash_detail, "field 'lv_cash_detail'");
  }

  @Override public void unbind(T target) {
    target.lv_cash_detail = null;
  }
}
