/*
 * Attaches RentUserInLockDataFragment's pull-to-refresh list and month label to the views with
 * those ids in the inflated fragment view, and sends clicks on the label to LayoutClick. Both
 * lookups are required, so a layout lacking either id fails at bind time.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;

public class RentUserInLockDataFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.guanjia.RentUserInLockDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_lock_use_data, "field 'lv_lock_use_data'");
    target.lv_lock_use_data = finder.castView(view, R.id.lv_lock_use_data, "field 'lv_lock_use_data'");
    view = finder.findRequiredView(source, R.id.txt_select_time, "field 'txt_select_time' and method 'LayoutClick'");
    target.txt_select_time = finder.castView(view, R.id.txt_select_time, "field 'txt_select_time'");
    // The debouncing listener ignores a click that follows another too closely, so one tap opens
    // one month picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.lv_lock_use_data = null;
    target.txt_select_time = null;
  }
}
