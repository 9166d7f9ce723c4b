/*
 * Binds an income-list row's number, money and datetime TextViews to the ViewHolder, then nulls
 * them on unbind. findRequiredView needs each of the three ids to be in the row layout.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class IncomeListAdapter$ViewHolder$$ViewBinder<T extends IncomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
    target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.mNumber = null;
    target.mMoney = null;
    target.mDateTime = null;
  }
}
