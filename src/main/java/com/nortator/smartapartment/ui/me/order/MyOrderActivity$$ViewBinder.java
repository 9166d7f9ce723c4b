/*
 * Connects MyOrderActivity to its inflated views. bind looks up each view by id, stores the title
 * and message views in the target's fields, and gives six other ids a click listener. Every one of
 * those listeners calls the same LayoutClick method, which tells the clicks apart by the id of the
 * view passed in. unbind clears only the two stored fields; the click listeners stay attached to
 * their views.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class MyOrderActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.order.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted string names
    // the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'Title1'");
    target.Title1 = finder.castView(view, R.id.title, "field 'Title1'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a fast double
    // tap on the back icon calls LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_order, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_pay, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_received, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_evaluated, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repair_return, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned; there is nothing else to release.
   */
  @Override public void unbind(T target) {
    target.Title1 = null;
    target.imgMessage = null;
  }
}
