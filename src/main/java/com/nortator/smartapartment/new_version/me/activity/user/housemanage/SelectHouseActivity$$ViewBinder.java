/*
 * Binds SelectHouseActivity's lv_house list to R.id.lv_house when bind runs, and clears the field
 * in unbind. The required lookup reports the field name if the view is missing.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SelectHouseActivity$$ViewBinder<T extends SelectHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_house, "field 'lv_house'");
    target.lv_house = finder.castView(view, R.id.lv_house, "field 'lv_house'");
  }

  @Override
  public void unbind(T target) {
    target.lv_house = null;
  }
}
