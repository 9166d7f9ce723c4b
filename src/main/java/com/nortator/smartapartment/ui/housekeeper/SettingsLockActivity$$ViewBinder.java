/*
 * Connects the lock settings screen's layout to its activity. bind looks up six views by id and
 * stores them in the activity's fields, routes clicks on four other views to the activity's
 * LayoutClick method, and unbind clears those fields again. Every lookup is required, so a layout
 * that lacks any of these ids fails at bind time instead of leaving a field null.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SettingsLockActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.housekeeper.SettingsLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, and
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lock_list, "field 'mLockList'");
    target.mLockList = finder.castView(view, R.id.lock_list, "field 'mLockList'");
    view = finder.findRequiredView(source, R.id.password_outside_layout, "field 'mPasswordOutsideLayout'");
    target.mPasswordOutsideLayout = finder.castView(view, R.id.password_outside_layout, "field 'mPasswordOutsideLayout'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The back button, shadow area, password panel and confirm button all share LayoutClick, which
    // tells them apart by view id. The debouncing listener drops repeat clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.password_shadow_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.password_layout, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.imgMessage = null;
    target.mTitle = null;
    target.mLockList = null;
    target.mPasswordOutsideLayout = null;
    target.mPassword = null;
    target.txt_title = null;
  }
}
