/*
 * Fills the transaction records screen's fields for the title views, the pull-to-refresh list and
 * the empty-state layout, and sends back clicks to LayoutClick. Each findRequiredView throws if
 * its id is missing, and the quoted text names the field. unbind clears the four view fields.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class TransactionRecordActivity$$ViewBinder<T extends TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.transaction_list, "field 'mTransactionList'");
    target.mTransactionList = finder.castView(view, R.id.transaction_list, "field 'mTransactionList'");
    view = finder.findRequiredView(source, R.id.transaction_layout, "field 'mTransactionLayout'");
    target.mTransactionLayout = finder.castView(view, R.id.transaction_layout, "field 'mTransactionLayout'");
    // imgback is looked up only to attach the click listener; no field holds it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener drops a repeat click that comes before the first has been handled,
    // so back runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * The listener set on imgback is not removed here; only field references are cleared.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mTransactionList = null;
    target.mTransactionLayout = null;
  }
}
