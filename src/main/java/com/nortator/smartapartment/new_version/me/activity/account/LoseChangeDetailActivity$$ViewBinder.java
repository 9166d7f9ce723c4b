/*
 * Butter Knife binder for the change detail screen: bind finds the required lv_lose_change_detail
 * view and stores it, cast to PullToRefreshListView, in the field that shares that name, and
 * unbind clears the field. The quoted string names the field, not the id.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class LoseChangeDetailActivity$$ViewBinder<T extends LoseChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_lose_change_detail, "field 'PullToRefreshListView'");
    target.PullToRefreshListView = finder.castView(view, R.id.lv_lose_change_detail, "field 'PullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.PullToRefreshListView = null;
  }
}
