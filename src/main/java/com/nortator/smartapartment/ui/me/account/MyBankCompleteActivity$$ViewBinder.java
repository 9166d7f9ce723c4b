/*
 * Binds the four view fields of the completion screen and sends clicks on the complete button to
 * LayoutClick; unbind nulls those four fields again.
 */
package com.nortator.smartapartment.ui.me.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class MyBankCompleteActivity$$ViewBinder<T extends MyBankCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    // imgback is bound as a plain field here rather than a click target, which lets the activity
    // hide it.
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgback, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    // The complete button has no field; it is looked up only to attach the debouncing listener
    // that forwards to LayoutClick.
    view = finder.findRequiredView(source, R.id.complete, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  /**
   * The click listener on complete stays attached after unbind.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.imgBack = null;
    target.Title = null;
    target.textView1 = null;
  }
}
