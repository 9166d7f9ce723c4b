/*
 * Attaches RealNameResultActivity's status image, status text and reason text to their layout
 * views by id, casting each found view to the field's type. unbind clears the same three fields.
 * If the layout lacks any of these ids, bind fails instead of leaving a field null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RealNameResultActivity$$ViewBinder<T extends RealNameResultActivity> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_real_name_statue, "field 'img_real_name_statue'");
    target.img_real_name_statue = finder.castView(view, R.id.img_real_name_statue, "field 'img_real_name_statue'");
    view = finder.findRequiredView(source, R.id.txt_real_name_statue, "field 'txt_real_name_statue'");
    target.txt_real_name_statue = finder.castView(view, R.id.txt_real_name_statue, "field 'txt_real_name_statue'");
    view = finder.findRequiredView(source, R.id.txt_resion, "field 'txt_resion'");
    target.txt_resion = finder.castView(view, R.id.txt_resion, "field 'txt_resion'");
  }

  @Override public void unbind(T target) {
    target.img_real_name_statue = null;
    target.txt_real_name_statue = null;
    target.txt_resion = null;
  }
}
