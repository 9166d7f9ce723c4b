/*
 * Connects the result screen's status icon, status text and reason text to their views on bind,
 * casting each to ImageView or TextView, and sets all three fields to null on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ZiMaRealFinishActivity$$ViewBinder<T extends ZiMaRealFinishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three lookups are required, so a layout missing any of these ids stops the bind, and the
   * quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_real_name_statue, "field 'img_real_name_statue'");
    target.img_real_name_statue = (ImageView) finder.castView(view, R.id.img_real_name_statue, "field 'img_real_name_statue'");
    view = finder.findRequiredView(source, R.id.txt_real_name_statue, "field 'txt_real_name_statue'");
    target.txt_real_name_statue = (TextView) finder.castView(view, R.id.txt_real_name_statue, "field 'txt_real_name_statue'");
    view = finder.findRequiredView(source, R.id.txt_resion, "field 'txt_resion'");
    target.txt_resion = (TextView) finder.castView(view, R.id.txt_resion, "field 'txt_resion'");
  }

  @Override public void unbind(T target) {
    target.img_real_name_statue = null;
    target.txt_real_name_statue = null;
    target.txt_resion = null;
  }
}
