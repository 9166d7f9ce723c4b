/*
 * Binds the pull-to-refresh list from the source view into house_list and nulls it on unbind;
 * binding fails through findRequiredView or castView if that view is missing or of another class.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class MyHouseListActivity$$ViewBinder<T extends MyHouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.house_list, "field 'house_list'");
    target.house_list = (PullToRefreshListView) finder.castView(view, R.id.house_list, "field 'house_list'");
  }

  @Override public void unbind(T target) {
    target.house_list = null;
  }
}
