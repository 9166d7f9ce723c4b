/*
 * Connects a CommentDetailsFragment to its inflated layout. bind looks up the comment list and the
 * tip layout by id and stores them in the fragment's fields. It then gives each of the four filter
 * rows a debounced click listener that passes the clicked view to LayoutClick. unbind sets only
 * the two view fields back to null; the click listeners stay on their views.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class CommentDetailsFragment$$ViewBinder<T extends com.nortator.smartapartment.ui.rental.shop.CommentDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method that this lookup serves.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.tvtip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvtip, "field 'tvTip'");
    // All four filter rows share LayoutClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.all_comment, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_comment, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_comment, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bad_comment, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCommentList = null;
    target.tvTip = null;
  }
}
