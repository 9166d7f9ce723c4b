/*
 * Binds the house-management screen's pager, radio group and two radio buttons by id, casting each
 * to its field type; unbind clears all four fields.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * Ids and field names differ: vp_house_pages fills vp_house_page, rb_renting_true fills
 * rb_house_up, and rb_renting_false fills rb_house_no_up.
 */
public class GuanJiaHouseManagerActivity$$ViewBinder<T extends GuanJiaHouseManagerActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.vp_house_pages, "field 'vp_house_page'"); target.vp_house_page = (ViewPager) finder.castView(view, R.id.vp_house_pages, "field 'vp_house_page'"); view = finder.findRequiredView(source, R.id.rg_layout, "field 'rg_layout'"); target.rg_layout = (RadioGroup) finder.castView(view, R.id.rg_layout, "field 'rg_layout'"); view = finder.findRequiredView(source, R.id.rb_renting_true, "field 'rb_house_up'"); target.rb_house_up = (RadioButton) finder.castView(view, R.id.rb_renting_true, "field 'rb_house_up'"); view = finder.findRequiredView(source, R.id.rb_renting_false, "field 'rb_house_no_up'"); target.rb_house_no_up = (RadioButton) finder.castView(view, R.id.rb_renting_false, "field 'rb_house_no_up'"); }
 @Override public void unbind(T target) { target.vp_house_page = null; target.rg_layout = null; target.rb_house_up = null; target.rb_house_no_up = null; } }
