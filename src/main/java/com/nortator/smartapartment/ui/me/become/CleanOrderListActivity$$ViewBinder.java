/*
 * Binds CleanOrderListActivity's message icon, title, empty-state tip and pull-to-refresh list
 * fields by resource id. It routes debounced taps on the back view to LayoutClick. unbind nulls
 * the four view fields that bind set, leaving the back listener in place.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class CleanOrderListActivity$$ViewBinder<T extends CleanOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if the layout lacks that id, so every
    // listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.rob_list, "field 'mRobList'");
    target.mRobList = finder.castView(view, R.id.rob_list, "field 'mRobList'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mTip = null;
    target.mRobList = null;
  }
}
