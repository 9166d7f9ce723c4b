/*
 * Fills the pairing button and code text fields of a BleBindFragment from its inflated view,
 * failing if either id is missing. unbind nulls both so the fragment releases them.
 */
package com.nortator.smartapartment.new_version.ble;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BleBindFragment$$ViewBinder<T extends com.nortator.smartapartment.new_version.ble.BleBindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_create_code, "field 'bt_create_code'");
    target.bt_create_code = finder.castView(view, R.id.bt_create_code, "field 'bt_create_code'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txt_code'");
    target.txt_code = finder.castView(view, R.id.txt_code, "field 'txt_code'");
  }

  @Override
  public void unbind(T target) {
    target.bt_create_code = null;
    target.txt_code = null;
  }
}
