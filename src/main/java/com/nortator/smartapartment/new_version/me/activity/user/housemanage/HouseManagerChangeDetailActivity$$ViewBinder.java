/*
 * Binds the nine widgets of the transfer detail screen from the source view into the activity's
 * fields, and clears them again. bind looks up each id with findRequiredView and casts it with
 * castView to the field's declared type, so a missing view or a view of the wrong class makes
 * binding fail at once instead of leaving a null field. unbind sets the same nine fields back to
 * null.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;

public class HouseManagerChangeDetailActivity$$ViewBinder<T extends HouseManagerChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id is only used to name the field in the error raised
   * when that view is missing or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_out_name, "field 'txt_out_name'");
    target.txt_out_name = (TextView) finder.castView(view, R.id.txt_out_name, "field 'txt_out_name'");
    view = finder.findRequiredView(source, R.id.txt_out_card_num, "field 'txt_out_card_num'");
    target.txt_out_card_num = (TextView) finder.castView(view, R.id.txt_out_card_num, "field 'txt_out_card_num'");
    view = finder.findRequiredView(source, R.id.txt_in_name, "field 'txt_in_name'");
    target.txt_in_name = (TextView) finder.castView(view, R.id.txt_in_name, "field 'txt_in_name'");
    view = finder.findRequiredView(source, R.id.txt_in_card_num, "field 'txt_in_card_num'");
    target.txt_in_card_num = (TextView) finder.castView(view, R.id.txt_in_card_num, "field 'txt_in_card_num'");
    view = finder.findRequiredView(source, R.id.img_first_photo, "field 'img_first_photo'");
    target.img_first_photo = (RoundImageView) finder.castView(view, R.id.img_first_photo, "field 'img_first_photo'");
    view = finder.findRequiredView(source, R.id.txt_in_phone, "field 'txt_in_phone'");
    target.txt_in_phone = (TextView) finder.castView(view, R.id.txt_in_phone, "field 'txt_in_phone'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure'");
    target.bt_sure = (Button) finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
    view = finder.findRequiredView(source, R.id.bt_cancel_out, "field 'bt_cancel_out'");
    target.bt_cancel_out = (Button) finder.castView(view, R.id.bt_cancel_out, "field 'bt_cancel_out'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel'");
    target.bt_cancel = (Button) finder.castView(view, R.id.bt_cancel, "field 'bt_cancel'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity stops referencing the views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.txt_out_name = null;
    target.txt_out_card_num = null;
    target.txt_in_name = null;
    target.txt_in_card_num = null;
    target.img_first_photo = null;
    target.txt_in_phone = null;
    target.bt_sure = null;
    target.bt_cancel_out = null;
    target.bt_cancel = null;
  }
}
