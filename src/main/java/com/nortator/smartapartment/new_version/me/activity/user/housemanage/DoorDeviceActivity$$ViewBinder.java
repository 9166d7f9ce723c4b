/*
 * Binder that looks up the ly_house container, the tag_house flow layout and the img_shouquan
 * image in the activity's layout. It casts each into the field of the same name and nulls all
 * three on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DoorDeviceActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.DoorDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is absent, so all three views must exist in the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.ly_house, "field 'ly_house'");
    target.ly_house = finder.castView(view, R.id.ly_house, "field 'ly_house'");
    view = finder.findRequiredView(source, R.id.tag_house, "field 'tag_house'");
    target.tag_house = finder.castView(view, R.id.tag_house, "field 'tag_house'");
    view = finder.findRequiredView(source, R.id.img_shouquan, "field 'img_shouquan'");
    target.img_shouquan = finder.castView(view, R.id.img_shouquan, "field 'img_shouquan'");
  }

  @Override
  public void unbind(T target) {
    target.ly_house = null;
    target.tag_house = null;
    target.img_shouquan = null;
  }
}
