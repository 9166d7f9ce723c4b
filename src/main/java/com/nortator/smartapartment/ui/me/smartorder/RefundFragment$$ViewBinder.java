/*
 * Looks up the refund list and the empty-state image in the fragment's inflated view and assigns
 * them to the fragment; unbind sets both fields back to null. If an id is missing,
 * findRequiredView fails and names the field.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RefundFragment$$ViewBinder<T extends RefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_list, "field 'mRefundOrder'");
    target.mRefundOrder = finder.castView(view, R.id.refund_list, "field 'mRefundOrder'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'mCartLayout'");
    target.mCartLayout = finder.castView(view, R.id.cart_layout, "field 'mCartLayout'");
  }

  @Override public void unbind(T target) {
    target.mRefundOrder = null;
    target.mCartLayout = null;
  }
}
