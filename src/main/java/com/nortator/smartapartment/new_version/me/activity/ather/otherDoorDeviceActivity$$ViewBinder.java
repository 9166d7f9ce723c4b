/*
 * Binds the list view with id lv_door from the source into the activity's lv_door field, and sets
 * that field back to null on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class otherDoorDeviceActivity$$ViewBinder<T extends otherDoorDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_door, "field 'lv_door'");
    target.lv_door = finder.castView(view, R.id.lv_door, "field 'lv_door'");
  }

  @Override
  public void unbind(T target) {
    target.lv_door = null;
  }
}
