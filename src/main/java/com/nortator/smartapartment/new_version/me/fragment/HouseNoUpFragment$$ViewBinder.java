/*
 * Looks up the pull-to-refresh list with id lv_no_up_house in source and stores it in the
 * fragment's field, failing with the quoted field name if the layout lacks it. unbind clears that
 * field again.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseNoUpFragment$$ViewBinder<T extends HouseNoUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv_no_up_house = finder.castView(finder.findRequiredView(source, R.id.lv_no_up_house, "field 'lv_no_up_house'"), R.id.lv_no_up_house, "field 'lv_no_up_house'");
  }

  @Override
  public void unbind(T target) {
    target.lv_no_up_house = null;
  }
}
