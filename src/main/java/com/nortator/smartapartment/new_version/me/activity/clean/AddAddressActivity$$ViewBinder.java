/*
 * Binds the detail-address EditText into ed_address_detail and the province EditText into
 * mprovince, and clears both fields on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_address_detail, "field 'ed_address_detail'");
    target.ed_address_detail = finder.castView(view, R.id.ed_address_detail, "field 'ed_address_detail'");
    // The view id is province, but the field it fills is named mprovince.
    view = finder.findRequiredView(source, R.id.province, "field 'mprovince'");
    target.mprovince = finder.castView(view, R.id.province, "field 'mprovince'");
  }

  @Override
  public void unbind(T target) {
    target.ed_address_detail = null;
    target.mprovince = null;
  }
}
