/*
 * Connects NoBalanceFragment to its root view by filling the pull-to-refresh list and the
 * empty-state image fields, and nulls both on unbind; bind throws if either id is missing from the
 * layout.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NoBalanceFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.me.smartorder.NoBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nopay_list, "field 'mNoPayOrder'");
    target.mNoPayOrder = finder.castView(view, R.id.nopay_list, "field 'mNoPayOrder'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
  }

  @Override public void unbind(T target) {
    target.mNoPayOrder = null;
    target.mCartLayout = null;
  }
}
