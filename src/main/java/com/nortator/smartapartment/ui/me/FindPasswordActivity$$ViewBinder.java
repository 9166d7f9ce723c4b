/*
 * Connects FindPasswordActivity's view fields and its click handler to the laid-out views through
 * ButterKnife's Finder. bind looks up each view by id, requiring it to exist, and casts it into
 * the matching field. Clicks on the back image and the confirm button are routed to LayoutClick,
 * and unbind clears the view fields again. bind must run after the layout is set, because the
 * lookups search the views that layout created.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class FindPasswordActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the field or method that needs the view, so the error
    // for a missing view says which member asked for it.
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bu_ok, "method 'LayoutClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.edPassword = null;
    target.edPhone = null;
    target.edCode = null;
    target.imgMessage = null;
    target.Title = null;
  }
}
