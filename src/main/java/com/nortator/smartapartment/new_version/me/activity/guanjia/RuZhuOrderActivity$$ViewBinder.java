/*
 * Binds the pull-to-refresh list of a RuZhuOrderActivity under the id lv_clean_order, throwing
 * with that field name if it is absent, and clears the field on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RuZhuOrderActivity$$ViewBinder<T extends RuZhuOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'");
    target.lv_clean_order = (PullToRefreshListView) finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'");
  }

  @Override public void unbind(T target) {
    target.lv_clean_order = null;
  }
}
