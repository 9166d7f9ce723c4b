/*
 * Wires the charge detail fragment's twelve labels to their views by id from the given source: the
 * rent type and amount, txt_yajin_money, which the fragment fills with the deposit, and nine
 * per-fee marks. All twelve are cleared again on unbind.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class RentalHouseChargeDetailFragment$$ViewBinder<T extends RentalHouseChargeDetailFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every one of the twelve lookups is required: a missing id fails with the quoted field
   * description, and castView fails on a view that is not a TextView, so the layout must contain
   * all of them.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.txt_rent_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_rent_type, "field 'txt_rent_type'"), R.id.txt_rent_type, "field 'txt_rent_type'");
    target.txt_rent_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_rent_money, "field 'txt_rent_money'"), R.id.txt_rent_money, "field 'txt_rent_money'");
    target.txt_property_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_property_fee, "field 'txt_property_fee'"), R.id.txt_property_fee, "field 'txt_property_fee'");
    target.txt_water = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_water, "field 'txt_water'"), R.id.txt_water, "field 'txt_water'");
    target.txt_electricity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_electricity, "field 'txt_electricity'"), R.id.txt_electricity, "field 'txt_electricity'");
    target.txt_fuel_gas = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_fuel_gas, "field 'txt_fuel_gas'"), R.id.txt_fuel_gas, "field 'txt_fuel_gas'");
    target.txt_hot_water = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_hot_water, "field 'txt_hot_water'"), R.id.txt_hot_water, "field 'txt_hot_water'");
    target.txt_heating_fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_heating_fee, "field 'txt_heating_fee'"), R.id.txt_heating_fee, "field 'txt_heating_fee'");
    target.txt_wifi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_wifi, "field 'txt_wifi'"), R.id.txt_wifi, "field 'txt_wifi'");
    target.txt_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_tv, "field 'txt_tv'"), R.id.txt_tv, "field 'txt_tv'");
    target.txt_car_port = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_car_port, "field 'txt_car_port'"), R.id.txt_car_port, "field 'txt_car_port'");
    // txt_yajin_money shows either a deposit amount or a count of months, depending on the rent
    // type the fragment reads.
    target.txt_yajin_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_yajin_money, "field 'txt_yajin_money'"), R.id.txt_yajin_money, "field 'txt_yajin_money'");
  }

  /**
   * After unbind the fragment must not render again, since its setData writes straight into these
   * fields.
   */
  @Override public void unbind(T target) {
    target.txt_rent_type = null;
    target.txt_rent_money = null;
    target.txt_property_fee = null;
    target.txt_water = null;
    target.txt_electricity = null;
    target.txt_fuel_gas = null;
    target.txt_hot_water = null;
    target.txt_heating_fee = null;
    target.txt_wifi = null;
    target.txt_tv = null;
    target.txt_car_port = null;
    target.txt_yajin_money = null;
  }
}
