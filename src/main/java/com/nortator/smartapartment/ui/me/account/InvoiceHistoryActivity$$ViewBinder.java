/*
 * Connects InvoiceHistoryActivity to its inflated layout: bind looks up each required view by id
 * and casts it into the matching target field, and unbind clears those fields again. The quoted
 * strings only name the field or method, so ButterKnife can report which one is missing when a
 * view cannot be found.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class InvoiceHistoryActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.account.InvoiceHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'mHistoryList'");
    target.mHistoryList = finder.castView(view, R.id.history_list, "field 'mHistoryList'");
    // The back button is not stored in a field. It is looked up only so its clicks reach
    // LayoutClick, and DebouncingOnClickListener drops rapid repeat taps.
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
   * Only the four view fields are cleared here; the listener set on the back button stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mTip = null;
    target.mHistoryList = null;
  }
}
