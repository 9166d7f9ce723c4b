/*
 * Binds the shop cart screen's views and colour to a ShopCartActivity instance. bind looks up each
 * required view by id in source, casts it to the target field's type and stores it. It attaches
 * click listeners to the settlement and back views, and both forward to LayoutClick. It then reads
 * a colour resource into mTitleColor. unbind clears the view fields again so the activity no
 * longer holds them.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortator.smartapartment.R;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed view id breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.cart_list, "field 'mCartList'");
    target.mCartList = finder.castView(view, R.id.cart_list, "field 'mCartList'");
    view = finder.findRequiredView(source, R.id.imgmessage, "field 'Message'");
    target.Message = finder.castView(view, R.id.imgmessage, "field 'Message'");
    view = finder.findRequiredView(source, R.id.title, "field 'Title'");
    target.Title = finder.castView(view, R.id.title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.settlement, "field 'Tlement' and method 'LayoutClick'");
    target.Tlement = finder.castView(view, R.id.settlement, "field 'Tlement'");
    // The settlement view is both a field and a click target. The debouncing listener suppresses
    // rapid repeat taps before forwarding to LayoutClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_check, "field 'AllCheck'");
    target.AllCheck = finder.castView(view, R.id.all_check, "field 'AllCheck'");
    view = finder.findRequiredView(source, R.id.pay, "field 'Pay'");
    target.Pay = finder.castView(view, R.id.pay, "field 'Pay'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'CartLayout'");
    target.CartLayout = finder.castView(view, R.id.cart_layout, "field 'CartLayout'");
    view = finder.findRequiredView(source, R.id.imgback, "method 'LayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.LayoutClick(p0);
      }
    });
    // The colour is read from the context's resources because it is a value, not a view;
    // ShopCartActivity uses it to tint the title.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mTitleColor = res.getColor(R.color.shop_left_navigation);
  }

  /**
   * Only view references are cleared; mTitleColor is a primitive and keeps its value.
   */
  @Override public void unbind(T target) {
    target.mCartList = null;
    target.Message = null;
    target.Title = null;
    target.Tlement = null;
    target.AllCheck = null;
    target.Pay = null;
    target.CartLayout = null;
  }
}
