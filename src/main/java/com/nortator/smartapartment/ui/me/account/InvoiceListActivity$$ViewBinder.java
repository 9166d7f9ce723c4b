/*
 * Connects the invoice list layout to an InvoiceListActivity. bind looks up each required view by
 * resource id, casts it into the matching field, and gives four of the views debouncing click
 * listeners. Every listener forwards to the activity's LayoutClick, which branches on the clicked
 * view's id. unbind later clears the six view fields, and bind must run before the activity reads
 * any of them.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class InvoiceListActivity$$ViewBinder<T extends InvoiceListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method it serves, so a
   * missing id produces an error that says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
    target.rtContent = finder.castView(view, R.id.rtContent, "field 'rtContent'");
    // The debouncing listener drops a second click until the main thread has handled the first, so
    // a quick double tap does not run LayoutClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'LayoutClick'");
    target.mChoose = finder.castView(view, R.id.choose, "field 'mChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_list, "field 'mInvoiceList'");
    target.mInvoiceList = finder.castView(view, R.id.invoice_list, "field 'mInvoiceList'");
    // The back and next views only get listeners and no field, because the activity never reads
    // them directly.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only fields are nulled here; listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.rtContent = null;
    target.mTip = null;
    target.mChoose = null;
    target.mInvoiceList = null;
  }
}
