/*
 * Connects HouseManagerListActivity to its inflated layout. bind finds each required view by id in
 * the source, casts it to the field's type and stores it on the target. It also routes taps on the
 * back button and on the rtContent text to the activity's shared LayoutClick handler. unbind then
 * clears the four view fields so the target no longer holds them.
 */
package com.nortator.smartapartment.ui.me.become;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class HouseManagerListActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.become.HouseManagerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    // rtContent serves both as a field and as a click source, so one lookup covers both, and its
    // description names both.
    view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
    target.rtContent = (TextView) finder.castView(view, R.id.rtContent, "field 'rtContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.house_list, "field 'mHouseList'");
    target.mHouseList = (PullToRefreshListView) finder.castView(view, R.id.house_list, "field 'mHouseList'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // imgback has no field; it is looked up only so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.rtContent = null;
    target.mHouseList = null;
    target.noDataLayout = null;
  }
}
