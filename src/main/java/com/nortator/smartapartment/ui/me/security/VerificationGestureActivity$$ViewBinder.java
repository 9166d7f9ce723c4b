/*
 * Connects the gesture verification screen's layout to its activity. bind finds each required view
 * by id, casts it to the field's type and stores it on the target, then attaches a click listener
 * on the back image that forwards to LayoutClick. unbind clears the five view fields afterwards.
 */
package com.nortator.smartapartment.ui.me.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.gesture.LockIndicator;

public class VerificationGestureActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.security.VerificationGestureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife reports when the id is
    // missing from the layout or the view cannot be cast to the field's type.
    view = (View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = (TextView) finder.castView(view, R.id.title, "field 'Title'");
    view = (View) finder.findRequiredView(source, R.id.gesture_container, "field 'mGestureContainer'");
    target.mGestureContainer = (FrameLayout) finder.castView(view, R.id.gesture_container, "field 'mGestureContainer'");
    view = (View) finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = (TextView) finder.castView(view, R.id.tip, "field 'mTip'");
    view = (View) finder.findRequiredView(source, R.id.lock_indicator, "field 'mLockIndicator'");
    target.mLockIndicator = (LockIndicator) finder.castView(view, R.id.lock_indicator, "field 'mLockIndicator'");
    view = (View) finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on back reaches
    // LayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back listener stays attached to its view.
    target.imgMessage = null;
    target.Title = null;
    target.mGestureContainer = null;
    target.mTip = null;
    target.mLockIndicator = null;
  }
}
