/*
 * Butter Knife view binder that fills the fragment's 25 view fields from a layout root and later
 * clears them. bind looks up each required view by resource id with findRequiredView, which fails
 * with the quoted field description if the id is missing. castView then gives the view the field's
 * declared type, also naming the field if that type does not match. unbind sets the same fields
 * back to null, so the fragment stops holding those views once it is unbound.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.view.View;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * Generic over T so the binder also serves subclasses of HouseResourceFragment. It writes the
 * fragment's package-private fields directly, which only works because it sits in the same package
 * as the fragment.
 */
public class HouseResourceFragment$$ViewBinder<T extends HouseResourceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches; when called through ButterKnife.bind(this, mview) it
   * is the inflated fragment layout. Each pair of statements reuses the single local view
   * variable: first find by id, then cast and assign, so a missing or mistyped view stops binding
   * at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names need not match ids. For example, R.id.facilities_grid goes into
    // gridFacilitiesGrid and R.id.map into mMap. The quoted string only names the field in error
    // messages, so it must change together with the field if the field is renamed.
    view = finder.findRequiredView(source, R.id.facilities_grid, "field 'gridFacilitiesGrid'");
    target.gridFacilitiesGrid = finder.castView(view, R.id.facilities_grid, "field 'gridFacilitiesGrid'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'img_cover'");
    target.img_cover = finder.castView(view, R.id.img_cover, "field 'img_cover'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
    target.txt_money = finder.castView(view, R.id.txt_money, "field 'txt_money'");
    view = finder.findRequiredView(source, R.id.txt_house_title, "field 'txt_house_title'");
    target.txt_house_title = finder.castView(view, R.id.txt_house_title, "field 'txt_house_title'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txt_city'");
    target.txt_city = finder.castView(view, R.id.txt_city, "field 'txt_city'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.RealName, "field 'RealName'");
    target.RealName = finder.castView(view, R.id.RealName, "field 'RealName'");
    view = finder.findRequiredView(source, R.id.rent_type_name, "field 'rent_type_name'");
    target.rent_type_name = finder.castView(view, R.id.rent_type_name, "field 'rent_type_name'");
    view = finder.findRequiredView(source, R.id.rent_type_detail, "field 'rent_type_detail'");
    target.rent_type_detail = finder.castView(view, R.id.rent_type_detail, "field 'rent_type_detail'");
    view = finder.findRequiredView(source, R.id.house_type_name, "field 'house_type_name'");
    target.house_type_name = finder.castView(view, R.id.house_type_name, "field 'house_type_name'");
    view = finder.findRequiredView(source, R.id.txt_bed_num, "field 'txt_bed_num'");
    target.txt_bed_num = finder.castView(view, R.id.txt_bed_num, "field 'txt_bed_num'");
    view = finder.findRequiredView(source, R.id.rental_detail_bed, "field 'rental_detail_bed'");
    target.rental_detail_bed = finder.castView(view, R.id.rental_detail_bed, "field 'rental_detail_bed'");
    view = finder.findRequiredView(source, R.id.txt_authorize_num, "field 'txt_authorize_num'");
    target.txt_authorize_num = finder.castView(view, R.id.txt_authorize_num, "field 'txt_authorize_num'");
    view = finder.findRequiredView(source, R.id.txt_describe_content, "field 'txt_describe_content'");
    target.txt_describe_content = finder.castView(view, R.id.txt_describe_content, "field 'txt_describe_content'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txt_yajin_count, "field 'txt_yajin_count'");
    target.txt_yajin_count = finder.castView(view, R.id.txt_yajin_count, "field 'txt_yajin_count'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'message_layout'");
    target.message_layout = finder.castView(view, R.id.message_layout, "field 'message_layout'");
    view = finder.findRequiredView(source, R.id.rl_agency_layout, "field 'rl_agency_layout'");
    target.rl_agency_layout = finder.castView(view, R.id.rl_agency_layout, "field 'rl_agency_layout'");
    view = finder.findRequiredView(source, R.id.agency_head, "field 'agency_head'");
    target.agency_head = finder.castView(view, R.id.agency_head, "field 'agency_head'");
    view = finder.findRequiredView(source, R.id.agency_name, "field 'agency_name'");
    target.agency_name = finder.castView(view, R.id.agency_name, "field 'agency_name'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.rl_authorize, "field 'rl_authorize'");
    target.rl_authorize = finder.castView(view, R.id.rl_authorize, "field 'rl_authorize'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. After this, any fragment code that
   * touches these views sees null, so callers must not use them after unbinding.
   */
  @Override public void unbind(T target) {
    target.gridFacilitiesGrid = null;
    target.img_cover = null;
    target.txt_money = null;
    target.txt_house_title = null;
    target.txt_city = null;
    target.head = null;
    target.name = null;
    target.RealName = null;
    target.rent_type_name = null;
    target.rent_type_detail = null;
    target.house_type_name = null;
    target.txt_bed_num = null;
    target.rental_detail_bed = null;
    target.txt_authorize_num = null;
    target.txt_describe_content = null;
    target.mMap = null;
    target.scrollView = null;
    target.txt_yajin_count = null;
    target.message_layout = null;
    target.rl_agency_layout = null;
    target.agency_head = null;
    target.agency_name = null;
    target.imageView1 = null;
    target.type = null;
    target.rl_authorize = null;
  }
}
