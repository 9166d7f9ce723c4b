/*
 * Binds the four views of the payment-password screen to the activity's fields, looking each one
 * up by id and casting it to the field's type, and clears those fields again on unbind. The
 * description string passed with each lookup names the field that gets reported if its view cannot
 * be found or cast.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class UpdatePayPwdActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.account.UpdatePayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pswView, "field 'mGridPasswordView'");
    target.mGridPasswordView = finder.castView(view, R.id.pswView, "field 'mGridPasswordView'");
    view = finder.findRequiredView(source, R.id.bt_reque, "field 'bt_reque'");
    target.bt_reque = finder.castView(view, R.id.bt_reque, "field 'bt_reque'");
    view = finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'");
    target.txt_mes = finder.castView(view, R.id.txt_mes, "field 'txt_mes'");
    view = finder.findRequiredView(source, R.id.txt_check_pwd, "field 'txt_check_pwd'");
    target.txt_check_pwd = finder.castView(view, R.id.txt_check_pwd, "field 'txt_check_pwd'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the activity stop holding views from the layout once it is
    // unbound.
    target.mGridPasswordView = null;
    target.bt_reque = null;
    target.txt_mes = null;
    target.txt_check_pwd = null;
  }
}
