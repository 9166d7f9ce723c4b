/*
 * Binds the view with id lv_address_list to the activity's field, failing with the quoted field
 * name if the layout lacks it, and nulls that field again on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SeletedAddressActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.SeletedAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address_list, "field 'lv_address_list'");
    target.lv_address_list = finder.castView(view, R.id.lv_address_list, "field 'lv_address_list'");
  }

  @Override
  public void unbind(T target) {
    target.lv_address_list = null;
  }
}
