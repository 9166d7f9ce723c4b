/*
 * Connects SetPayPwdActivity's password field, confirm button and confirmation field to views
 * found by id, and clears all three on unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class SetPayPwdActivity$$ViewBinder<T extends SetPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes bind fail if any of the three ids is missing from the layout, instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.bt_affirm, "field 'bt_affirm'");
    target.bt_affirm = finder.castView(view, R.id.bt_affirm, "field 'bt_affirm'");
    view = finder.findRequiredView(source, R.id.ed_affirm_pwd, "field 'ed_affirm_pwd'");
    target.ed_affirm_pwd = finder.castView(view, R.id.ed_affirm_pwd, "field 'ed_affirm_pwd'");
  }

  @Override public void unbind(T target) {
    target.ed_pwd = null;
    target.bt_affirm = null;
    target.ed_affirm_pwd = null;
  }
}
