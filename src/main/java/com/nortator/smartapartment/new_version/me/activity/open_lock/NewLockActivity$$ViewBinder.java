/*
 * Generated ButterKnife binder that fills the thirteen view fields of NewLockActivity from their
 * layout ids and clears them again. bind runs when the activity calls ButterKnife.bind, and unbind
 * resets the same set of fields.
 */
package com.nortator.smartapartment.new_version.me.activity.open_lock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * The type parameter lets one binder serve NewLockActivity and its subclasses, since it only
 * touches fields declared on NewLockActivity.
 */
public class NewLockActivity$$ViewBinder<T extends NewLockActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, find then cast. findRequiredView throws when the id is absent from
   * source, and the quoted text names the field in that error. So a layout missing any of these
   * ids fails here rather than later with a null view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'");
    target.rg_layout = finder.castView(view, R.id.rg_layout, "field 'rg_layout'");
    view = finder.findRequiredView(source, R.id.ly_phone, "field 'ly_phone'");
    target.ly_phone = finder.castView(view, R.id.ly_phone, "field 'ly_phone'");
    view = finder.findRequiredView(source, R.id.ly_layout, "field 'ly_layout'");
    target.ly_layout = finder.castView(view, R.id.ly_layout, "field 'ly_layout'");
    view = finder.findRequiredView(source, R.id.txt_room_num, "field 'txt_room_num'");
    target.txt_room_num = finder.castView(view, R.id.txt_room_num, "field 'txt_room_num'");
    view = finder.findRequiredView(source, R.id.txt_mes, "field 'txt_mes'");
    target.txt_mes = finder.castView(view, R.id.txt_mes, "field 'txt_mes'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'ed_pwd'");
    target.ed_pwd = finder.castView(view, R.id.ed_pwd, "field 'ed_pwd'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.txt_hint, "field 'txt_hint'");
    target.txt_hint = finder.castView(view, R.id.txt_hint, "field 'txt_hint'");
    view = finder.findRequiredView(source, R.id.unlock, "field 'unlock'");
    target.unlock = finder.castView(view, R.id.unlock, "field 'unlock'");
    view = finder.findRequiredView(source, R.id.ly_one_time_pwd, "field 'ly_one_time_pwd'");
    target.ly_one_time_pwd = finder.castView(view, R.id.ly_one_time_pwd, "field 'ly_one_time_pwd'");
    // castView converts to the field's declared type, here TextView, and fails with the same
    // description if the view is of another type.
    view = finder.findRequiredView(source, R.id.ed_one_time_pwd, "field 'ed_one_time_pwd'");
    target.ed_one_time_pwd = finder.castView(view, R.id.ed_one_time_pwd, "field 'ed_one_time_pwd'");
    view = finder.findRequiredView(source, R.id.txt_cut_photo_line, "field 'txt_cut_photo_line'");
    target.txt_cut_photo_line = finder.castView(view, R.id.txt_cut_photo_line, "field 'txt_cut_photo_line'");
    view = finder.findRequiredView(source, R.id.txt_cut_photo, "field 'txt_cut_photo'");
    target.txt_cut_photo = finder.castView(view, R.id.txt_cut_photo, "field 'txt_cut_photo'");
  }

  /**
   * Nulls the same thirteen fields so the target no longer references the views. Any handler that
   * reads them after this sees null.
   */
  @Override public void unbind(T target) {
    target.rg_layout = null;
    target.ly_phone = null;
    target.ly_layout = null;
    target.txt_room_num = null;
    target.txt_mes = null;
    target.ed_pwd = null;
    target.ed_phone = null;
    target.txt_hint = null;
    target.unlock = null;
    target.ly_one_time_pwd = null;
    target.ed_one_time_pwd = null;
    target.txt_cut_photo_line = null;
    target.txt_cut_photo = null;
  }
}
