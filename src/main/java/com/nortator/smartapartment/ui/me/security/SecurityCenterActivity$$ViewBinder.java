/*
 * Connects SecurityCenterActivity's message icon, title and list to its fields by id, and sends
 * clicks on imgback, which is not kept in a field, to LayoutClick through a debouncing listener.
 * unbind clears the three fields and leaves that listener on its view.
 */
package com.nortator.smartapartment.ui.me.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SecurityCenterActivity$$ViewBinder<T extends SecurityCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.security_list, "field 'mSecurityList'");
    target.mSecurityList = finder.castView(view, R.id.security_list, "field 'mSecurityList'");
    // imgback is bound only to the method. LayoutClick finishes the screen for this id.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.mSecurityList = null;
  }
}
