/*
 * Connects the help screen's questionList field to its pull-to-refresh list view on bind, casting
 * it to PullToRefreshListView, and clears the field to null on unbind; a layout without that id
 * stops the bind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class UserServiceHelpActivity$$ViewBinder<T extends UserServiceHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
    target.questionList = (PullToRefreshListView) finder.castView(view, R.id.questionList, "field 'questionList'");
  }

  @Override public void unbind(T target) {
    target.questionList = null;
  }
}
