/*
 * Attaches RegisterActivity's five input fields and its get-code button to their layout views by
 * id, casting each to the field's declared type, and nulls all six fields on unbind. bind needs
 * every id to be present in the source. The button reference is later passed to the countdown
 * helper, so it must be bound before onCreate creates that helper.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_user, "field 'ed_user'");
    target.ed_user = finder.castView(view, R.id.ed_user, "field 'ed_user'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.ed_affirm_pwd, "field 'ed_affirm_pwd'");
    target.ed_affirm_pwd = finder.castView(view, R.id.ed_affirm_pwd, "field 'ed_affirm_pwd'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
  }

  @Override public void unbind(T target) {
    target.ed_user = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.ed_pwd = null;
    target.ed_affirm_pwd = null;
    target.btn_get_code = null;
  }
}
