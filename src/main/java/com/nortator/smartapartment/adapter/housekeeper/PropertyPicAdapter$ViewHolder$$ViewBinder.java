/*
 * Connects a PropertyPicAdapter.ViewHolder to its item views for ButterKnife: bind sets mPic and
 * mDelete from the views with ids pic and delete, and unbind sets both fields back to null.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class PropertyPicAdapter$ViewHolder$$ViewBinder<T extends PropertyPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is absent from the source.
    view = finder.findRequiredView(source, R.id.pic, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.pic, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override
  public void unbind(T target) {
    target.mPic = null;
    target.mDelete = null;
  }
}
