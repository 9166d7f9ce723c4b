/*
 * Connects a DownLoadPicActivity to its layout. The title text and the message image are looked up
 * by id into fields. The back image gets a debounced click listener that passes the view to
 * LayoutClick. unbind clears only the two fields.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class DownLoadPicActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.shop.DownLoadPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    // The back view is looked up only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.Title = null;
    target.imgMessage = null;
  }
}
