/*
 * Connects LocationCityActivity's view fields and back-button handler to its inflated layout. bind
 * looks up each view by id in the source and stores it on the target, and unbind clears those
 * fields again. bind must run after the layout is in place, because every lookup is required.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LocationCityActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.LocationCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing. A layout
    // lacking any of these ids stops binding at that point rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.city_list, "field 'CityList'");
    target.CityList = finder.castView(view, R.id.city_list, "field 'CityList'");
    view = finder.findRequiredView(source, R.id.grid_hot, "field 'mGridHot'");
    target.mGridHot = finder.castView(view, R.id.grid_hot, "field 'mGridHot'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sidebar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener suppresses rapid repeated taps before forwarding the click to
    // LayoutClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listener set on imgback stays attached to that
   * view.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.mLocation = null;
    target.mDialog = null;
    target.CityList = null;
    target.mGridHot = null;
    target.mSideBar = null;
  }
}
