/*
 * Connects InvoiceHistoryDetailActivity to its inflated layout. bind looks up six required views
 * by id and casts each into the matching target field, and unbind sets those same fields back to
 * null. A missing view fails during bind, and the quoted string names the field or method in that
 * error.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class InvoiceHistoryDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.account.InvoiceHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.person, "field 'mPerson'");
    target.mPerson = finder.castView(view, R.id.person, "field 'mPerson'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.invoice_list, "field 'mInvoiceList'");
    target.mInvoiceList = finder.castView(view, R.id.invoice_list, "field 'mInvoiceList'");
    // The back button gets no field. It is looked up only to attach a debounced click listener
    // that forwards each tap to LayoutClick on the target.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
  }

  /**
   * The back button's listener is not removed here; only the stored view references are dropped.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mAddress = null;
    target.mPerson = null;
    target.mStatus = null;
    target.mInvoiceList = null;
  }
}
