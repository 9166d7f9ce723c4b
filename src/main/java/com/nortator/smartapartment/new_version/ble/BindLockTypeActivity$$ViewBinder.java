/*
 * Fills the view fields of a BindLockTypeActivity. bind finds each of the three views by resource
 * id in source, failing if one is absent, and casts it to the field's type. unbind nulls the same
 * fields so the activity no longer holds its views.
 */
package com.nortator.smartapartment.new_version.ble;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BindLockTypeActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.ble.BindLockTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lv_province'");
    target.lv_province = finder.castView(view, R.id.lv_province, "field 'lv_province'");
    view = finder.findRequiredView(source, R.id.gv_city, "field 'gv_city'");
    target.gv_city = finder.castView(view, R.id.gv_city, "field 'gv_city'");
    view = finder.findRequiredView(source, R.id.txt_brandname, "field 'txt_brandname'");
    target.txt_brandname = finder.castView(view, R.id.txt_brandname, "field 'txt_brandname'");
  }

  @Override
  public void unbind(T target) {
    target.lv_province = null;
    target.gv_city = null;
    target.txt_brandname = null;
  }
}
