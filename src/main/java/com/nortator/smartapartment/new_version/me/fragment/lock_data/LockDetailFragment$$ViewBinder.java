/*
 * Binds the three buttons and two text views of LockDetailFragment from the given source, and
 * routes clicks on all three buttons to the fragment's LayoutClick method. Each button gets a
 * DebouncingOnClickListener, which drops repeated clicks that come in quick succession. unbind
 * sets the five fields back to null.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class LockDetailFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.fragment.lock_data.LockDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bt_authorize
    view = finder.findRequiredView(source, R.id.bt_authorize, "field 'bt_authorize' and method 'LayoutClick'");
    target.bt_authorize = finder.castView(view, R.id.bt_authorize, "field 'bt_authorize'");
    // The listener passes the tapped view on, and LayoutClick tells the three buttons apart by its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    // bt_card_jiaofei
    view = finder.findRequiredView(source, R.id.bt_card_jiaofei, "field 'bt_card_jiaofei' and method 'LayoutClick'");
    // Same pattern as bt_authorize: the field is set, then clicks go to the shared LayoutClick
    // method.
    target.bt_card_jiaofei = finder.castView(view, R.id.bt_card_jiaofei, "field 'bt_card_jiaofei'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
    // txt_second
    view = finder.findRequiredView(source, R.id.txt_second, "field 'txt_second'");
    // The two text views get no listener; LockDetailFragment fills them from the details response.
    target.txt_second = finder.castView(view, R.id.txt_second, "field 'txt_second'");
    // txt_fore
    view = finder.findRequiredView(source, R.id.txt_fore, "field 'txt_fore'");
    target.txt_fore = finder.castView(view, R.id.txt_fore, "field 'txt_fore'");
    // bt_change_manager
    view = finder.findRequiredView(source, R.id.bt_change_manager, "field 'bt_change_manager' and method 'LayoutClick'");
    // The third button also reports to LayoutClick, where its handling depends on the fragment's
    // authorizer status.
    target.bt_change_manager = finder.castView(view, R.id.bt_change_manager, "field 'bt_change_manager'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LayoutClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.bt_authorize = null;
    target.bt_card_jiaofei = null;
    target.txt_second = null;
    target.txt_fore = null;
    target.bt_change_manager = null;
  }
}
