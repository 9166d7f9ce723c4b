/*
 * Butter Knife binder that fills the forgot-payment-password screen's view fields: bind looks up
 * each of the five views by resource id and casts it to the field's declared type, and unbind sets
 * the same five fields back to null.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ForgetPayPwdActivity$$ViewBinder<T extends ForgetPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so every view listed
   * here must exist in activity_forget_pay_pwd; the quoted string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.ed_req_pwd, "field 'ed_req_pwd'");
    target.ed_req_pwd = finder.castView(view, R.id.ed_req_pwd, "field 'ed_req_pwd'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'bt_get_code'");
    target.bt_get_code = finder.castView(view, R.id.bt_get_code, "field 'bt_get_code'");
  }

  /**
   * Nulls only the fields bind set, so the activity stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.ed_phone = null;
    target.ed_code = null;
    target.ed_pwd = null;
    target.ed_req_pwd = null;
    target.bt_get_code = null;
  }
}
