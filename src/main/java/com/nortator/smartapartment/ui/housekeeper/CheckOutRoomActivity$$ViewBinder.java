/*
 * Binds CheckOutRoomActivity's title views and facilities grid by id, and sends the back and sure
 * clicks to LayoutClick through debouncing listeners. unbind clears only the three view fields;
 * the listeners stay on the views.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;

public class CheckOutRoomActivity$$ViewBinder<T extends CheckOutRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The view is cast to NoScrollGridView, so the layout's facilities_grid element must be of
    // that type or the cast fails.
    view = finder.findRequiredView(source, R.id.facilities_grid, "field 'mFacilitiesGrid'");
    target.mFacilitiesGrid = finder.castView(view, R.id.facilities_grid, "field 'mFacilitiesGrid'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mFacilitiesGrid = null;
  }
}
