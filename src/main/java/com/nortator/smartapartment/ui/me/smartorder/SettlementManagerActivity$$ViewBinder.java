/*
 * Binds the settlement screen's annotated view fields by resource id, sends clicks on the
 * right-hand title text and on the back image to the activity's LayoutClick, and clears the fields
 * again in unbind.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SettlementManagerActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.smartorder.SettlementManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
    target.rtContent = finder.castView(view, R.id.rtContent, "field 'rtContent'");
    // DebouncingOnClickListener drops rapid repeat taps, and LayoutClick tells the two click
    // sources apart by view id, so both can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.LayoutClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lease_list, "field 'mLeaseList'");
    target.mLeaseList = finder.castView(view, R.id.lease_list, "field 'mLeaseList'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data, "field 'mNoData'");
    // The back image is looked up only for its click route and has no field, so unbind has nothing
    // to clear for it.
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
   * Only the five fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.rtContent = null;
    target.mLeaseList = null;
    target.mNoData = null;
  }
}
