/*
 * Binds the pull-to-refresh list with id lv_clean_order into the activity's lv_clean_order field,
 * and sets that field to null on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class CleanGrabOrderActivity$$ViewBinder<T extends CleanGrabOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'");
    target.lv_clean_order = finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'");
  }

  @Override
  public void unbind(T target) {
    target.lv_clean_order = null;
  }
}
