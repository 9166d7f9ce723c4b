/*
 * Wires ModifyPwdActivity's views by id. bind looks up each required view in the source and casts
 * it into the matching field of the target. It also attaches debounced click listeners that
 * forward to LayoutClick for the code button, the back image and the confirm text. unbind clears
 * the six fields but leaves the listeners in place.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is what findRequiredView reports if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.ed_password, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'getCode' and method 'LayoutClick'");
    target.getCode = finder.castView(view, R.id.btn_get_code, "field 'getCode'");
    // DebouncingOnClickListener holds back repeat clicks that come too fast, so a double tap sends
    // one code request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    // The back image and the confirm text get only a listener, with no field.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'LayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.LayoutClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.edPassword = null;
    target.edCode = null;
    target.edPhone = null;
    target.getCode = null;
  }
}
