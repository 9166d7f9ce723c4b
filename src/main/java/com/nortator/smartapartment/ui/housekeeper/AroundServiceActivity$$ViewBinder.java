/*
 * Binds AroundServiceActivity's header views, pull-to-refresh list and empty-state layout by
 * resource id. It also sends back-image clicks through a debouncing listener to LayoutClick.
 * unbind nulls the four stored fields.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

/**
 * T is bounded by AroundServiceActivity so its package-private view fields can be assigned
 * directly.
 */
public class AroundServiceActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.AroundServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.around_list, "field 'mAroundList'");
    target.mAroundList = finder.castView(view, R.id.around_list, "field 'mAroundList'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // The back image is looked up only to attach its listener and has no field, so unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.LayoutClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The back image's listener stays attached and keeps a reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mAroundList = null;
    target.noDataLayout = null;
  }
}
