/*
 * Connects a CommentPicActivity to its layout by looking up the pager, the counter text and the
 * tip image by id and storing each in its field. unbind sets those three fields back to null.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class CommentPicActivity$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.shop.CommentPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three lookups are required, so bind fails if the layout lacks any of these ids.
    view = finder.findRequiredView(source, R.id.goods_picture, "field 'BrowseView'");
    target.BrowseView = finder.castView(view, R.id.goods_picture, "field 'BrowseView'");
    view = finder.findRequiredView(source, R.id.current, "field 'Current'");
    target.Current = finder.castView(view, R.id.current, "field 'Current'");
    view = finder.findRequiredView(source, R.id.imgtip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.imgtip, "field 'imgTip'");
  }

  @Override public void unbind(T target) {
    target.BrowseView = null;
    target.Current = null;
    target.imgTip = null;
  }
}
