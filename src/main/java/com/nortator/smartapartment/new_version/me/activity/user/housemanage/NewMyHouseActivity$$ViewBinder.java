/*
 * Fills NewMyHouseActivity's lv_house and ed_search from views found by id in the source, and
 * clears both on unbind. findRequiredView throws when an id is missing, so neither field is left
 * null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class NewMyHouseActivity$$ViewBinder<T extends NewMyHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_house, "field 'lv_house'");
    target.lv_house = finder.castView(view, R.id.lv_house, "field 'lv_house'");
    view = finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'");
    target.ed_search = finder.castView(view, R.id.ed_search, "field 'ed_search'");
  }

  /**
   * Dropping the references stops the activity from holding these views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.lv_house = null;
    target.ed_search = null;
  }
}
