/*
 * Connects the views of RealNameActivity's layout to its fields and sends clicks on four views to
 * its LayoutClick method. bind looks up each id in source with ButterKnife's findRequiredView,
 * which fails with the quoted description when the view is absent, then casts the view to the
 * field's type. Each click listener is a DebouncingOnClickListener, which drops a repeat click
 * that arrives before the first one has been handled. unbind clears the same nine fields that bind
 * set.
 */
package com.nortator.smartapartment.ui.me.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The submit button is both a field and a click target, so one lookup serves both: the view is
    // cast into mSubmit and then given the listener.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'LayoutClick'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'EditName'");
    target.EditName = finder.castView(view, R.id.name, "field 'EditName'");
    view = finder.findRequiredView(source, R.id.cardnumber, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.cardnumber, "field 'mCardNumber'");
    view = finder.findRequiredView(source, R.id.img_just, "field 'imgJust'");
    target.imgJust = finder.castView(view, R.id.img_just, "field 'imgJust'");
    view = finder.findRequiredView(source, R.id.just_camera, "field 'justCamera'");
    target.justCamera = finder.castView(view, R.id.just_camera, "field 'justCamera'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.back_camera, "field 'backCamera'");
    target.backCamera = finder.castView(view, R.id.back_camera, "field 'backCamera'");
    // The imgback, just_layout and back_layout views are bound only to the method, so no field
    // keeps them. Their listeners all call LayoutClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.just_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.mSubmit = null;
    target.EditName = null;
    target.mCardNumber = null;
    target.imgJust = null;
    target.justCamera = null;
    target.imgBack = null;
    target.backCamera = null;
  }
}
