/*
 * Binds SelectedHouseAddressActivity's ed_address input and lv_address list to their ids when bind
 * runs, and clears both in unbind. Each required lookup names the field in its error if the view
 * is missing or of the wrong type.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SelectedHouseAddressActivity$$ViewBinder<T extends SelectedHouseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_address, "field 'ed_address'");
    target.ed_address = finder.castView(view, R.id.ed_address, "field 'ed_address'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
    target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
  }

  @Override
  public void unbind(T target) {
    target.ed_address = null;
    target.lv_address = null;
  }
}
