/*
 * Connects HouseUnlockActivity to its layout. bind looks up six views by id and stores them in the
 * activity's fields. It then attaches a click listener to six more views, and every one of them
 * forwards to the single LayoutClick method, which tells them apart by view id. unbind clears the
 * six view fields again.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class HouseUnlockActivity$$ViewBinder<T extends HouseUnlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. castView converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.password_outside_layout, "field 'mPasswordOutsideLayout'");
    target.mPasswordOutsideLayout = finder.castView(view, R.id.password_outside_layout, "field 'mPasswordOutsideLayout'");
    // Each listener is a DebouncingOnClickListener, so quick repeated taps are dropped instead of
    // each reaching LayoutClick. This matters for R.id.open, where LayoutClick sends one unlock
    // request per tap.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.unlock, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.log, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.password_shadow_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.password_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.open, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.LayoutClick(view);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mTip = null;
    target.mPassword = null;
    target.mPasswordOutsideLayout = null;
  }
}
