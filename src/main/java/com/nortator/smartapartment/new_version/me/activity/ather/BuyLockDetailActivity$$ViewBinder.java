/*
 * Finds the pull-to-refresh list of BuyLockDetailActivity by its id and stores it in lv_list,
 * failing during bind if the layout lacks that id; unbind sets the field back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class BuyLockDetailActivity$$ViewBinder<T extends BuyLockDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
