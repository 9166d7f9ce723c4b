/*
 * Connects RegisterActivity's views: each view is looked up by id in source and cast into the
 * matching target field. The get-code button, back image and register layout each get a debounced
 * click listener, and all three route to target.LayoutClick. bind must run before the activity
 * reads edPhone, edCode, btnGetCode or tvRegister, and unbind clears exactly those four fields.
 */
package com.nortator.smartapartment.ui.me.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    // The description names both the field and the method, so a missing btn_get_code view produces
    // an error that mentions both uses.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'LayoutClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    // The back image is bound only for clicks; no field receives it.
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_register, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.edCode = null;
    target.btnGetCode = null;
    target.tvRegister = null;
  }
}
