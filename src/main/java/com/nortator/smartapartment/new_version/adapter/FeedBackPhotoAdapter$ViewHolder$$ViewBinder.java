/*
 * Looks up the required pic and delete views in a photo row and casts them into the holder's mPic
 * and mDelete fields. If either view is missing it throws, naming the field. unbind sets both
 * fields back to null.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class FeedBackPhotoAdapter$ViewHolder$$ViewBinder<T extends com.nortator.smartapartment.new_version.adapter.FeedBackPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.pic, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  @Override public void unbind(T target) {
    target.mPic = null;
    target.mDelete = null;
  }
}
