/*
 * Binds the pending-order pull-to-refresh list to the activity's lv_clean_order field through
 * findRequiredView, so a layout without that id fails at bind time; unbind clears the field.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class StaySetterOrderActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.setter.StaySetterOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'");
    target.lv_clean_order = finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'");
  }

  @Override public void unbind(T target) {
    target.lv_clean_order = null;
  }
}
