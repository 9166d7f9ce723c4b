/*
 * Looks up the list with id lv_up_house in source and stores it in the fragment's listView field,
 * failing with the field name if it is missing. unbind sets the field back to null.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseUpFragment$$ViewBinder<T extends HouseUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_up_house, "field 'listView'"), R.id.lv_up_house, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
