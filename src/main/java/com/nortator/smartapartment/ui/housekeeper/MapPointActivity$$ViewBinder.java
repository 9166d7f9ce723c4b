/*
 * Binds the map screen's views by id into the activity's fields and sends clicks on the back icon
 * and the navigation text to the activity's LayoutClick. Each lookup uses findRequiredView, so a
 * layout without one of these ids fails at bind time rather than leaving a null field.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class MapPointActivity$$ViewBinder<T extends MapPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    // The rtContent view is both stored in a field and used as a click source, so its listener is
    // attached right after the cast.
    view = finder.findRequiredView(source, R.id.rtContent, "field 'mNavigation' and method 'LayoutClick'");
    target.mNavigation = finder.castView(view, R.id.rtContent, "field 'mNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
    // The back icon is never stored in a field; it only gets a listener.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
  }

  /**
   * Only the four fields are cleared; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.imgMessage = null;
    target.Title = null;
    target.mNavigation = null;
  }
}
