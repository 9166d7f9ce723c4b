/*
 * Binds the thirteen views of the house-detail screen into the fields of a
 * GuanjiaHouseDetailActivity, and later clears them. bind looks up each view by resource id in
 * source, casts it to the field's type and assigns the fields in a fixed order. unbind sets every
 * one of those fields back to null, so the activity drops its view references. A field is usable
 * only between bind and unbind.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class GuanjiaHouseDetailActivity$$ViewBinder<T extends GuanjiaHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so every view here must exist in the layout. The quoted string is used only in that
    // error message.
    view = finder.findRequiredView(source, R.id.img_login, "field 'img_house_autor'");
    // The owner avatar field is looked up under the id img_login, not under an id matching its
    // field name. castView reports the same description if the view is not a CircleTextImageView.
    target.img_house_autor = (CircleTextImageView) finder.castView(view, R.id.img_login, "field 'img_house_autor'");
    view = finder.findRequiredView(source, R.id.txt_house_name, "field 'txt_house_name'");
    target.txt_house_name = (TextView) finder.castView(view, R.id.txt_house_name, "field 'txt_house_name'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_room_num_input, "field 'txt_room_num_input'");
    target.txt_room_num_input = (TextView) finder.castView(view, R.id.txt_room_num_input, "field 'txt_room_num_input'");
    view = finder.findRequiredView(source, R.id.txt_rent_type_input, "field 'txt_rent_type_input'");
    target.txt_rent_type_input = (TextView) finder.castView(view, R.id.txt_rent_type_input, "field 'txt_rent_type_input'");
    view = finder.findRequiredView(source, R.id.txt_rent_style, "field 'txt_rent_style'");
    target.txt_rent_style = (TextView) finder.castView(view, R.id.txt_rent_style, "field 'txt_rent_style'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = (TextView) finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.cti_img, "field 'cti_img'");
    target.cti_img = (RoundImageView) finder.castView(view, R.id.cti_img, "field 'cti_img'");
    view = finder.findRequiredView(source, R.id.img_rent_autuor, "field 'img_rent_autuor'");
    target.img_rent_autuor = (CircleTextImageView) finder.castView(view, R.id.img_rent_autuor, "field 'img_rent_autuor'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = (TextView) finder.castView(view, R.id.txt_status, "field 'txt_status'");
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txt_location'");
    target.txt_location = (TextView) finder.castView(view, R.id.txt_location, "field 'txt_location'");
    // The tenant row container is bound as one view so the activity can hide or show the whole
    // tenant section at once.
    view = finder.findRequiredView(source, R.id.rl_rent_layout, "field 'rl_rent_layout'");
    target.rl_rent_layout = (RelativeLayout) finder.castView(view, R.id.rl_rent_layout, "field 'rl_rent_layout'");
    view = finder.findRequiredView(source, R.id.txt_rent_name, "field 'txt_rent_name'");
    target.txt_rent_name = (TextView) finder.castView(view, R.id.txt_rent_name, "field 'txt_rent_name'");
  }

  /**
   * Nulls each field bound above; after this, any use of them in the activity throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.img_house_autor = null;
    target.txt_house_name = null;
    target.txt_title = null;
    target.txt_room_num_input = null;
    target.txt_rent_type_input = null;
    target.txt_rent_style = null;
    target.txt_price = null;
    target.cti_img = null;
    target.img_rent_autuor = null;
    target.txt_status = null;
    target.txt_location = null;
    target.rl_rent_layout = null;
    target.txt_rent_name = null;
  }
}
