/*
 * Binds the single carousel view of a FirstScorllActivity to its img_cover field, and nulls that
 * field again in unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.ImageCycleView;

public class FirstScorllActivity$$ViewBinder<T extends FirstScorllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'img_cover'");
    target.img_cover = finder.castView(view, R.id.img_cover, "field 'img_cover'");
  }

  @Override public void unbind(T target) {
    target.img_cover = null;
  }
}
