/*
 * Connects SexActivity's views: each view is looked up by id in source and cast into one of the
 * four target fields. The back image and the male and female rows get debounced listeners that all
 * call target.checkSex. bind must run before onCreate uses title, imgMessage or the two icons, and
 * unbind nulls exactly those four fields.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class SexActivity$$ViewBinder<T extends SexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named iv_man in both the Java code and the error text, so a missing view is
    // reported under that name.
    view = finder.findRequiredView(source, R.id.iv_man, "field 'iv_man'");
    target.iv_man = finder.castView(view, R.id.iv_man, "field 'iv_man'");
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'iv_girl'");
    target.iv_girl = finder.castView(view, R.id.iv_girl, "field 'iv_girl'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    // The back image is bound only for clicks; no field holds it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'checkSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.man_layout, "method 'checkSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.girl_layout, "method 'checkSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkSex(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_man = null;
    target.iv_girl = null;
    target.title = null;
    target.imgMessage = null;
  }
}
