/*
 * Binds the status and servicetime TextViews of a MyServiceAdapter.ViewHolder from an inflated
 * row, and nulls them on unbind. bind throws through the Finder, naming the field, when either id
 * is absent from the source or its view is not a TextView.
 */
package com.nortator.smartapartment.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MyServiceAdapter$ViewHolder$$ViewBinder<T extends MyServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.servicetime, "field 'servicetime'");
    target.servicetime = finder.castView(view, R.id.servicetime, "field 'servicetime'");
  }

  @Override public void unbind(T target) {
    target.status = null;
    target.servicetime = null;
  }
}
