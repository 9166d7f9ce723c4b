/*
 * Binds the order-management screen's header views and its four order-type radio buttons, and
 * sends taps on those buttons and on the back image to the activity's LayoutClick; unbind clears
 * the six fields again.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SmartOrderActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.smartorder.SmartOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description when the id is absent from the
    // layout, and that description names the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.all_order, "field 'mAllOrder' and method 'LayoutClick'");
    target.mAllOrder = finder.castView(view, R.id.all_order, "field 'mAllOrder'");
    // The same debouncing listener is set on each of the four radio buttons. LayoutClick picks the
    // fragment by the clicked view's id, so all four buttons share one handler, and repeated fast
    // taps are dropped before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.no_pay, "field 'mNoPay' and method 'LayoutClick'");
    target.mNoPay = finder.castView(view, R.id.no_pay, "field 'mNoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.effective, "field 'mEffective' and method 'LayoutClick'");
    target.mEffective = finder.castView(view, R.id.effective, "field 'mEffective'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.refund, "field 'mRefund' and method 'LayoutClick'");
    target.mRefund = finder.castView(view, R.id.refund, "field 'mRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
    // The back image is looked up only for its click route and has no field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mAllOrder = null;
    target.mNoPay = null;
    target.mEffective = null;
    target.mRefund = null;
  }
}
