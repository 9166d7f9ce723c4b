/*
 * Binds the one pull-to-refresh list from the source view into lv_change_info and nulls it on
 * unbind; a missing view or one of another class makes bind fail through findRequiredView and
 * castView.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class HouseManagerChangeListActivity$$ViewBinder<T extends HouseManagerChangeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_change_info, "field 'lv_change_info'");
    target.lv_change_info = (PullToRefreshListView) finder.castView(view, R.id.lv_change_info, "field 'lv_change_info'");
  }

  @Override public void unbind(T target) {
    target.lv_change_info = null;
  }
}
