/*
 * Connects a HouseManagerChangeActivity to the views of its inflated layout and disconnects it
 * again. bind looks up thirteen view ids in source through the ButterKnife finder, requires each
 * one to exist, casts it to the field's declared type and stores it on the target. unbind sets
 * those same thirteen fields back to null. bind has to run before the activity touches any of
 * these fields, and after unbind every one of them reads null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;

/**
 * The bound on T lets this binder serve HouseManagerChangeActivity or any subclass, since it only
 * writes fields declared on that class.
 */
public class HouseManagerChangeActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every line follows one pattern. findRequiredView fails with the quoted field description when
   * the id is absent from source, and castView fails with the same description when the view has
   * another type. A layout mismatch therefore shows up at bind time rather than as a later null or
   * cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ed_old_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_old_code, "field 'ed_old_code'"), R.id.ed_old_code, "field 'ed_old_code'");
    target.ed_first_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_first_name, "field 'ed_first_name'"), R.id.ed_first_name, "field 'ed_first_name'");
    target.ed_second_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_second_name, "field 'ed_second_name'"), R.id.ed_second_name, "field 'ed_second_name'");
    target.ed_card_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_card_num, "field 'ed_card_num'"), R.id.ed_card_num, "field 'ed_card_num'");
    target.ed_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'"), R.id.ed_phone, "field 'ed_phone'");
    target.ed_new_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_new_code, "field 'ed_new_code'"), R.id.ed_new_code, "field 'ed_new_code'");
    target.img_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_add, "field 'img_add'"), R.id.img_add, "field 'img_add'");
    // This id is cast to the custom RoundImageView, so the layout must declare that class for it,
    // not a plain ImageView.
    target.img_first_photo = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_first_photo, "field 'img_first_photo'"), R.id.img_first_photo, "field 'img_first_photo'");
    target.btn_get_code = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code'"), R.id.btn_get_code, "field 'btn_get_code'");
    target.btn_get_code2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code2, "field 'btn_get_code2'"), R.id.btn_get_code2, "field 'btn_get_code2'");
    target.ed_old_first_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_old_first_name, "field 'ed_old_first_name'"), R.id.ed_old_first_name, "field 'ed_old_first_name'");
    target.ed_old_second_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_old_second_name, "field 'ed_old_second_name'"), R.id.ed_old_second_name, "field 'ed_old_second_name'");
    target.ed_old_card_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_old_card_num, "field 'ed_old_card_num'"), R.id.ed_old_card_num, "field 'ed_old_card_num'");
  }

  /**
   * Clears exactly the fields bind set, so the target stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.ed_old_code = null;
    target.ed_first_name = null;
    target.ed_second_name = null;
    target.ed_card_num = null;
    target.ed_phone = null;
    target.ed_new_code = null;
    target.img_add = null;
    target.img_first_photo = null;
    target.btn_get_code = null;
    target.btn_get_code2 = null;
    target.ed_old_first_name = null;
    target.ed_old_second_name = null;
    target.ed_old_card_num = null;
  }
}
