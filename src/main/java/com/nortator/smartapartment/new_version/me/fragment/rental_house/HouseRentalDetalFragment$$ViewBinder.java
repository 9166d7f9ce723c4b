/*
 * Wires the house detail fragment's pager, radio group and three tab buttons to their views by id
 * from the given source, and clears all five fields on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseRentalDetalFragment$$ViewBinder<T extends HouseRentalDetalFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup fails with the quoted field description if the id is missing from the source, and
   * castView fails on a view of another type, so the layout must hold all five views.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.vp_lock = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_lock, "field 'vp_lock'"), R.id.vp_lock, "field 'vp_lock'");
    target.rg_house_detail = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_house_detail, "field 'rg_house_detail'"), R.id.rg_house_detail, "field 'rg_house_detail'");
    target.rb_house_detail = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_house_detail, "field 'rb_house_detail'"), R.id.rb_house_detail, "field 'rb_house_detail'");
    target.rb_house_order = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_house_order, "field 'rb_house_order'"), R.id.rb_house_order, "field 'rb_house_order'");
    target.rb_house_rusle = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_house_rusle, "field 'rb_house_rusle'"), R.id.rb_house_rusle, "field 'rb_house_rusle'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old views.
   */
  @Override public void unbind(T target) {
    target.vp_lock = null;
    target.rg_house_detail = null;
    target.rb_house_detail = null;
    target.rb_house_order = null;
    target.rb_house_rusle = null;
  }
}
