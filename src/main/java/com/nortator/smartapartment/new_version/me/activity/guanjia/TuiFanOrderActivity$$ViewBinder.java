/*
 * Binds and clears the one view field of TuiFanOrderActivity. bind looks up the required view
 * R.id.lv_clean_order in the source and casts it into lv_clean_order. unbind sets that field back
 * to null.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class TuiFanOrderActivity$$ViewBinder<T extends TuiFanOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'");
    target.lv_clean_order = finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'");
  }

  @Override
  public void unbind(T target) {
    target.lv_clean_order = null;
  }
}
