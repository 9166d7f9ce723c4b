/*
 * Looks up the list and the empty-state image by id in the given source and assigns them to the
 * order fragment's fields, failing in findRequiredView when either is missing. unbind nulls both
 * fields, and the fragment's response callback checks for that null before touching the views.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allorder_list, "field 'mAllOrderList'");
    target.mAllOrderList = finder.castView(view, R.id.allorder_list, "field 'mAllOrderList'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
  }

  @Override public void unbind(T target) {
    target.mAllOrderList = null;
    target.mCartLayout = null;
  }
}
