/*
 * Connects the six TextView fields of LoseChangeOneDetailActivity to views in its inflated layout,
 * and detaches them again. bind is reached through ButterKnife.bind in onCreate after
 * setContentView, so every required id must already exist in the layout at that point.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class LoseChangeOneDetailActivity$$ViewBinder<T extends LoseChangeOneDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with the
   * quoted field name if it is absent, then castView converts the found view to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
    target.txt_money = finder.castView(view, R.id.txt_money, "field 'txt_money'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'txt_type'");
    target.txt_type = finder.castView(view, R.id.txt_type, "field 'txt_type'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txt_date'");
    target.txt_date = finder.castView(view, R.id.txt_date, "field 'txt_date'");
    view = finder.findRequiredView(source, R.id.txt_order_num, "field 'txt_order_num'");
    target.txt_order_num = finder.castView(view, R.id.txt_order_num, "field 'txt_order_num'");
    view = finder.findRequiredView(source, R.id.txt_description, "field 'txt_description'");
    target.txt_description = finder.castView(view, R.id.txt_description, "field 'txt_description'");
  }

  /**
   * Clears every bound field so the activity no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.txt_money = null;
    target.txt_type = null;
    target.txt_date = null;
    target.txt_order_num = null;
    target.txt_description = null;
  }
}
