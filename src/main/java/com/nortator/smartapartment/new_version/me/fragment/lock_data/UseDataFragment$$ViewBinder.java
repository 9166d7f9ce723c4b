/*
 * Connects UseDataFragment to its inflated layout: bind looks up the list and the month label by
 * id, stores them in the fragment's fields and routes label clicks to LayoutClick, while unbind
 * clears both fields so the fragment keeps no views once released.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class UseDataFragment$$ViewBinder<T extends UseDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so both views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.lv_lock_use_data, "field 'lv_lock_use_data'");
    target.lv_lock_use_data = finder.castView(view, R.id.lv_lock_use_data, "field 'lv_lock_use_data'");
    view = finder.findRequiredView(source, R.id.txt_select_time, "field 'txt_select_time' and method 'LayoutClick'");
    target.txt_select_time = finder.castView(view, R.id.txt_select_time, "field 'txt_select_time'");
    // The debouncing listener drops rapid repeat taps, so the month picker is not opened twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.LayoutClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_lock_use_data = null;
    target.txt_select_time = null;
  }
}
