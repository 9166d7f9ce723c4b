/*
 * Binds CommentImgAdapter.ViewHolder's imgComment to the required view with id imgcomment, cast to
 * ImageView. Unbind nulls it so the holder no longer keeps the row.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CommentImgAdapter$ViewHolder$$ViewBinder<T extends CommentImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgcomment, "field 'imgComment'");
    target.imgComment = finder.castView(view, R.id.imgcomment, "field 'imgComment'");
  }

  @Override public void unbind(T target) {
    target.imgComment = null;
  }
}
