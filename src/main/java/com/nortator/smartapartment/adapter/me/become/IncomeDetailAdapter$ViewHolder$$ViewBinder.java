/*
 * Binds a one-row income-detail item's three TextViews to its ViewHolder, and nulls them on
 * unbind. findRequiredView requires serial_number, number and money to be present in the inflated
 * layout.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class IncomeDetailAdapter$ViewHolder$$ViewBinder<T extends IncomeDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serial_number, "field 'mSerialNumber'");
    target.mSerialNumber = finder.castView(view, R.id.serial_number, "field 'mSerialNumber'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
  }

  /**
   * Clearing the fields releases the holder's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.mSerialNumber = null;
    target.mNumber = null;
    target.mMoney = null;
  }
}
