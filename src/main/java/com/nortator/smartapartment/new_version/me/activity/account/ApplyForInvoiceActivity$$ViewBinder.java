/*
 * Finds R.id.txt_remark, throwing if the layout lacks it, stores it in rxt_remark, and nulls that
 * field on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ApplyForInvoiceActivity$$ViewBinder<T extends ApplyForInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_remark, "field 'rxt_remark'");
    target.rxt_remark = finder.castView(view, R.id.txt_remark, "field 'rxt_remark'");
  }

  @Override public void unbind(T target) {
    target.rxt_remark = null;
  }
}
