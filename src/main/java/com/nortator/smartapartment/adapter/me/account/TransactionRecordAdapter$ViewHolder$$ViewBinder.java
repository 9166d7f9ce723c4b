/*
 * Fills a TransactionRecordAdapter.ViewHolder's three text fields from a row view and clears them
 * again. bind looks each id up with findRequiredView, whose quoted field name labels the failure
 * if the id is absent, then castView converts the view to the field's declared type; unbind nulls
 * every field.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class TransactionRecordAdapter$ViewHolder$$ViewBinder<T extends TransactionRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'mDateTime'");
    target.mDateTime = finder.castView(view, R.id.datetime, "field 'mDateTime'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDateTime = null;
    target.mMoney = null;
  }
}
