/*
 * Looks up the house detail screen's pager and radio group in the source and stores them in the
 * activity's fields, then clears them again on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/** Binds vp_house_page and rg_layout; unbind clears the fields. */
public class PassHouseDetailActivity$$ViewBinder<T extends PassHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the id, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.vp_house_page, "field 'vp_house_page'");
    target.vp_house_page = finder.castView(view, R.id.vp_house_page, "field 'vp_house_page'");
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
  }

  @Override
  public void unbind(T target) {
    target.vp_house_page = null;
    target.rg_layout = null;
  }
}
