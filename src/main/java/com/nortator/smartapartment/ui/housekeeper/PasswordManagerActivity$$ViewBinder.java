/*
 * Binds the password screen's title and message icon by id into the activity's fields and sends
 * clicks on the back icon to LayoutClick. Each lookup uses findRequiredView, so a layout missing
 * one of these ids fails at bind time.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class PasswordManagerActivity$$ViewBinder<T extends PasswordManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The back icon gets a listener but is never stored in a field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.LayoutClick(clickedView);
      }
    });
  }

  /**
   * Clears only the two fields; the back icon's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
  }
}
