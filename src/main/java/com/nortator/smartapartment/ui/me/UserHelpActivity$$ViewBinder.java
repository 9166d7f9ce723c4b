/*
 * Connects the views of UserHelpActivity through ButterKnife. bind looks up the message icon and
 * the title into the activity's fields. It routes clicks on imgback, top and bottom to the single
 * LayoutClick method, which tells them apart by view id. unbind nulls the two fields so the
 * activity no longer references those views.
 */
package com.nortator.smartapartment.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class UserHelpActivity$$ViewBinder<T extends UserHelpActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // Each listener is a DebouncingOnClickListener, so a second tap that arrives before the next
    // frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
  }
}
