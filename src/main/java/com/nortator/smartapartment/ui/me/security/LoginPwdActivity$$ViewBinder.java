/*
 * Connects LoginPwdActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each id in source and casts it into the matching field. It then attaches
 * click listeners on the back and confirm views that both call LayoutClick, which tells them apart
 * by view id. unbind clears only the five view fields; the listeners stay on the views.
 */
package com.nortator.smartapartment.ui.me.security;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LoginPwdActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.security.LoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.password, "field 'Password'");
    target.Password = finder.castView(view, R.id.password, "field 'Password'");
    view = finder.findRequiredView(source, R.id.agin_pass, "field 'AginPass'");
    target.AginPass = finder.castView(view, R.id.agin_pass, "field 'AginPass'");
    view = finder.findRequiredView(source, R.id.old, "field 'OldPass'");
    target.OldPass = finder.castView(view, R.id.old, "field 'OldPass'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on confirm reaches LayoutClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bu_ok, "method 'LayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.Password = null;
    target.AginPass = null;
    target.OldPass = null;
    target.imgMessage = null;
    target.Title = null;
  }
}
