/*
 * ButterKnife binder for FinishCleanOrderActivity: bind finds the required lv_clean_order view in
 * the given source, throwing if it is absent, and casts it into the activity's field; unbind sets
 * that field back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class FinishCleanOrderActivity$$ViewBinder<T extends FinishCleanOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clean_order, "field 'lv_clean_order'");
    target.lv_clean_order = finder.castView(view, R.id.lv_clean_order, "field 'lv_clean_order'");
  }

  @Override public void unbind(T target) {
    target.lv_clean_order = null;
  }
}
