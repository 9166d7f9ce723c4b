/*
 * Binder that looks up the pull-to-refresh list with id lv_user, casts it into the activity's
 * lv_code field, and clears that field again on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class DeviceDoorUserActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.DeviceDoorUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.lv_user, "field 'lv_code'");
    target.lv_code = finder.castView(view, R.id.lv_user, "field 'lv_code'");
  }

  @Override
  public void unbind(T target) {
    target.lv_code = null;
  }
}
