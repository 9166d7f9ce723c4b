/*
 * Binds the holder's mTitle and mContent fields to the TextViews with ids title and content in the
 * given row, and sets both back to null on unbind.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LeaseOrderDetailAdapter$ViewHolder$$ViewBinder<T extends LeaseOrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Lookup is required, so a row layout missing this id fails here with the field name.
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
  }
}
