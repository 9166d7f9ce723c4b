/*
 * Binds WithdrawalsExpActivity's message icon, title and WebView fields from the layout by id. It
 * also routes back-button clicks to LayoutClick through a debouncing listener. unbind nulls the
 * three stored views.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class WithdrawalsExpActivity$$ViewBinder<T extends WithdrawalsExpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imgMessage is bound only as a field, with no click listener, so taps on it do nothing on
    // this screen.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.exp_web, "field 'mExpWeb'");
    target.mExpWeb = finder.castView(view, R.id.exp_web, "field 'mExpWeb'");
    // The back view is found only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.Title = null;
    target.mExpWeb = null;
  }
}
