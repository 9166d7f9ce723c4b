/*
 * Butter Knife binder for the invoice history screen: bind finds the required history_list view
 * and casts it to PullToRefreshListView, and unbind clears the field.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class InvoiceHistoryAcitivty$$ViewBinder<T extends InvoiceHistoryAcitivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_list, "field 'history_list'");
    target.history_list = finder.castView(view, R.id.history_list, "field 'history_list'");
  }

  @Override public void unbind(T target) {
    target.history_list = null;
  }
}
