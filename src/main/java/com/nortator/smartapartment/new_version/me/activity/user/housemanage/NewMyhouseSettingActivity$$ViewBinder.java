/*
 * Connects the activity's three section layouts to views in its inflated layout and clears them
 * again. bind finds each view by id, fails with the quoted field name if that id is absent, and
 * casts it to the field's type. unbind sets the same three fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NewMyhouseSettingActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_house_manager, "field 'ly_house_manager'");
    target.ly_house_manager = finder.castView(view, R.id.ly_house_manager, "field 'ly_house_manager'");
    // The field ly_rent is bound to the id ly_rent_layout, so here the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.ly_rent_layout, "field 'ly_rent'");
    target.ly_rent = finder.castView(view, R.id.ly_rent_layout, "field 'ly_rent'");
    view = finder.findRequiredView(source, R.id.ly_shouquan, "field 'ly_shouquan'");
    target.ly_shouquan = finder.castView(view, R.id.ly_shouquan, "field 'ly_shouquan'");
  }

  @Override
  public void unbind(T target) {
    target.ly_house_manager = null;
    target.ly_rent = null;
    target.ly_shouquan = null;
  }
}
