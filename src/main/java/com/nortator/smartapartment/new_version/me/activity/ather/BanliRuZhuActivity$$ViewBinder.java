/*
 * Finds the four views of the check-in screen by id and stores each one, cast to the field's type,
 * in the matching field of the target activity; unbind sets the same four fields back to null.
 * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails during
 * bind instead of leaving a null field.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class BanliRuZhuActivity$$ViewBinder<T extends BanliRuZhuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_card_name, "field 'ed_card_name'");
    target.ed_card_name = finder.castView(view, R.id.ed_card_name, "field 'ed_card_name'");
    view = finder.findRequiredView(source, R.id.ed_card_num, "field 'ed_card_num'");
    target.ed_card_num = finder.castView(view, R.id.ed_card_num, "field 'ed_card_num'");
    view = finder.findRequiredView(source, R.id.cb_view_v_g, "field 'cb_view_v_g'");
    target.cb_view_v_g = finder.castView(view, R.id.cb_view_v_g, "field 'cb_view_v_g'");
    view = finder.findRequiredView(source, R.id.ed_seting_pwd, "field 'ed_seting_pwd'");
    target.ed_seting_pwd = finder.castView(view, R.id.ed_seting_pwd, "field 'ed_seting_pwd'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ed_card_name = null;
    target.ed_card_num = null;
    target.cb_view_v_g = null;
    target.ed_seting_pwd = null;
  }
}
