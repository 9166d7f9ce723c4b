/*
 * Binds the add-password screen. The image and title views are looked up by id into the activity's
 * fields, a click on the back image is routed to its LayoutClick method, and unbind clears both
 * fields.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class UnlockPasswordActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.UnlockPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The back image only gets a listener and is kept in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
  }
}
