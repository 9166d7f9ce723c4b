/*
 * Connects PasswordLoginActivity to its layout. The phone and password inputs are stored in the
 * activity's fields. Six views (login, find password, the two social icons, register and back) all
 * send their clicks to LayoutClick, which tells them apart by view id. findRequiredView fails when
 * a view is missing from the layout, so every listed id must exist there. unbind clears only the
 * two input fields and leaves the click listeners on the views.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class PasswordLoginActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.login.PasswordLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    // Views used only for clicks are not stored in fields; the local view is reused for each
    // lookup.
    view = finder.findRequiredView(source, R.id.login, "method 'LayoutClick'");
    // Each listener is debounced, so a burst of rapid taps on the same view calls LayoutClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.find_password, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_wx, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_qq, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edPhone = null;
    target.edPassword = null;
  }
}
