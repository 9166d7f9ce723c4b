/*
 * Binds the lv_log pull-to-refresh list into the PullToRefreshListView field of
 * DeviceDoorLogActivity. It fails with the field description if the layout lacks that view, and
 * clears the field on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import com.nortator.smartapartment.R;

public class DeviceDoorLogActivity$$ViewBinder<T extends DeviceDoorLogActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_log, "field 'PullToRefreshListView'");
    target.PullToRefreshListView = finder.castView(view, R.id.lv_log, "field 'PullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.PullToRefreshListView = null;
  }
}
