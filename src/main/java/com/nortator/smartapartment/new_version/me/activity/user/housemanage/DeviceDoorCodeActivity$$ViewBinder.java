/*
 * Binds the single lv_code view of DeviceDoorCodeActivity by id, failing if it is absent. unbind
 * nulls it so the view is not kept after the screen goes away.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class DeviceDoorCodeActivity$$ViewBinder<T extends DeviceDoorCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_code, "field 'lv_code'");
    target.lv_code = finder.castView(view, R.id.lv_code, "field 'lv_code'");
  }

  @Override public void unbind(T target) {
    target.lv_code = null;
  }
}
