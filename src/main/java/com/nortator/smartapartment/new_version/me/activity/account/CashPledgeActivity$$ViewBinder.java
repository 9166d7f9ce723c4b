/*
 * Connects CashPledgeActivity's txt_money field to the required txt_money view in bind. unbind
 * sets the field back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CashPledgeActivity$$ViewBinder<T extends CashPledgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
    target.txt_money = finder.castView(view, R.id.txt_money, "field 'txt_money'");
  }

  @Override public void unbind(T target) {
    target.txt_money = null;
  }
}
