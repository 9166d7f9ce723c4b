/*
 * Connects the share screen's layout to its activity. bind looks up ten views by resource id in
 * the given source, casts each one to the type of the matching target field and stores it there.
 * unbind nulls those same ten fields. bind must run before the activity reads any of these fields.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShareAppActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.ShareAppActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail, with the
   * quoted field name in the message, instead of leaving that field null. castView converts each
   * view to the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
    target.txt_money = finder.castView(view, R.id.txt_money, "field 'txt_money'");
    view = finder.findRequiredView(source, R.id.txt_set, "field 'txt_set'");
    target.txt_set = finder.castView(view, R.id.txt_set, "field 'txt_set'");
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'vp_photo'");
    target.vp_photo = finder.castView(view, R.id.vp_photo, "field 'vp_photo'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'");
    target.txt_content = finder.castView(view, R.id.txt_content, "field 'txt_content'");
    view = finder.findRequiredView(source, R.id.txt_index, "field 'txt_index'");
    target.txt_index = finder.castView(view, R.id.txt_index, "field 'txt_index'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    target.txt_count = finder.castView(view, R.id.txt_count, "field 'txt_count'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'");
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    view = finder.findRequiredView(source, R.id.ly_one_layout, "field 'ly_one_layout'");
    target.ly_one_layout = finder.castView(view, R.id.ly_one_layout, "field 'ly_one_layout'");
    view = finder.findRequiredView(source, R.id.rl_two_layout, "field 'rl_two_layout'");
    target.rl_two_layout = finder.castView(view, R.id.rl_two_layout, "field 'rl_two_layout'");
    view = finder.findRequiredView(source, R.id.txt_line, "field 'txt_line'");
    target.txt_line = finder.castView(view, R.id.txt_line, "field 'txt_line'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. After this the target must not
   * read them until it is bound again.
   */
  @Override public void unbind(T target) {
    target.txt_money = null;
    target.txt_set = null;
    target.vp_photo = null;
    target.txt_content = null;
    target.txt_index = null;
    target.txt_count = null;
    target.rl_layout = null;
    target.ly_one_layout = null;
    target.rl_two_layout = null;
    target.txt_line = null;
  }
}
