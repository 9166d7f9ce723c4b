/*
 * Connects CleanOrderFragment's pull-to-refresh list field to the rob_list view and clears it on
 * unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class CleanOrderFragment$$ViewBinder<T extends CleanOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rob_list, "field 'rob_list'");
    target.rob_list = finder.<PullToRefreshListView>castView(view, R.id.rob_list, "field 'rob_list'");
  }

  @Override public void unbind(T target) {
    target.rob_list = null;
  }
}
