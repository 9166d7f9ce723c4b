/*
 * Binds the views of one house list row to the fields of its holder, and clears those fields again
 * on unbind. bind looks up each view by resource id in the row and casts it to the field's
 * declared type. It must run before getView reads any holder field. unbind sets the same fifteen
 * fields back to null, so the holder stops referencing the row's views. The string passed with
 * each lookup names the target field and appears in the error reported when the view is missing or
 * of the wrong type.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;

public class HousekeeperHouseAdapter$ViewHolder$$ViewBinder<T extends HousekeeperHouseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind in the holder constructor. Each pair of lines
   * first requires the view and then casts it, so a row layout missing one of these ids, or using
   * an incompatible widget, fails here at bind time rather than later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.authorize, "field 'mAuthorize'");
    target.mAuthorize = finder.castView(view, R.id.authorize, "field 'mAuthorize'");
    view = finder.findRequiredView(source, R.id.service, "field 'mService'");
    target.mService = finder.castView(view, R.id.service, "field 'mService'");
    view = finder.findRequiredView(source, R.id.cleaning, "field 'mCleaning'");
    target.mCleaning = finder.castView(view, R.id.cleaning, "field 'mCleaning'");
    view = finder.findRequiredView(source, R.id.checked_out, "field 'mCheckedOut'");
    target.mCheckedOut = finder.castView(view, R.id.checked_out, "field 'mCheckedOut'");
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.unlock, "field 'mUnlock'");
    target.mUnlock = finder.castView(view, R.id.unlock, "field 'mUnlock'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.status, "field 'tvStatus'");

    // These five device-status views are bound in the same required way, so the row layout must
    // contain all of them too.
    view = finder.findRequiredView(source, R.id.txt_battery, "field 'txt_battery'");
    target.txt_battery = finder.castView(view, R.id.txt_battery, "field 'txt_battery'");
    view = finder.findRequiredView(source, R.id.img_battery, "field 'img_battery'");
    target.img_battery = finder.castView(view, R.id.img_battery, "field 'img_battery'");
    view = finder.findRequiredView(source, R.id.txt_net_wifi_num, "field 'txt_net_wifi_num'");
    target.txt_net_wifi_num = finder.castView(view, R.id.txt_net_wifi_num, "field 'txt_net_wifi_num'");
    view = finder.findRequiredView(source, R.id.img_net_wifi, "field 'img_net_wifi'");
    target.img_net_wifi = finder.castView(view, R.id.img_net_wifi, "field 'img_net_wifi'");
    view = finder.findRequiredView(source, R.id.img_blue_tooth, "field 'img_blue_tooth'");
    target.img_blue_tooth = finder.castView(view, R.id.img_blue_tooth, "field 'img_blue_tooth'");

  }

  /**
   * Must null every field that bind assigns; a field assigned in bind but not cleared here keeps
   * its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAuthorize = null;
    target.mService = null;
    target.mCleaning = null;
    target.mCheckedOut = null;
    target.mLogo = null;
    target.mType = null;
    target.mUnlock = null;
    target.mTitle = null;
    target.mNumber = null;
    target.tvStatus = null;

    target.txt_battery=null;
    target.img_battery=null;
    target.txt_net_wifi_num=null;
    target.img_net_wifi=null;
    target.img_blue_tooth=null;
  }
}
