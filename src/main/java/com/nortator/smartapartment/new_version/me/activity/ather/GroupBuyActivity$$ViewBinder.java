/*
 * Binds the eight views that GroupBuyActivity uses into its package-private fields and clears them
 * again on unbind. Each field is filled in two steps: the Finder looks the view up by id in the
 * source, then casts it to the field's declared type. The quoted field name is the description
 * ButterKnife puts in its error if a view is missing or has the wrong type.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GroupBuyActivity$$ViewBinder<T extends GroupBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once, after the content view is set. Every lookup is required, so the layout must contain
   * all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_remain_time, "field 'txt_remain_time'");
    target.txt_remain_time = finder.<TextView>castView(view, R.id.txt_remain_time, "field 'txt_remain_time'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.<TextView>castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_lock_type, "field 'txt_lock_type'");
    target.txt_lock_type = finder.<TextView>castView(view, R.id.txt_lock_type, "field 'txt_lock_type'");
    view = finder.findRequiredView(source, R.id.txt_group_price, "field 'txt_group_price'");
    target.txt_group_price = finder.<TextView>castView(view, R.id.txt_group_price, "field 'txt_group_price'");
    view = finder.findRequiredView(source, R.id.txt_group_count, "field 'txt_group_count'");
    target.txt_group_count = finder.<TextView>castView(view, R.id.txt_group_count, "field 'txt_group_count'");
    view = finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'");
    target.txt_mes = finder.<TextView>castView(view, R.id.txt_mes, "field 'txt_mes'");
    view = finder.findRequiredView(source, R.id.bt_join_group, "field 'bt_join_group'");
    target.bt_join_group = finder.<Button>castView(view, R.id.bt_join_group, "field 'bt_join_group'");
    // The flow layout is cast to the third-party TagFlowLayout, so the layout must declare that
    // class for this id.
    view = finder.findRequiredView(source, R.id.av_flowlayout, "field 'av_flowlayout'");
    target.av_flowlayout = finder.<TagFlowLayout>castView(view, R.id.av_flowlayout, "field 'av_flowlayout'");
  }

  /**
   * Drops every reference so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txt_remain_time = null;
    target.txt_name = null;
    target.txt_lock_type = null;
    target.txt_group_price = null;
    target.txt_group_count = null;
    target.txt_mes = null;
    target.bt_join_group = null;
    target.av_flowlayout = null;
  }
}
