/*
 * Wires the gesture settings screen's views into the activity's fields and sends their clicks to
 * its LayoutClick handler. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it on the target. Four views get a debouncing listener that forwards
 * taps to LayoutClick: the gesture and trajectory switches, the modify row and the forgot row,
 * plus the back image. unbind nulls the stored fields again, so the activity may only touch them
 * between the two calls.
 */
package com.nortator.smartapartment.ui.me.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.SwitchButton;

public class GestureSettingsActivity$$ViewBinder<T extends GestureSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.gesture, "field 'mGesture' and method 'LayoutClick'");
    target.mGesture = finder.castView(view, R.id.gesture, "field 'mGesture'");
    // ButterKnife's DebouncingOnClickListener ignores further taps that land before the current
    // one has been handled, so a quick double tap reaches LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trajectory, "field 'mTrajectory' and method 'LayoutClick'");
    target.mTrajectory = finder.castView(view, R.id.trajectory, "field 'mTrajectory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trajectory_layout, "field 'TrajectoryLayout'");
    target.TrajectoryLayout = finder.castView(view, R.id.trajectory_layout, "field 'TrajectoryLayout'");
    view = finder.findRequiredView(source, R.id.modify_layout, "field 'mModifyLayout' and method 'LayoutClick'");
    target.mModifyLayout = finder.castView(view, R.id.modify_layout, "field 'mModifyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_layout, "field 'mForgotLayout' and method 'LayoutClick'");
    target.mForgotLayout = finder.castView(view, R.id.forgot_layout, "field 'mForgotLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gesture_line, "field 'mGestureLine'");
    // mGestureLine is declared as a plain View, so it is stored without a cast.
    target.mGestureLine = view;
    // The back image is bound only for its click handler and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay attached to their
    // views.
    target.imgMessage = null;
    target.Title = null;
    target.mGesture = null;
    target.mTrajectory = null;
    target.TrajectoryLayout = null;
    target.mModifyLayout = null;
    target.mForgotLayout = null;
    target.mGestureLine = null;
  }
}
