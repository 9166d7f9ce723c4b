/*
 * Binds the single nested list of a GoodsWait_evaluatedAdapter row holder when the holder is
 * constructed, and nulls it on unbind.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;

public class GoodsWait_evaluatedAdapter$ViewHolder$$ViewBinder<T extends GoodsWait_evaluatedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks this id, findRequiredView fails with an error naming
    // 'lv_wait_evaluated'.
    view = finder.findRequiredView(source, R.id.lv_wait_evaluated, "field 'lv_wait_evaluated'");
    target.lv_wait_evaluated = finder.castView(view, R.id.lv_wait_evaluated, "field 'lv_wait_evaluated'");
  }

  @Override public void unbind(T target) {
    target.lv_wait_evaluated = null;
  }
}
