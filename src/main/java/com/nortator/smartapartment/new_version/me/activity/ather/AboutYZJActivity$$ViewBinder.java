/*
 * Copies the about screen's red-dot image and version text views into AboutYZJActivity's fields,
 * and clears those fields again on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class AboutYZJActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.AboutYZJActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in source, and the quoted text names the field in the error raised
    // when it is not; the found view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.img_red_dian, "field 'img_red_dian'");
    target.img_red_dian = finder.castView(view, R.id.img_red_dian, "field 'img_red_dian'");
    view = finder.findRequiredView(source, R.id.version, "field 'Version'");
    target.Version = finder.castView(view, R.id.version, "field 'Version'");
  }

  @Override
  public void unbind(T target) {
    target.img_red_dian = null;
    target.Version = null;
  }
}
