/*
 * Binds the single pull-to-refresh order list of a JoinGuanjiaOarderActivity, throwing an
 * exception that names lv_clean_order if that id is missing from source. unbind sets the field
 * back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class JoinGuanjiaOarderActivity$$ViewBinder<T extends JoinGuanjiaOarderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'");
    target.lv_clean_order = (PullToRefreshListView) finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'");
  }

  @Override public void unbind(T target) {
    target.lv_clean_order = null;
  }
}
