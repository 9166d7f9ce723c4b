/*
 * Binds the order fragment's pull-to-refresh list and the image that is shown when the first page
 * comes back empty. Each view is looked up by id and cast to its field type, and unbind clears
 * both fields.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class Repair_ReturnFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.me.order.Repair_ReturnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullToRefreshListView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'cart_layout'");
    target.cart_layout = (ImageView) finder.castView(view, R.id.cart_layout, "field 'cart_layout'");
  }

  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.cart_layout = null;
  }
}
