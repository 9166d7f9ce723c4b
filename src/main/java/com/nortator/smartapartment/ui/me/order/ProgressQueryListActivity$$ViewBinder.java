/*
 * Wires the progress-query activity's widgets to its layout. bind looks up each required view by
 * id, casts it to the field's widget type and stores it on the target, and unbind nulls the same
 * four fields. The back image also gets a debounced click listener that forwards to the target's
 * LayoutBack method.
 */
package com.nortator.smartapartment.ui.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ProgressQueryListActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.me.order.ProgressQueryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'Title1'");
    target.Title1 = (TextView) finder.castView(view, R.id.title, "field 'Title1'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = (ImageView) finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'LayoutBack'");
    target.imgback = (ImageView) finder.castView(view, R.id.imgback, "field 'imgback'");
    // The activity's onCreate sets its own click listener on this view after binding, and a view
    // holds one click listener, so that later listener is the one that runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LayoutBack(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.Title1 = null;
    target.imgMessage = null;
    target.imgback = null;
    target.listView = null;
  }
}
