/*
 * Fills a RentalDetailActivity's view fields and click handling from a layout, following
 * ButterKnife's ViewBinder contract. bind looks up every id in source through the Finder, casts
 * each view into the matching field of the target, and attaches a debounced click listener to each
 * of the five clickable views. Every one of those listeners forwards to the same LayoutClick
 * method. unbind later clears the fields again. Every lookup here is required, so the layout given
 * as source must contain each of these ids.
 */
package com.nortator.smartapartment.ui.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.MyScrollView;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.custom.circleview.CircleImageView;

/**
 * T is bounded by RentalDetailActivity so that bind and unbind can write that activity's
 * package-private view fields directly.
 */
public class RentalDetailActivity$$ViewBinder<T extends RentalDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The local view is reused for each id that needs both a field and a listener, so the listener
   * is attached to the exact instance just stored in the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type, inferred from the
        // assignment; the description string is what appears in the error if the id is absent or
        // the type does not match.
        target.imgMessage = finder.castView((View) finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'"), R.id.imgmessage, "field 'imgMessage'");
        target.imageLogo = finder.castView((View) finder.findRequiredView(source, R.id.logo, "field 'imageLogo'"), R.id.logo, "field 'imageLogo'");
                // The description names both the field and the method, so a missing id reports
                // every binding that depends on it.
                view = finder.findRequiredView(source, R.id.chat, "field 'mChat' and method 'LayoutClick'");
        target.mChat = finder.castView(view, R.id.chat, "field 'mChat'");
        // The debouncing listener filters out rapid repeat clicks before it calls doClick, which
        // keeps a double tap from running LayoutClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            // The clicked view is passed on so that LayoutClick can branch on v.getId().
            target.LayoutClick(v);
          }
        });
                view = finder.findRequiredView(source, R.id.reserve, "field 'mReserve' and method 'LayoutClick'");
        target.mReserve = finder.castView(view, R.id.reserve, "field 'mReserve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.LayoutClick(v);
          }
        });
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.money, "field 'tvMoney'"), R.id.money, "field 'tvMoney'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.type, "field 'tvType'"), R.id.type, "field 'tvType'");
                view = finder.findRequiredView(source, R.id.rtContent, "field 'rtContent' and method 'LayoutClick'");
        target.rtContent = finder.castView(view, R.id.rtContent, "field 'rtContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.LayoutClick(v);
          }
        });
        target.rentTypeName = finder.castView((View) finder.findRequiredView(source, R.id.rent_type_name, "field 'rentTypeName'"), R.id.rent_type_name, "field 'rentTypeName'");
        target.rentTypeDetail = finder.castView((View) finder.findRequiredView(source, R.id.rent_type_detail, "field 'rentTypeDetail'"), R.id.rent_type_detail, "field 'rentTypeDetail'");
        target.houseTypeName = finder.castView((View) finder.findRequiredView(source, R.id.house_type_name, "field 'houseTypeName'"), R.id.house_type_name, "field 'houseTypeName'");
        target.houseTypeDetail = finder.castView((View) finder.findRequiredView(source, R.id.house_type_detail, "field 'houseTypeDetail'"), R.id.house_type_detail, "field 'houseTypeDetail'");
        target.houseDetailName = finder.castView((View) finder.findRequiredView(source, R.id.house_detail_name, "field 'houseDetailName'"), R.id.house_detail_name, "field 'houseDetailName'");
        target.houseDetailRealName = finder.castView((View) finder.findRequiredView(source, R.id.house_detail_realName, "field 'houseDetailRealName'"), R.id.house_detail_realName, "field 'houseDetailRealName'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'");
        target.houseTitle = finder.castView((View) finder.findRequiredView(source, R.id.house_title, "field 'houseTitle'"), R.id.house_title, "field 'houseTitle'");
        target.tvDiscount = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'tvContent'"), R.id.content, "field 'tvContent'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'tvName'"), R.id.name, "field 'tvName'");
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.tvRealName = finder.castView((View) finder.findRequiredView(source, R.id.RealName, "field 'tvRealName'"), R.id.RealName, "field 'tvRealName'");
        target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.mFacilitiesGrid = finder.castView((View) finder.findRequiredView(source, R.id.facilities_grid, "field 'mFacilitiesGrid'"), R.id.facilities_grid, "field 'mFacilitiesGrid'");
        target.cirHead = finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'cirHead'"), R.id.head, "field 'cirHead'");
        target.mMap = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMap'"), R.id.map, "field 'mMap'");
                // imgback and message_layout have no field in the activity; they are looked up
                // only to receive a click listener.
                view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.LayoutClick(v);
          }
        });
                view = finder.findRequiredView(source, R.id.message_layout, "method 'LayoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.LayoutClick(v);
          }
        });
  }

  /**
   * Only the fields are cleared; click listeners stay attached to the views, and imgback and
   * message_layout are not touched at all.
   */
  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.imageLogo = null;
    target.mChat = null;
    target.mReserve = null;
    target.tvMoney = null;
    target.tvType = null;
    target.rtContent = null;
    target.rentTypeName = null;
    target.rentTypeDetail = null;
    target.houseTypeName = null;
    target.houseTypeDetail = null;
    target.houseDetailName = null;
    target.houseDetailRealName = null;
    target.tvTitle = null;
    target.houseTitle = null;
    target.tvDiscount = null;
    target.tvContent = null;
    target.tvName = null;
    target.scrollView = null;
    target.tvRealName = null;
    target.bottomLayout = null;
    target.mFacilitiesGrid = null;
    target.cirHead = null;
    target.mMap = null;
  }
}
