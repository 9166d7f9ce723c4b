/*
 * Connects an AroundServiceDetailActivity to its layout for ButterKnife. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target, then sends clicks
 * on the back and contact views to the target's LayoutClick. unbind clears the seven view fields
 * but leaves the click listeners on the views.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class AroundServiceDetailActivity$$ViewBinder<T extends AroundServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgmessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_authentication, "field 'imgAuthentication'");
    target.imgAuthentication = finder.castView(view, R.id.img_authentication, "field 'imgAuthentication'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    // Both listeners pass on the clicked view itself, so LayoutClick can tell back and contact
    // apart by id. The debouncing base class drops repeated taps that arrive before it re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgMessage = null;
    target.mTitle = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvDetail = null;
    target.imgLogo = null;
    target.imgAuthentication = null;
  }
}
