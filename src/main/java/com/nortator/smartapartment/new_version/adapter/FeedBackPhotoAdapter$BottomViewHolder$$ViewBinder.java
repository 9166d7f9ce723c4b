/*
 * Finds the required img_add view in the footer row and casts it into the holder's img_add field,
 * throwing if the view is absent. unbind sets the field back to null so the holder stops
 * referencing the view.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class FeedBackPhotoAdapter$BottomViewHolder$$ViewBinder<T extends com.nortator.smartapartment.new_version.adapter.FeedBackPhotoAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
  }

  @Override public void unbind(T target) {
    target.img_add = null;
  }
}
