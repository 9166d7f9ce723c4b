/*
 * Connects DepositRefundActivity's lv_deposit_refund field to the required list view in bind.
 * unbind sets the field back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DepositRefundActivity$$ViewBinder<T extends DepositRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_deposit_refund, "field 'lv_deposit_refund'");
    target.lv_deposit_refund = finder.castView(view, R.id.lv_deposit_refund, "field 'lv_deposit_refund'");
  }

  @Override public void unbind(T target) {
    target.lv_deposit_refund = null;
  }
}
