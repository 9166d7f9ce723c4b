/*
 * Connects MyRentHouseCheckActivity's pager, radio group and two radio buttons to the views with
 * matching ids in the given source, and nulls those fields on unbind. Each lookup is required, so
 * bind fails if the content view lacks any of these ids, and it must therefore run after
 * setContentView.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class MyRentHouseCheckActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.guanjia.MyRentHouseCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_info, "field 'vp_info'");
    target.vp_info = finder.castView(view, R.id.vp_info, "field 'vp_info'");
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.rb_house_detail, "field 'rb_house_detail'");
    target.rb_house_detail = finder.castView(view, R.id.rb_house_detail, "field 'rb_house_detail'");
    view = finder.findRequiredView(source, R.id.rb_coming, "field 'rb_coming'");
    target.rb_coming = finder.castView(view, R.id.rb_coming, "field 'rb_coming'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the four references lets the views be freed while the activity object itself lives
    // on.
    target.vp_info = null;
    target.rg_layout = null;
    target.rb_house_detail = null;
    target.rb_coming = null;
  }
}
