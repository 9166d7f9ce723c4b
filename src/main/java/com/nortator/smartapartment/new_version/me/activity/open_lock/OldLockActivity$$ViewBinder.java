/*
 * Binds the six view fields of OldLockActivity: room number text, details layout, message text,
 * password input, hint text and the unlock button. bind looks each id up as a required view in the
 * source and casts it to the field's declared type. unbind nulls the same six fields, so the
 * activity no longer holds the views after unbinding.
 */
package com.nortator.smartapartment.new_version.me.activity.open_lock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class OldLockActivity$$ViewBinder<T extends OldLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_room_num, "field 'txt_room_num'");
    target.txt_room_num = finder.castView(view, R.id.txt_room_num, "field 'txt_room_num'");
    view = finder.findRequiredView(source, R.id.ly_layout, "field 'ly_layout'");
    target.ly_layout = finder.castView(view, R.id.ly_layout, "field 'ly_layout'");
    view = finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'");
    target.txt_mes = finder.castView(view, R.id.txt_mes, "field 'txt_mes'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.txt_hint, "field 'txt_hint'");
    target.txt_hint = finder.castView(view, R.id.txt_hint, "field 'txt_hint'");
    // The unlock button is bound as a TextView; OldLockActivity changes its text, background and
    // clickability during the unlock cooldown.
    view = finder.findRequiredView(source, R.id.unlock, "field 'unlock'");
    target.unlock = finder.castView(view, R.id.unlock, "field 'unlock'");
  }

  @Override
  public void unbind(T target) {
    target.txt_room_num = null;
    target.ly_layout = null;
    target.txt_mes = null;
    target.ed_pwd = null;
    target.txt_hint = null;
    target.unlock = null;
  }
}
