/*
 * Connects a ReleaseHouseActivity to its layout. bind looks up each required view in source by id
 * and casts it into the matching field of target, and wires three clickable views to the target's
 * LayoutClick. The description string passed to findRequiredView names the field or method that
 * needs the id when the view is absent. unbind clears the three view fields but leaves the click
 * listeners on the views.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ReleaseHouseActivity$$ViewBinder<T extends ReleaseHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step_one, "field 'mStepOne'");
    target.mStepOne = finder.castView(view, R.id.step_one, "field 'mStepOne'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.step_two, "field 'mStepTwo'");
    target.mStepTwo = finder.castView(view, R.id.step_two, "field 'mStepTwo'");
    // The back view and both step layouts share one LayoutClick handler, which tells them apart by
    // view id, so each gets its own listener that forwards the tapped view.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.step_one_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.step_two_layout, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mStepOne = null;
    target.mTitle = null;
    target.mStepTwo = null;
  }
}
