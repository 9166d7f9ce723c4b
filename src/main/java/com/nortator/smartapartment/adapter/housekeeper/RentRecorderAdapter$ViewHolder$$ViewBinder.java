/*
 * Connects a RentRecorderAdapter.ViewHolder to its four text views for ButterKnife: bind looks up
 * pay_status, pay_money, go_pay_moneys and pay_time as required views and casts each one into its
 * field, and unbind sets all four fields back to null.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentRecorderAdapter$ViewHolder$$ViewBinder<T extends RentRecorderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the view is missing from the source.
    view = finder.findRequiredView(source, R.id.pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.go_pay_moneys, "field 'goPayMoneys'");
    target.goPayMoneys = finder.castView(view, R.id.go_pay_moneys, "field 'goPayMoneys'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvPayStatus = null;
    target.payMoney = null;
    target.goPayMoneys = null;
    target.payTime = null;
  }
}
