/*
 * Binds the fragment's pull-to-refresh order list and its cart image view by resource id, failing
 * if either id is missing from the inflated layout. Both fields are set to null again on unbind.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class AllOrderFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.me.order.AllOrderFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allorder_list, "field 'mAllOrderList'");
    target.mAllOrderList = finder.castView(view, R.id.allorder_list, "field 'mAllOrderList'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'cart_layout'");
    target.cart_layout = finder.castView(view, R.id.cart_layout, "field 'cart_layout'");
  }

  @Override public void unbind(T target) {
    target.mAllOrderList = null;
    target.cart_layout = null;
  }
}
