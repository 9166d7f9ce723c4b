/*
 * Connects CleanerFragment's two fields and wires six clickable views to its LayoutClick method.
 * rl_grab_order is both stored and made clickable. Four other views are only given click
 * listeners, and txt_time is stored without one. Every listener is a DebouncingOnClickListener
 * that passes the clicked view to LayoutClick. unbind clears only the two fields.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class CleanerFragment$$ViewBinder<T extends CleanerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_grab_order, "field 'rl_grab_order' and method 'LayoutClick'");
    target.rl_grab_order = finder.<RelativeLayout>castView(view, R.id.rl_grab_order, "field 'rl_grab_order'");
    // Rapid repeat clicks are dropped by the debouncing listener before LayoutClick is called.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
    target.txt_time = finder.<TextView>castView(view, R.id.txt_time, "field 'txt_time'");
    // These views get a listener but are not stored in a field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.rl_stay_clean_order, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_finish_clean_order, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_order_setting, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_delete_user, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_work_guide, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  /**
   * Only the two stored fields are set to null; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rl_grab_order = null;
    target.txt_time = null;
  }
}
