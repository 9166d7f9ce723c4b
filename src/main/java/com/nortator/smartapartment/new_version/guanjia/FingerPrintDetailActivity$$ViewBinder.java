/*
 * ButterKnife view binder for FingerPrintDetailActivity. bind looks up the pull-to-refresh list
 * and the two text fields by id, failing if any is missing, and casts each one into the target's
 * field; unbind sets the same three fields back to null.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class FingerPrintDetailActivity$$ViewBinder <T extends FingerPrintDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plv_instruct, "field 'plv_instruct'");
    target.plv_instruct = finder.castView(view, R.id.plv_instruct, "field 'plv_instruct'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
  }

  /**
   * Only the target's references are cleared; the views themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.plv_instruct = null;
    target.ed_pwd = null;
    target.ed_name = null;
  }
}
