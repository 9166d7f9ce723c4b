/*
 * Copies the thirteen views of the order detail layout into the matching fields of
 * SetterOrderDetailActivity, and clears the same fields on unbind. For each id, bind looks up the
 * view in source through the finder and then casts it to the field's declared type. The activity
 * may write to these fields only between bind and unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * T is the activity or a subclass of it. The fields are package-visible, so this class must stay
 * in the activity's package to assign them.
 */
public class SetterOrderDetailActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.SetterOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_order_num, "field 'txt_order_num'");
    target.txt_order_num = finder.castView(view, R.id.txt_order_num, "field 'txt_order_num'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txt_phone'");
    target.txt_phone = finder.castView(view, R.id.txt_phone, "field 'txt_phone'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
    view = finder.findRequiredView(source, R.id.txt_door_type, "field 'txt_door_type'");
    target.txt_door_type = finder.castView(view, R.id.txt_door_type, "field 'txt_door_type'");
    view = finder.findRequiredView(source, R.id.txt_have, "field 'txt_have'");
    target.txt_have = finder.castView(view, R.id.txt_have, "field 'txt_have'");
    // The four photo fields are typed RoundImageView, so a view of another type at these ids fails
    // the cast with the quoted field name.
    view = finder.findRequiredView(source, R.id.img_first_photo, "field 'img_first_photo'");
    target.img_first_photo = finder.castView(view, R.id.img_first_photo, "field 'img_first_photo'");
    view = finder.findRequiredView(source, R.id.img_second_photo, "field 'img_second_photo'");
    target.img_second_photo = finder.castView(view, R.id.img_second_photo, "field 'img_second_photo'");
    view = finder.findRequiredView(source, R.id.img_three_photo, "field 'img_three_photo'");
    target.img_three_photo = finder.castView(view, R.id.img_three_photo, "field 'img_three_photo'");
    view = finder.findRequiredView(source, R.id.img_fore_photo, "field 'img_fore_photo'");
    target.img_fore_photo = finder.castView(view, R.id.img_fore_photo, "field 'img_fore_photo'");
    view = finder.findRequiredView(source, R.id.txt_houdu, "field 'txt_houdu'");
    target.txt_houdu = finder.castView(view, R.id.txt_houdu, "field 'txt_houdu'");
    view = finder.findRequiredView(source, R.id.txt_dao_length, "field 'txt_dao_length'");
    target.txt_dao_length = finder.castView(view, R.id.txt_dao_length, "field 'txt_dao_length'");
    view = finder.findRequiredView(source, R.id.txt_dao_width, "field 'txt_dao_width'");
    target.txt_dao_width = finder.castView(view, R.id.txt_dao_width, "field 'txt_dao_width'");
  }

  @Override
  public void unbind(T target) {
    target.txt_order_num = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.txt_door_type = null;
    target.txt_have = null;
    target.img_first_photo = null;
    target.img_second_photo = null;
    target.img_three_photo = null;
    target.img_fore_photo = null;
    target.txt_houdu = null;
    target.txt_dao_length = null;
    target.txt_dao_width = null;
  }
}
