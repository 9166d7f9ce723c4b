/*
 * Connects LeaseOrderDetailActivity to its layout: bind looks up three views by id, casts them
 * into the target's fields and hooks the back button to LayoutClick, and unbind clears those
 * fields again.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LeaseOrderDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.smartorder.LeaseOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.detail_list, "field 'mDetailList'");
    target.mDetailList = finder.castView(view, R.id.detail_list, "field 'mDetailList'");
    // findRequiredView throws if an id is missing, so the layout must hold all four ids; the back
    // button keeps no field, and unbind does not remove its listener.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mDetailList = null;
  }
}
