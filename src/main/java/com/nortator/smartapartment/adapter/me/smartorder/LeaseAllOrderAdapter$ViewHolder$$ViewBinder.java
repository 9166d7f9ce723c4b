/*
 * Binds six TextView fields of a lease order row holder, title, money, status, number, date-time
 * and order status, to the views with matching ids in that order, and sets all six back to null on
 * unbind so the holder no longer references the row.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LeaseAllOrderAdapter$ViewHolder$$ViewBinder<T extends LeaseAllOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails at bind time with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
    target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_status, "field 'mOrderStatus'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mMoney = null;
    target.mStatus = null;
    target.mNumber = null;
    target.mDateTime = null;
    target.mOrderStatus = null;
  }
}
