/*
 * Copies the activity's views into its fields and clears them again. bind looks up each id in
 * source through the finder, casts the result to the type of the matching field on target, and
 * assigns it. unbind sets those same fields back to null. The fields can be used only between the
 * two calls. Every lookup is a required one, so a layout that lacks any of these ids makes binding
 * fail rather than leaving a field null.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.ImageCycleViewNumber;
import com.nortator.smartapartment.utils.MyListView;
import com.nortator.smartapartment.view.ObservableScrollView;

/**
 * T is bounded by ShoppingActivity so that its fields can be written directly. Those fields have
 * package access, and this class sits in the same package.
 */
public class ShoppingActivity$$ViewBinder<T extends com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a lookup that requires the id to exist, then a cast checked
   * against the field's type. The quoted description names the field in any error ButterKnife
   * raises.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the typed field keeps each result.
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'img_cover'");
    target.img_cover = (ImageCycleViewNumber) finder.castView(view, R.id.img_cover, "field 'img_cover'");
    view = finder.findRequiredView(source, R.id.txt_old_price, "field 'txt_old_price'");
    target.txt_old_price = (TextView) finder.castView(view, R.id.txt_old_price, "field 'txt_old_price'");
    view = finder.findRequiredView(source, R.id.img_long, "field 'img_long'");
    target.img_long = (SubsamplingScaleImageView) finder.castView(view, R.id.img_long, "field 'img_long'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = (TextView) finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_isactivity, "field 'txt_isactivity'");
    target.txt_isactivity = (TextView) finder.castView(view, R.id.txt_isactivity, "field 'txt_isactivity'");
    view = finder.findRequiredView(source, R.id.txt_group_price, "field 'txt_group_price'");
    target.txt_group_price = (TextView) finder.castView(view, R.id.txt_group_price, "field 'txt_group_price'");
    view = finder.findRequiredView(source, R.id.txt_goods_name, "field 'txt_goods_name'");
    target.txt_goods_name = (TextView) finder.castView(view, R.id.txt_goods_name, "field 'txt_goods_name'");
    view = finder.findRequiredView(source, R.id.txt_express, "field 'txt_express'");
    target.txt_express = (TextView) finder.castView(view, R.id.txt_express, "field 'txt_express'");
    view = finder.findRequiredView(source, R.id.txt_goods_count, "field 'txt_goods_count'");
    target.txt_goods_count = (TextView) finder.castView(view, R.id.txt_goods_count, "field 'txt_goods_count'");
    view = finder.findRequiredView(source, R.id.lv_group_view, "field 'lv_group_view'");
    target.lv_group_view = (MyListView) finder.castView(view, R.id.lv_group_view, "field 'lv_group_view'");
    view = finder.findRequiredView(source, R.id.sv_view, "field 'sv_view'");
    target.sv_view = (ObservableScrollView) finder.castView(view, R.id.sv_view, "field 'sv_view'");
    // The description names the Java field, headLayout, rather than the id head_layout, so an
    // error message points at the field.
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = (RelativeLayout) finder.castView(view, R.id.head_layout, "field 'headLayout'");
    // headerIv is cast to LinearLayout to match its declaration, so a layout that gives this id
    // another view type fails at castView.
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = (LinearLayout) finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.rb_detail, "field 'rb_detail'");
    target.rb_detail = (RadioButton) finder.castView(view, R.id.rb_detail, "field 'rb_detail'");
    view = finder.findRequiredView(source, R.id.rb_data, "field 'rb_data'");
    target.rb_data = (RadioButton) finder.castView(view, R.id.rb_data, "field 'rb_data'");
    view = finder.findRequiredView(source, R.id.rb_service, "field 'rb_service'");
    target.rb_service = (RadioButton) finder.castView(view, R.id.rb_service, "field 'rb_service'");
    view = finder.findRequiredView(source, R.id.image_base_back, "field 'image_base_back'");
    target.image_base_back = (TextView) finder.castView(view, R.id.image_base_back, "field 'image_base_back'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rg_title'");
    target.rg_title = (RadioGroup) finder.castView(view, R.id.rg_title, "field 'rg_title'");
    view = finder.findRequiredView(source, R.id.rl_group, "field 'rl_group'");
    target.rl_group = (RelativeLayout) finder.castView(view, R.id.rl_group, "field 'rl_group'");
  }

  /**
   * Nulls the same nineteen fields that bind set, so target holds no view references afterwards;
   * any code that reads them after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.img_cover = null;
    target.txt_old_price = null;
    target.img_long = null;
    target.txt_price = null;
    target.txt_isactivity = null;
    target.txt_group_price = null;
    target.txt_goods_name = null;
    target.txt_express = null;
    target.txt_goods_count = null;
    target.lv_group_view = null;
    target.sv_view = null;
    target.headLayout = null;
    target.headerIv = null;
    target.rb_detail = null;
    target.rb_data = null;
    target.rb_service = null;
    target.image_base_back = null;
    target.rg_title = null;
    target.rl_group = null;
  }
}
